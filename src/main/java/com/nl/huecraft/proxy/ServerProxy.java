package com.nl.huecraft.proxy;

/**
 * Proxy for the server side; HueCraft.proxy holds the one of the running side.
 */
public class ServerProxy {
}
