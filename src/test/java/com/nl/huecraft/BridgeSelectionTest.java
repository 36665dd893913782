/*
 * Drives the Options screen's "Hue Bridge..." button into the bridge selection screen, which lists
 * the addresses given in the "hue.bridges" system property. Two bridges are started once and
 * shared by every test in the class. The mod is loaded with no stored address and with a user that
 * only bridge2 knows, so selecting bridge2 connects at once while bridge1 needs its link button.
 * The tests cover connecting and saving, escape, a scan that finds nothing, and clearing the
 * selection.
 */
package com.nl.huecraft;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import bridge.Bridge;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiScreen;

class BridgeSelectionTest {

	private static Bridge bridge1;
	private static Bridge bridge2;

	@BeforeAll
	static void startWithoutABridge() throws Exception {
		bridge1 = TestGame.startBridge();
		bridge2 = TestGame.startBridge();
		// The empty address means no bridge is stored at start. The second argument is the user
		// returned by pairing with bridge2.
		TestGame.loadMod("", TestGame.pair(bridge2));
	}

	/**
	 * The system property is JVM-wide and stays set after this call, so each caller sets its own
	 * list before the screen opens.
	 */
	private static void openBridgeSelection(String bridges) {
		System.setProperty("hue.bridges", bridges);
		TestGame.type("options");
		TestGame.click("Hue Bridge...");
	}

	@Test
	void selectedBridgeConnectsAndIsSaved() throws Exception {
		openBridgeSelection(TestGame.address(bridge1) + "," + TestGame.address(bridge2));
		TestGame.await(() -> TestGame.draws(TestGame.address(bridge1)) && TestGame.draws(TestGame.address(bridge2)));
		TestGame.click(TestGame.address(bridge2));
		String screen = TestGame.type("draw");
		assertTrue(screen.contains(bridge2.mac));
		// A line containing "] Connect" shows the button is drawn at all; it matches both the
		// enabled and the "disabled] Connect" form.
		assertTrue(screen.contains("] Connect"));

		TestGame.click("] Connect");
		// The screen shows the message before the settings file is written; a file being written reads as empty.
		TestGame.await(() -> TestGame.draws("Bridge connected!") && TestGame.address(bridge2).equals(TestGame.saved(HCSettings.BRIDGE_IP)));

		// bridge1 does not know the user: the screen asks for its link button at once, and the
		// bridge that connects is saved even when another entry is selected by then.
		TestGame.click(TestGame.address(bridge1));
		// The prompt must appear within 10 seconds of the click, which checks that the unknown
		// user leads straight to the link button request.
		long connecting = System.currentTimeMillis();
		TestGame.click("] Connect");
		TestGame.await(() -> TestGame.draws("Please press the pushlink button now"));
		assertTrue(System.currentTimeMillis() - connecting < 10000);
		// Selecting bridge2 before bridge1's link button is pressed checks that the saved address
		// follows the bridge that connects, not the current selection.
		TestGame.click(TestGame.address(bridge2));
		bridge1.pressLinkButton();
		TestGame.await(() -> TestGame.draws(TestGame.address(bridge1) + " (connected)") && TestGame.address(bridge1).equals(TestGame.saved(HCSettings.BRIDGE_IP)));

		TestGame.click("] Cancel");
		// The Options screen was passed in as the parent when the selection opened, so Cancel
		// returns to it.
		assertTrue(Minecraft.func_71410_x().field_71462_r instanceof GuiOptions);
	}

	@Test
	void escapeClosesTheScreenAndItStopsListening() throws Exception {
		openBridgeSelection(TestGame.address(bridge1));
		TestGame.await(() -> TestGame.draws(TestGame.address(bridge1)));
		// A reference to the screen is kept so it can be shown again after it has been closed.
		GuiScreen closed = Minecraft.func_71410_x().field_71462_r;
		TestGame.type("escape");
		assertNull(Minecraft.func_71410_x().field_71462_r);

		// A later search reaches the open screen only; shown again, the closed one still lists its own.
		openBridgeSelection(TestGame.address(bridge2));
		TestGame.await(() -> TestGame.draws(TestGame.address(bridge2)));
		Minecraft.func_71410_x().func_147108_a(closed);
		assertTrue(TestGame.draws(TestGame.address(bridge1)));
		assertFalse(TestGame.draws(TestGame.address(bridge2)));
	}

	@Test
	void noBridgeAnswersTheScan() throws Exception {
		// Nothing listens on the free port, so the scan gets no bridge.
		openBridgeSelection("127.0.0.1:" + TestGame.freePort());
		TestGame.await(() -> TestGame.draws("No Bridges Found"));
		TestGame.click("] Cancel");
	}

	@Test
	void clickOnEmptySpaceClearsTheSelection() throws Exception {
		openBridgeSelection(TestGame.address(bridge1));
		TestGame.await(() -> TestGame.draws(TestGame.address(bridge1)));
		TestGame.click(TestGame.address(bridge1));
		assertTrue(TestGame.draws("> " + TestGame.address(bridge1)));

		// The list is button id 100, and its drawn position gives the top-left corner to click
		// from.
		int[] list = TestGame.position("[button 100 ");
		// A click 150 pixels below the list's top gives index 0 + 150 / 20 = 7 in GuiSimpleList.
		// That is not less than the list's single entry, so the selection becomes null.
		TestGame.type("click " + (list[0] + 5) + " " + (list[1] + 150));
		String screen = TestGame.type("draw");
		assertFalse(screen.contains("> "));
		assertFalse(screen.contains(bridge1.mac));
		// With nothing selected, the bridge's mac is gone and Connect is drawn disabled.
		assertTrue(screen.contains("disabled] Connect"));
		TestGame.click("] Cancel");
	}
}
