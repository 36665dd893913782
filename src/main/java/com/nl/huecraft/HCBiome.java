/*
 * Holds one biome's numeric id and name, plus up to three Hue light states, one for each light
 * group role. The hue/saturation setters build a fresh state each time. The two ambiance states
 * get the default transition time when they are built. The effect state gets its transition time
 * only when it is read through getEffect1.
 */
package com.nl.huecraft;

import com.philips.lighting.model.PHLightState;

public class HCBiome {

	/**
	 * Default transition time for the ambiance states and for effect1 read without an argument;
	 * Hue transition times count tenths of a second, so 20 is two seconds.
	 */
	private static final int TRANSITION_TIME = 20;
	
	private String name;
	private int id;
	private PHLightState ambiance1 = null;
	private PHLightState ambiance2 = null;
	private PHLightState effect1 = null;
	
	public HCBiome (int id, String name)
	{
		this.id = id;
		this.name = name;
	}
	
	public HCBiome (int id, String name, PHLightState ambiance1, PHLightState ambiance2, PHLightState effect1)
	{
		this(id, name);		
		this.ambiance1 = ambiance1;
		this.ambiance2 = ambiance2;
		this.effect1 = effect1;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public PHLightState getAmbiance1() {
		return ambiance1;
	}

	public void setAmbiance1(PHLightState ambiance1) {
		this.ambiance1 = ambiance1;
	}

	public PHLightState getAmbiance2() {
		return ambiance2;
	}

	public void setAmbiance2(PHLightState ambiance2) {
		this.ambiance2 = ambiance2;
	}

	public PHLightState getEffect1() {
		return getEffect1(TRANSITION_TIME);
	}
	
	/**
	 * Writes the time onto the stored effect1 object itself, so the value stays on it for every
	 * holder of that object; e.g. getEffect1(5) and then getEffect1() leaves 20 on it.
	 */
	public PHLightState getEffect1(int transitionTime) {
		effect1.setTransitionTime(transitionTime);
		return effect1;
	}

	public void setEffect1(PHLightState effect1) {
		this.effect1 = effect1;
	}

	public void setAmbiance1(int hue, int sat){
		this.ambiance1 = new PHLightState();
		this.ambiance1.setHue(hue);
		this.ambiance1.setSaturation(sat);
		this.ambiance1.setTransitionTime(TRANSITION_TIME);
	}

	public void setAmbiance2(int hue, int sat){
		this.ambiance2 = new PHLightState();
		this.ambiance2.setHue(hue);
		this.ambiance2.setSaturation(sat);
		this.ambiance2.setTransitionTime(TRANSITION_TIME);
	}
	
	/**
	 * Unlike the ambiance setters, no transition time is set here, because getEffect1 supplies one
	 * on every read.
	 */
	public void setEffect1(int hue, int sat){
		this.effect1 = new PHLightState();
		this.effect1.setHue(hue);
		this.effect1.setSaturation(sat);
	}
}
