// Stand-in for the game's Gui: draws text through the font renderer.
package net.minecraft.client.gui;

public class Gui {
	public void func_73732_a(FontRenderer fontRenderer, String text, int x, int y, int color) {
		fontRenderer.func_175063_a(text, x - text.length() * 3, y, color);
	}

	public void func_73731_b(FontRenderer fontRenderer, String text, int x, int y, int color) {
		fontRenderer.func_175063_a(text, x, y, color);
	}
}
