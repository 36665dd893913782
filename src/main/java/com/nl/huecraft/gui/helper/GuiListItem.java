package com.nl.huecraft.gui.helper;

/**
 * An entry of a GuiSimpleList.
 */
public interface GuiListItem {

	/**
	 * @return the text of the entry's line
	 */
	String getDisplayString();
}
