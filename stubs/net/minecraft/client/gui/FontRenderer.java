// Stand-in for the game's font renderer: each text it draws is written down with its position,
// and the game stand-in's "draw" prints them.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
	public final List<String> drawn = new ArrayList<String>();

	public int func_175063_a(String text, float x, float y, int color) {
		if(!text.isEmpty())
			drawn.add((int) x + "," + (int) y + " " + text);
		return (int) x + text.length() * 6;
	}
}
