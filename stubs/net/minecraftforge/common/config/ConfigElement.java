// Stand-in for Forge: wraps a category (its children) or a property for the config screen.
package net.minecraftforge.common.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.client.config.IConfigElement;

public class ConfigElement implements IConfigElement {
	private ConfigCategory category;
	private Property property;

	public ConfigElement(ConfigCategory category) {
		this.category = category;
	}

	public ConfigElement(Property property) {
		this.property = property;
	}

	/**
	 * Properties only, unlike Forge, which adds child categories and gives null for a property.
	 */
	public List<IConfigElement> getChildElements() {
		List<IConfigElement> children = new ArrayList<IConfigElement>();
		for(Property child : category.getOrderedValues())
			children.add(new ConfigElement(child));
		return children;
	}

	@Override
	public String getName() {
		return property.getName();
	}

	@Override
	public Object get() {
		return property.getString();
	}

	@Override
	public void set(Object value) {
		property.set(value.toString());
	}
}
