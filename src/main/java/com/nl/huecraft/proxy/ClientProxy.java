package com.nl.huecraft.proxy;

/**
 * Proxy for the client side, where the mod does its work.
 */
public class ClientProxy extends ServerProxy {
}
