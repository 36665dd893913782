package com.nl.huecraft.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiOptions;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Adds a button to the game's Options screen that opens the bridge selection.
 */
public class HCOptionMenuListener {

	private static final int BRIDGE_SELECTION_BUTTON_ID = 7001;

	@SuppressWarnings("unchecked")
	@SubscribeEvent
	public void onInitGui(GuiScreenEvent.InitGuiEvent.Post event) {
		if(event.gui instanceof GuiOptions) {
			event.buttonList.add(new GuiButton(BRIDGE_SELECTION_BUTTON_ID, event.gui.field_146294_l / 2 - 155, event.gui.field_146295_m / 6 + 144 - 6, 150, 20, "Hue Bridge..."));
		}
	}

	@SubscribeEvent
	public void onActionPerformed(GuiScreenEvent.ActionPerformedEvent.Post event) {
		if(event.gui instanceof GuiOptions && event.button.field_146127_k == BRIDGE_SELECTION_BUTTON_ID) {
			// Cancel on the bridge selection comes back to this Options screen.
			Minecraft.func_71410_x().func_147108_a(new HCGuiBridgeSelection(event.gui));
		}
	}
}
