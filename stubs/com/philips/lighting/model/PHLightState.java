// Replacement for the bridge SDK: a light state; only the fields set are sent.
package com.philips.lighting.model;

import org.json.JSONObject;

public class PHLightState {
	private Integer hue;
	private Integer saturation;
	private Integer brightness;
	private Integer transitionTime;
	private PHLight.PHLightAlertMode alertMode;

	public Integer getHue() {
		return hue;
	}

	public void setHue(Integer hue) {
		this.hue = hue;
	}

	public Integer getSaturation() {
		return saturation;
	}

	public void setSaturation(Integer saturation) {
		this.saturation = saturation;
	}

	public void setBrightness(Integer brightness) {
		this.brightness = brightness;
	}

	public void setTransitionTime(Integer transitionTime) {
		this.transitionTime = transitionTime;
	}

	public void setAlertMode(PHLight.PHLightAlertMode alertMode) {
		this.alertMode = alertMode;
	}

	/** The state as the bridge takes it; org.json leaves out the fields that are null. */
	JSONObject toJSON() {
		JSONObject json = new JSONObject().put("hue", getHue()).put("sat", getSaturation()).put("bri", brightness).put("transitiontime", transitionTime);
		return alertMode == null ? json : json.put("alert", alertMode.value);
	}
}
