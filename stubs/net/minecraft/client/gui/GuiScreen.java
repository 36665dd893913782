// Stand-in for the game's screen: sets up its buttons (then posts InitGuiEvent.Post), draws
// them, hands a click on one to actionPerformed (then posts ActionPerformedEvent.Post), and
// closes on Escape.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

@SuppressWarnings("rawtypes")
public class GuiScreen extends Gui {
	public Minecraft field_146297_k;
	public int field_146294_l;
	public int field_146295_m;
	protected List field_146292_n = new ArrayList();
	protected FontRenderer field_146289_q;

	public void func_146280_a(Minecraft mc, int width, int height) {
		field_146297_k = mc;
		field_146289_q = mc.field_71466_p;
		field_146294_l = width;
		field_146295_m = height;
		field_146292_n.clear();
		func_73866_w_();
		MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(this, field_146292_n));
	}

	public void func_73866_w_() {
	}

	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		for(Object button : field_146292_n)
			((GuiButton) button).func_146112_a(field_146297_k, mouseX, mouseY);
	}

	public void func_146276_q_() {
	}

	@SuppressWarnings("unchecked")
	public void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
		for(GuiButton button : new ArrayList<GuiButton>(field_146292_n)) {
			if(button.func_146116_c(field_146297_k, mouseX, mouseY)) {
				func_146284_a(button);
				if(this == field_146297_k.field_71462_r)
					MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.ActionPerformedEvent.Post(this, button));
			}
		}
	}

	protected void func_146284_a(GuiButton button) throws IOException {
	}

	public void func_146274_d() throws IOException {
	}

	/** A key typed on the screen: Escape (key code 1) closes it. */
	protected void func_73869_a(char typedChar, int keyCode) throws IOException {
		if(keyCode == 1)
			field_146297_k.func_147108_a(null);
	}

	/** Called when the screen is closed or replaced. */
	public void func_146281_b() {
	}
}
