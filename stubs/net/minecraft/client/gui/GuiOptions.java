// Stand-in for the game's Options screen: a title and Done, which goes back.
package net.minecraft.client.gui;

import net.minecraft.client.resources.I18n;

public class GuiOptions extends GuiScreen {
	private final GuiScreen parentScreen;

	public GuiOptions(GuiScreen parentScreen) {
		this.parentScreen = parentScreen;
	}

	@SuppressWarnings("unchecked")
	public void func_73866_w_() {
		// Only Done is made; the game's Options screen also has its setting buttons.
		field_146292_n.add(new GuiButton(200, field_146294_l / 2 - 100, field_146295_m / 6 + 168, I18n.func_135052_a("gui.done")));
	}

	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		func_73732_a(field_146289_q, "Options", field_146294_l / 2, 15, 16777215);
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}

	protected void func_146284_a(GuiButton button) {
		if(button.field_146127_k == 200)
			field_146297_k.func_147108_a(parentScreen);
	}
}
