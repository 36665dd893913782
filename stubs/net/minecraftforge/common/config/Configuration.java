// Stand-in for Forge's Configuration: categories of properties in a plain text file, a
// "category {" line, then one "name=value" line a property, then "}".
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Configuration {
	public static final String CATEGORY_GENERAL = "general";

	private final File file;
	private final Map<String, ConfigCategory> categories = new LinkedHashMap<String, ConfigCategory>();

	public Configuration(File file) {
		this.file = file;
	}

	/** Reads the file, creating it empty when it is missing. */
	public void load() {
		try {
			file.getAbsoluteFile().getParentFile().mkdirs();
			file.createNewFile();
			ConfigCategory category = null;
			for(String line : Files.readAllLines(file.toPath())) {
				line = line.trim();
				int equals = line.indexOf('=');
				if(line.endsWith("{"))
					category = getCategory(line.substring(0, line.length() - 1).trim());
				else if(line.equals("}"))
					category = null;
				else if(category != null && equals > 0) {
					String name = line.substring(0, equals);
					// Every property read back is typed STRING, where Forge takes the type from
					// the line's prefix.
					category.put(name, new Property(name, line.substring(equals + 1), Property.Type.STRING));
				}
			}
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
		resetChangedState();
	}

	public void save() {
		List<String> lines = new ArrayList<String>();
		for(ConfigCategory category : categories.values()) {
			lines.add(category.getName() + " {");
			for(Property property : category.getOrderedValues())
				lines.add("    " + property.getName() + "=" + property.getString());
			lines.add("}");
		}
		try {
			Files.write(file.toPath(), lines);
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
		resetChangedState();
	}

	public boolean hasChanged() {
		for(ConfigCategory category : categories.values()) {
			if(category.hasChanged())
				return true;
		}
		return false;
	}

	public ConfigCategory getCategory(String category) {
		if(!categories.containsKey(category))
			categories.put(category, new ConfigCategory(category));
		return categories.get(category);
	}

	public void setCategoryPropertyOrder(String category, List<String> propertyOrder) {
		getCategory(category).setPropertyOrder(propertyOrder);
	}

	/**
	 * Here the comment argument goes unused in all three getters; Forge keeps it on the property
	 * and writes it above the value in the file.
	 */
	public String getString(String name, String category, String defaultValue, String comment) {
		return get(name, category, defaultValue, Property.Type.STRING).getString();
	}

	/** The stored number within minValue..maxValue; the default when it is not a number. */
	public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
		int value = defaultValue;
		try {
			value = Integer.parseInt(get(name, category, "" + defaultValue, Property.Type.INTEGER).getString().trim());
		} catch(NumberFormatException e) {
			// not a number: the default stands
		}
		return Math.max(minValue, Math.min(maxValue, value));
	}

	public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
		String value = get(name, category, "" + defaultValue, Property.Type.BOOLEAN).getString().trim();
		return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false") ? Boolean.parseBoolean(value) : defaultValue;
	}

	/** The property, created with its default when it is missing. */
	private Property get(String name, String category, String defaultValue, Property.Type type) {
		ConfigCategory configCategory = getCategory(category);
		if(configCategory.get(name) == null)
			configCategory.put(name, new Property(name, defaultValue, type));
		return configCategory.get(name);
	}

	private void resetChangedState() {
		for(ConfigCategory category : categories.values())
			category.resetChangedState();
	}
}
