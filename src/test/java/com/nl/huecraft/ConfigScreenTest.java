/*
 * Uses the mod's config screen to change the bridge address and user, and checks that Done saves
 * the values and reconnects. The mod starts connected to bridge1, and bridge2 is paired beforehand
 * so its user can be typed in.
 */
package com.nl.huecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.nl.huecraft.hue.manager.HCHueBridgeManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import bridge.Bridge;

class ConfigScreenTest {

	private static Bridge bridge2;
	private static String username2;

	@BeforeAll
	static void startConnected() throws Exception {
		Bridge bridge1 = TestGame.startBridge();
		bridge2 = TestGame.startBridge();
		username2 = TestGame.pair(bridge2);
		TestGame.loadMod(TestGame.address(bridge1), TestGame.pair(bridge1));
		TestGame.await(() -> HCHueBridgeManager.getInstance().isConnected());
	}

	@Test
	void editedBridgeIsSavedAndConnected() throws Exception {
		// The "type" commands fill config fields by their labels.
		TestGame.type("modconfig", "type Hue Bridge IP=" + TestGame.address(bridge2), "type HueCraft Username=" + username2);
		TestGame.click("] Done");

		assertEquals(TestGame.address(bridge2), TestGame.saved(HCSettings.BRIDGE_IP));
		HCHueBridgeManager manager = HCHueBridgeManager.getInstance();
		TestGame.await(() -> manager.isConnected() && manager.getCurrentAccessPoint().getIpAddress().equals(TestGame.address(bridge2)));
	}

	@Test
	void emptyBridgeAddressLeavesTheModDisconnected() throws Exception {
		// JUnit does not fix test order, so this waits for a connection in case the other test has
		// just switched bridges.
		TestGame.await(() -> HCHueBridgeManager.getInstance().isConnected());
		TestGame.type("modconfig", "type Hue Bridge IP=");
		TestGame.click("] Done");

		// An empty address is saved as empty and leaves the manager disconnected rather than
		// reconnecting.
		assertEquals("", TestGame.saved(HCSettings.BRIDGE_IP));
		assertFalse(HCHueBridgeManager.getInstance().isConnected());
	}
}
