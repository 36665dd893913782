// Replacement for the bridge SDK's log level setting.
package com.philips.lighting.hue.sdk.utilities.impl;

public class PHLog {
	private static int sdkLogLevel;

	public static void setSdkLogLevel(int level) {
		sdkLogLevel = level;
	}
}
