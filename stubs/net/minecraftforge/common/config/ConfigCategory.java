// Stand-in for Forge: a named group of properties in a Configuration, in their display order.
package net.minecraftforge.common.config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfigCategory {
	private final String name;
	private final Map<String, Property> properties = new LinkedHashMap<String, Property>();
	private List<String> propertyOrder = new ArrayList<String>();
	private boolean changed = false;

	public ConfigCategory(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Property get(String key) {
		return properties.get(key);
	}

	public Property put(String key, Property property) {
		changed = true;
		return properties.put(key, property);
	}

	public void setPropertyOrder(List<String> propertyOrder) {
		this.propertyOrder = propertyOrder;
	}

	/** The properties named in the property order first, in that order, then the others. */
	public List<Property> getOrderedValues() {
		List<Property> values = new ArrayList<Property>();
		for(String key : propertyOrder) {
			if(properties.containsKey(key))
				values.add(properties.get(key));
		}
		for(Property property : properties.values()) {
			if(!values.contains(property))
				values.add(property);
		}
		return values;
	}

	public boolean hasChanged() {
		for(Property property : properties.values()) {
			if(property.hasChanged())
				return true;
		}
		return changed;
	}

	void resetChangedState() {
		changed = false;
		for(Property property : properties.values())
			property.resetChangedState();
	}
}
