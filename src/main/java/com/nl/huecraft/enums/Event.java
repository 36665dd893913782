/*
 * Lists the in-game events HueCraft can react to, each with a display name, an enabled flag and a
 * priority from LOWEST_PRIORITY (0) to HIGHEST_PRIORITY (99); LIGHTNING holds the top value 99 and
 * LIGHT_LEVEL_CHANGED the bottom value 0.
 */
package com.nl.huecraft.enums;

/**
 * All possible events to which HC may respond.
 */
public enum Event {

	BIOME_CHANGED("Biome change", false, 10),	
	LIGHT_LEVEL_CHANGED("Light level change", false, 0),	

	LOW_AIR("Low air", true, 40),
	LOW_HEALTH("Low health", true, 50),	
	
	LIGHTNING("Lightning", true, 99),

	ON_FIRE("On fire", true, 30),	
	IN_WATER("In water", false, 20),
	ON_HIT("On hit", true, 90),
	;

	public static int LOWEST_PRIORITY = 0;
	public static int HIGHEST_PRIORITY = 99;
	
	private final boolean enabled;
	private final String name; 
	private final int priority;
	
	Event(String name, boolean enabled, int priority) {
		this.name = name;
		this.enabled = enabled;
		this.priority = priority; 
	}

	public boolean isEnabled() {
		return enabled;
	}
	
	public String getName() {
		return name;
	}

	public int getPriority() {
		return priority;
	}
}
