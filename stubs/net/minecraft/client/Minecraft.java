// Stand-in for the game's client: the world, the player, the open screen and the font renderer.
package net.minecraft.client;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();

	public WorldClient field_71441_e;
	public EntityPlayerSP field_71439_g;
	public GuiScreen field_71462_r;
	public final FontRenderer field_71466_p = new FontRenderer();

	public static Minecraft func_71410_x() {
		return INSTANCE;
	}

	/** Shows a screen, set up at the game's scaled size (427 x 240); null closes the open one. The open one is told it closes. */
	public void func_147108_a(GuiScreen screen) {
		if(field_71462_r != null)
			field_71462_r.func_146281_b();
		field_71462_r = screen;
		if(screen != null)
			screen.func_146280_a(this, 427, 240);
	}
}
