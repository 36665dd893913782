// Replacement for the bridge SDK: a named group of lights on the bridge.
package com.philips.lighting.model;

import java.util.ArrayList;
import java.util.List;

public class PHGroup {
	private final String name;
	private final String identifier;
	private List<String> lightIdentifiers;

	/**
	 * Unlike the SDK's two-argument constructor, this one also takes the light IDs and keeps each
	 * as its toString() text.
	 */
	public PHGroup(String name, String identifier, List<?> lightIdentifiers) {
		this.name = name;
		this.identifier = identifier;
		this.lightIdentifiers = new ArrayList<String>();
		for(Object light : lightIdentifiers)
			this.lightIdentifiers.add(light.toString());
	}

	public String getName() {
		return name;
	}

	public String getIdentifier() {
		return identifier;
	}

	public List<String> getLightIdentifiers() {
		return lightIdentifiers;
	}

	public void setLightIdentifiers(List<String> lightIdentifiers) {
		this.lightIdentifiers = lightIdentifiers;
	}
}
