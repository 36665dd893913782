// Stand-in for the game's translations: the keys the screens use, in English.
package net.minecraft.client.resources;

import java.util.Map;

public class I18n {
	private static final Map<String, String> ENGLISH = Map.of("gui.cancel", "Cancel", "gui.done", "Done");

	public static String func_135052_a(String key, Object... parameters) {
		return String.format(ENGLISH.getOrDefault(key, key), parameters);
	}
}
