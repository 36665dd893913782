package com.nl.huecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import bridge.Bridge;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiOptions;

class BridgeSelectionTest {

	private static Bridge bridge1;
	private static Bridge bridge2;

	@BeforeAll
	static void startWithoutABridge() throws Exception {
		bridge1 = TestGame.startBridge();
		bridge2 = TestGame.startBridge();
		TestGame.loadMod("", TestGame.pair(bridge2));
	}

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
		assertTrue(screen.contains("] Connect"));

		TestGame.click("] Connect");
		TestGame.await(() -> TestGame.draws("Bridge connected!"));
		assertEquals(TestGame.address(bridge2), TestGame.saved(HCSettings.BRIDGE_IP));

		TestGame.click("] Cancel");
		assertTrue(Minecraft.func_71410_x().field_71462_r instanceof GuiOptions);
	}

	@Test
	void noBridgeAnswersTheScan() throws Exception {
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

		int[] list = TestGame.position("[button 100 ");
		TestGame.type("click " + (list[0] + 5) + " " + (list[1] + 150));
		String screen = TestGame.type("draw");
		assertFalse(screen.contains("> "));
		assertFalse(screen.contains(bridge1.mac));
		assertTrue(screen.contains("disabled] Connect"));
		TestGame.click("] Cancel");
	}
}
