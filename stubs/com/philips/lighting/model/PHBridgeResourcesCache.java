// Replacement for the bridge SDK: what it knows of a connected bridge.
package com.philips.lighting.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PHBridgeResourcesCache {
	private final PHBridgeConfiguration bridgeConfiguration;
	private final List<PHGroup> groups = new CopyOnWriteArrayList<PHGroup>();

	PHBridgeResourcesCache(PHBridgeConfiguration bridgeConfiguration) {
		this.bridgeConfiguration = bridgeConfiguration;
	}

	public PHBridgeConfiguration getBridgeConfiguration() {
		return bridgeConfiguration;
	}

	public List<PHGroup> getAllGroups() {
		return groups;
	}
}
