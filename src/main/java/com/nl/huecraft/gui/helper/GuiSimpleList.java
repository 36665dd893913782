package com.nl.huecraft.gui.helper;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

/**
 * A scrollable list that sits in the screen's button list. A click on an entry selects it and a
 * click on empty space in the list clears the selection; either way the screen's actionPerformed
 * runs with this list as the button.
 */
public class GuiSimpleList extends GuiButton {

	private static final int ENTRY_HEIGHT = 20;

	public List<GuiListItem> entryList;
	private GuiListItem selected = null;
	private int scrollOffset = 0;

	public GuiSimpleList(int id, int x, int y, int width, int height, List<GuiListItem> entryList) {
		super(id, x, y, width, height, "");
		this.entryList = entryList;
	}

	public GuiListItem getSelected() {
		return selected;
	}

	/**
	 * @return whether the mouse was over the list when it was last drawn
	 */
	public boolean isHover() {
		return field_146123_n;
	}

	/**
	 * Moves the list by the given number of entries; positive (wheel up) goes towards the first.
	 */
	public void mouseScrolled(int steps) {
		int lastOffset = Math.max(0, entryList.size() - field_146121_g / ENTRY_HEIGHT);
		scrollOffset = Math.max(0, Math.min(lastOffset, scrollOffset - steps));
	}

	/** Draws the list's frame and its visible entries; the selected one is marked with "> ". */
	@Override
	public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
		super.func_146112_a(mc, mouseX, mouseY);
		if(field_146125_m) {
			for(int row = 0; row < field_146121_g / ENTRY_HEIGHT && scrollOffset + row < entryList.size(); row++) {
				GuiListItem item = entryList.get(scrollOffset + row);
				func_73731_b(mc.field_71466_p, (item == selected ? "> " : "") + item.getDisplayString(), field_146128_h + 4, field_146129_i + row * ENTRY_HEIGHT + 6, 16777215);
			}
		}
	}

	/** A click in the list selects the entry under it, or nothing on empty space. */
	@Override
	public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
		if(super.func_146116_c(mc, mouseX, mouseY)) {
			int index = scrollOffset + (mouseY - field_146129_i) / ENTRY_HEIGHT;
			selected = index < entryList.size() ? entryList.get(index) : null;
			return true;
		}
		return false;
	}
}
