package com.nl.huecraft.gui.helper;

import com.philips.lighting.hue.sdk.PHAccessPoint;

/**
 * A bridge in the bridge selection list; the connected one is marked in its line.
 */
public class GuiListItemAccessPoint implements GuiListItem {

	private PHAccessPoint accessPoint;
	private boolean connected = false;

	public GuiListItemAccessPoint(PHAccessPoint accessPoint) {
		this.accessPoint = accessPoint;
	}

	public PHAccessPoint getAccessPoint() {
		return accessPoint;
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	@Override
	public String getDisplayString() {
		return accessPoint.getIpAddress() + (connected ? " (connected)" : "");
	}
}
