// Stand-in for Forge's config screen, plain: it shows each entry's name and value; a typed value
// is kept until Done, which sets the edited entries, posts OnConfigChangedEvent when one changed
// and goes back to the previous screen.
package net.minecraftforge.fml.client.config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class GuiConfig extends GuiScreen {
	public final GuiScreen parentScreen;
	public final List<IConfigElement> configElements;
	public final String modID;
	public final String title;
	private final Map<String, String> typedValues = new HashMap<String, String>();

	public GuiConfig(GuiScreen parentScreen, List<IConfigElement> configElements, String modID, boolean allRequireWorldRestart, boolean allRequireMcRestart, String title) {
		this.parentScreen = parentScreen;
		this.configElements = configElements;
		this.modID = modID;
		this.title = title;
	}

	@SuppressWarnings("unchecked")
	public void func_73866_w_() {
		field_146292_n.add(new GuiButton(2000, field_146294_l / 2 - 100, field_146295_m - 29, I18n.func_135052_a("gui.done")));
	}

	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		func_73732_a(field_146289_q, title, field_146294_l / 2, 15, 16777215);
		int y = 40;
		for(IConfigElement element : configElements) {
			String value = typedValues.containsKey(element.getName()) ? typedValues.get(element.getName()) : element.get().toString();
			func_73731_b(field_146289_q, element.getName() + " = " + value, 20, y, 16777215);
			y += 12;
		}
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}

	/** Types a value into the named entry; false when the screen has no such entry. */
	public boolean typeValue(String name, String value) {
		for(IConfigElement element : configElements) {
			if(element.getName().equals(name)) {
				typedValues.put(name, value);
				return true;
			}
		}
		return false;
	}

	protected void func_146284_a(GuiButton button) {
		if(button.field_146127_k == 2000) {
			boolean changed = false;
			for(IConfigElement element : configElements) {
				String value = typedValues.get(element.getName());
				if(value != null && !value.equals(element.get())) {
					element.set(value);
					changed = true;
				}
			}
			if(changed)
				FMLCommonHandler.instance().bus().post(new ConfigChangedEvent.OnConfigChangedEvent(modID));
			field_146297_k.func_147108_a(parentScreen);
		}
	}
}
