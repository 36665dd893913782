// Replacement for the bridge SDK: where a bridge is reached (host:port), the username and its MAC.
package com.philips.lighting.hue.sdk;

public class PHAccessPoint {
	private String ipAddress;
	private String username;
	private String macAddress;

	public PHAccessPoint(String ipAddress, String username, String macAddress) {
		this.ipAddress = ipAddress;
		this.username = username;
		this.macAddress = macAddress;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getMacAddress() {
		return macAddress;
	}

	@Override
	public String toString() {
		return ipAddress + " (" + macAddress + ")";
	}
}
