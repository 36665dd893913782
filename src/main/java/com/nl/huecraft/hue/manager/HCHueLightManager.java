package com.nl.huecraft.hue.manager;

import com.philips.lighting.model.PHBridge;

/**
 * Holds the bridge whose lights the mod controls; null while disconnected.
 */
public class HCHueLightManager {

	private PHBridge bridge;

	public HCHueLightManager(PHBridge bridge) {
		this.bridge = bridge;
	}

	public void setBridge(PHBridge bridge) {
		this.bridge = bridge;
	}
}
