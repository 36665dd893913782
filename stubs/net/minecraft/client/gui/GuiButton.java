// Stand-in for the game's button: drawn as its id, size, state and label at its position.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui {
	public int field_146120_f;
	public int field_146121_g;
	public int field_146128_h;
	public int field_146129_i;
	public String field_146126_j;
	public int field_146127_k;
	public boolean field_146124_l = true;
	public boolean field_146125_m = true;
	protected boolean field_146123_n;

	public GuiButton(int id, int x, int y, String label) {
		this(id, x, y, 200, 20, label);
	}

	public GuiButton(int id, int x, int y, int width, int height, String label) {
		field_146127_k = id;
		field_146128_h = x;
		field_146129_i = y;
		field_146120_f = width;
		field_146121_g = height;
		field_146126_j = label;
	}

	/** Draws the button; the mouse over it makes it hovered. */
	public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
		if(field_146125_m) {
			field_146123_n = mouseX >= field_146128_h && mouseY >= field_146129_i && mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g;
			func_73731_b(mc.field_71466_p, "[button " + field_146127_k + " " + field_146120_f + "x" + field_146121_g + (field_146124_l ? "" : " disabled") + "] " + field_146126_j, field_146128_h, field_146129_i, 14737632);
		}
	}

	/** True when the click at mouseX, mouseY hits this enabled, visible button. */
	public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
		return field_146124_l && field_146125_m && mouseX >= field_146128_h && mouseY >= field_146129_i && mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g;
	}
}
