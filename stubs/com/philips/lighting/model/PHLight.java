// Replacement for the bridge SDK: a light's alert modes.
package com.philips.lighting.model;

public class PHLight {
	public static enum PHLightAlertMode {
		ALERT_SELECT("select");

		final String value;

		PHLightAlertMode(String value) {
			this.value = value;
		}
	}
}
