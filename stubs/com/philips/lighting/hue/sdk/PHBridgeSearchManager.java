// Replacement for the bridge SDK's search: asks each address of the system property hue.bridges
// (comma-separated host:port, default localhost:8000) for its config on a thread of its own.
package com.philips.lighting.hue.sdk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PHBridgeSearchManager {
	private final PHNotificationManager notificationManager;

	PHBridgeSearchManager(PHNotificationManager notificationManager) {
		this.notificationManager = notificationManager;
	}

	/** Found: onAccessPointsFound; none: onError(1157, ...). */
	public void search(boolean isUpnpSearch, boolean isPortalSearch) {
		new Thread(() -> {
			List<PHAccessPoint> found = new ArrayList<PHAccessPoint>();
			for(String address : System.getProperty("hue.bridges", "localhost:8000").split(",")) {
				try {
					JSONObject config = new JSONObject(PHHueSDK.request("GET", "http://" + address.trim() + "/api/config", null));
					found.add(new PHAccessPoint(address.trim(), null, config.getString("mac")));
				} catch(IOException e) {
					// no bridge at this address
				}
			}
			if(found.isEmpty())
				notificationManager.notify(listener -> listener.onError(PHHueSDK.NO_BRIDGE_FOUND, "no bridge found"));
			else
				notificationManager.notify(listener -> listener.onAccessPointsFound(found));
		}, "hue-sdk-search").start();
	}
}
