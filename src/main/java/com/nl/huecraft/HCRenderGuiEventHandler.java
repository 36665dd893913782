package com.nl.huecraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Shows one message line on the game's overlay until it is cleared. The message is written from
 * the pushlink thread and read while the overlay is drawn.
 */
public class HCRenderGuiEventHandler extends Gui {

	private static volatile String message = null;

	public static void writeToGui(String text) {
		message = text;
	}

	public static void clear() {
		message = null;
	}

	@SubscribeEvent
	public void onRenderGameOverlay(RenderGameOverlayEvent.Post event) {
		String text = message;
		if(event.type == RenderGameOverlayEvent.ElementType.TEXT && text != null) {
			func_73731_b(Minecraft.func_71410_x().field_71466_p, text, 2, 2, 16777215);
		}
	}
}
