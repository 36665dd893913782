// Stand-in for Forge: one named setting, kept as text.
package net.minecraftforge.common.config;

public class Property {
	public static enum Type { STRING, INTEGER, BOOLEAN }

	private final String name;
	private final Type type;
	private String value;
	private boolean changed = false;

	public Property(String name, String value, Type type) {
		this.name = name;
		this.value = value;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getString() {
		return value;
	}

	public void set(String value) {
		// Marks a change only when the text differs; Forge marks one on every set.
		changed |= !value.equals(this.value);
		this.value = value;
	}

	public boolean hasChanged() {
		return changed;
	}

	void resetChangedState() {
		changed = false;
	}
}
