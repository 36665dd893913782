// Stand-in for Forge: posted after a screen set up its buttons and after one of them was clicked.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.common.eventhandler.Event;

@SuppressWarnings("rawtypes")
public class GuiScreenEvent extends Event {
	public final GuiScreen gui;

	public GuiScreenEvent(GuiScreen gui) {
		this.gui = gui;
	}

	public static class InitGuiEvent extends GuiScreenEvent {
		public List buttonList;

		public InitGuiEvent(GuiScreen gui, List buttonList) {
			super(gui);
			this.buttonList = buttonList;
		}

		public static class Post extends InitGuiEvent {
			public Post(GuiScreen gui, List buttonList) {
				super(gui, buttonList);
			}
		}
	}

	/**
	 * Holds only the clicked button and the screen, unlike Forge's ActionPerformedEvent, which
	 * also carries the screen's button list.
	 */
	public static class ActionPerformedEvent extends GuiScreenEvent {
		public GuiButton button;

		public ActionPerformedEvent(GuiScreen gui, GuiButton button) {
			super(gui);
			this.button = button;
		}

		public static class Post extends ActionPerformedEvent {
			public Post(GuiScreen gui, GuiButton button) {
				super(gui, button);
			}
		}
	}
}
