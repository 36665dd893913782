package com.nl.huecraft.config;

import com.nl.huecraft.HCSettings;
import com.nl.huecraft.HueCraft;

import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.config.ConfigElement;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.client.config.IConfigElement;

/**
 * The mod's config screen: the general and effect settings. Done fires OnConfigChangedEvent,
 * which HueCraft.onConfigChanged handles.
 */
public class HCConfigGUI extends GuiConfig {

	public HCConfigGUI(GuiScreen parentScreen) {
		super(parentScreen, getConfigElements(), HueCraft.MODID, false, false, HueCraft.NAME);
	}

	private static List<IConfigElement> getConfigElements() {
		// Reading each setting creates the missing ones with their defaults, so all are listed;
		// sync puts the general ones in their order.
		HCSettings.getControlableLightIDs();
		HCSettings.getMinimalBrightness();
		HCSettings.getMaximalBrightness();
		HCSettings.getAllEffectSettings();
		HCSettings.sync();

		List<IConfigElement> elements = new ConfigElement(HCSettings.config.getCategory(Configuration.CATEGORY_GENERAL)).getChildElements();
		elements.addAll(new ConfigElement(HCSettings.config.getCategory(HCSettings.CONFIGURATION_EFFECTS)).getChildElements());
		return elements;
	}
}
