// Replacement for the bridge SDK's entry point (the SDK is not served): it searches, connects and
// authenticates over HTTP on threads of its own and answers through the registered listeners.
package com.philips.lighting.hue.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.philips.lighting.model.PHBridge;

import org.json.JSONObject;

public class PHHueSDK {
	public static final byte SEARCH_BRIDGE = 1;
	/** Reported by the search when no bridge answered. */
	public static final int NO_BRIDGE_FOUND = 1157;
	/** Reported when the link button was not pressed within the 30 s of an authentication. */
	public static final int AUTHENTICATION_FAILED = 1158;
	public static final int BRIDGE_NOT_RESPONDING = 46;

	private static PHHueSDK instance;

	private final PHNotificationManager notificationManager = new PHNotificationManager();
	private final PHBridgeSearchManager searchManager = new PHBridgeSearchManager(notificationManager);
	private String appName = "";
	private String deviceName = "";
	private PHBridge selectedBridge;

	public static synchronized PHHueSDK getInstance() {
		if(instance == null)
			instance = new PHHueSDK();
		return instance;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public PHNotificationManager getNotificationManager() {
		return notificationManager;
	}

	public Object getSDKService(byte service) {
		return service == SEARCH_BRIDGE ? searchManager : null;
	}

	public void setSelectedBridge(PHBridge bridge) {
		selectedBridge = bridge;
	}

	public void disconnect(PHBridge bridge) {
		if(selectedBridge == bridge)
			selectedBridge = null;
	}

	/** Whitelisted username: onBridgeConnected; unknown: onAuthenticationRequired; unreachable: onError. */
	public void connect(final PHAccessPoint accessPoint) {
		new Thread(() -> {
			String url = "http://" + accessPoint.getIpAddress() + "/api/" + accessPoint.getUsername();
			try {
				JSONObject reply = new JSONObject(request("GET", url, null));
				if(reply.has("error"))
					notificationManager.notify(listener -> listener.onAuthenticationRequired(accessPoint));
				else {
					PHBridge bridge = new PHBridge(accessPoint.getIpAddress(), accessPoint.getUsername(), reply);
					notificationManager.notify(listener -> listener.onBridgeConnected(bridge, accessPoint.getUsername()));
				}
			} catch(IOException e) {
				notificationManager.notify(listener -> listener.onError(BRIDGE_NOT_RESPONDING, "bridge not responding"));
			}
		}, "hue-sdk-connect").start();
	}

	/** Asks the bridge for a username once a second for 30 s; a new one is set on the access point, which is then connected. */
	public void startPushlinkAuthentication(final PHAccessPoint accessPoint) {
		new Thread(() -> {
			String body = new JSONObject().put("devicetype", appName + "#" + deviceName).toString();
			for(int second = 0; second < 30; second++) {
				try {
					JSONObject reply = new JSONObject(request("POST", "http://" + accessPoint.getIpAddress() + "/api", body));
					if(reply.has("success")) {
						accessPoint.setUsername(reply.getJSONObject("success").getString("username"));
						connect(accessPoint);
						return;
					}
				} catch(IOException e) {
					// the bridge did not answer this time: asked again next second
				}
				try {
					Thread.sleep(1000);
				} catch(InterruptedException e) {
					return;
				}
			}
			notificationManager.notify(listener -> listener.onError(AUTHENTICATION_FAILED, "authentication failed"));
		}, "hue-sdk-pushlink").start();
	}

	/** One HTTP request to the bridge; the reply body. */
	public static String request(String method, String url, String body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(2000);
		connection.setReadTimeout(5000);
		connection.setRequestMethod(method);
		if(body != null) {
			connection.setDoOutput(true);
			try(OutputStream out = connection.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		try(InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
