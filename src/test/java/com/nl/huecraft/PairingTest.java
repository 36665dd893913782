/*
 * On a first run with no stored bridge, entering a world searches the addresses in "hue.bridges"
 * and asks for the pushlink button. A second world is entered while that pushlink runs. After the
 * button is pressed, the test checks the connection, the cleared message, a single user creation,
 * and the saved address and user.
 */
package com.nl.huecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nl.huecraft.hue.manager.HCHueBridgeManager;

import org.junit.jupiter.api.Test;

import bridge.Bridge;

class PairingTest {

	@Test
	void firstRunFindsPairsAndSavesTheBridge() throws Exception {
		Bridge bridge = TestGame.startBridge();
		System.setProperty("hue.bridges", TestGame.address(bridge));
		TestGame.loadMod(null, null);

		TestGame.type("world", "tick");
		TestGame.await(() -> TestGame.draws("Found your bridge, please press the pushlink button"));
		// Entering another world searches again, and no second pushlink starts beside the running one.
		TestGame.type("world", "tick", "wait 1");
		bridge.pressLinkButton();
		TestGame.await(() -> TestGame.draws("Connected and ready to go!"));
		TestGame.await(() -> HCHueBridgeManager.getInstance().isConnected());
		TestGame.await(() -> TestGame.draws("(nothing drawn)"));
		// Exactly one user-creation line shows that the second world load did not start a second
		// pushlink.
		assertEquals(1, bridge.printed.stream().filter(line -> line.endsWith(" for " + HCSettings.HUE_BRIGDE_DEVICETYPE)).count());

		assertEquals(TestGame.address(bridge), TestGame.saved(HCSettings.BRIDGE_IP));
		assertTrue(bridge.printed.contains("new user " + TestGame.saved(HCSettings.BRIDGE_USERNAME) + " for " + HCSettings.HUE_BRIGDE_DEVICETYPE));
	}
}
