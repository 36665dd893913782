// Replacement for the bridge SDK: the address a bridge was reached at, and its MAC.
package com.philips.lighting.model;

public class PHBridgeConfiguration {
	private final String ipAddress;
	private final String macAddress;

	PHBridgeConfiguration(String ipAddress, String macAddress) {
		this.ipAddress = ipAddress;
		this.macAddress = macAddress;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public String getMacAddress() {
		return macAddress;
	}
}
