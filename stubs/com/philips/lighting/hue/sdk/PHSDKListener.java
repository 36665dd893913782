// Replacement for the bridge SDK: the callbacks through which it answers.
package com.philips.lighting.hue.sdk;

import java.util.List;

import com.philips.lighting.model.PHBridge;
import com.philips.lighting.model.PHHueParsingError;

public interface PHSDKListener {
	void onCacheUpdated(List<Integer> cacheNotifications, PHBridge bridge);

	void onBridgeConnected(PHBridge bridge, String username);

	void onAuthenticationRequired(PHAccessPoint accessPoint);

	void onAccessPointsFound(List<PHAccessPoint> accessPoints);

	void onError(int code, String message);

	void onConnectionResumed(PHBridge bridge);

	void onConnectionLost(PHAccessPoint accessPoint);

	void onParsingErrors(List<PHHueParsingError> parsingErrors);
}
