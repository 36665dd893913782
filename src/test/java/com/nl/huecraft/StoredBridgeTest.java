/*
 * With a stored address and a paired user, the mod connects at load and creates the four HueCraft
 * groups from the light settings. The second test covers a stored user the bridge does not know,
 * which goes through the link button. It then covers switching to another bridge whose user is
 * known. All tests use the one shared manager instance.
 */
package com.nl.huecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nl.huecraft.hue.manager.HCHueBridgeManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import bridge.Bridge;

class StoredBridgeTest {

	private static Bridge bridge;

	@BeforeAll
	static void startWithAStoredBridge() throws Exception {
		bridge = TestGame.startBridge();
		TestGame.loadMod(TestGame.address(bridge), TestGame.pair(bridge));
		TestGame.await(() -> HCHueBridgeManager.getInstance().isConnected() && bridge.groups.size() == 4);
	}

	@Test
	void whitelistedUserConnectsAtStartAndMakesTheGroups() throws Exception {
		// The groups are keyed by name so each one's light list can be checked: lights 1, 2 and 3
		// each alone in their own group, and all three together in HueCraft_HueCraft.
		Map<String, List<Object>> groupLights = new HashMap<String, List<Object>>();
		for(JSONObject group : bridge.groups.values()) {
			groupLights.put(group.getString("name"), group.getJSONArray("lights").toList());
		}
		assertEquals(Arrays.asList("1"), groupLights.get("HueCraft_Ambiance1"));
		assertEquals(Arrays.asList("2"), groupLights.get("HueCraft_Ambiance2"));
		assertEquals(Arrays.asList("3"), groupLights.get("HueCraft_Effect1"));
		assertEquals(Arrays.asList("1", "2", "3"), groupLights.get("HueCraft_HueCraft"));
	}

	@Test
	void unknownUserAuthenticatesWithTheLinkButtonAndIsSaved() throws Exception {
		HCHueBridgeManager manager = HCHueBridgeManager.getInstance();
		// The manager is disconnected first so that connect starts from the newly stored address
		// and user.
		manager.disconnect();
		HCSettings.setBridgeIPAndUserName(TestGame.address(bridge), "unknown");
		manager.connect(HCSettings.getBridgeAccessPoint());
		// Authentication required clears the stored bridge until the link button gives a new user.
		TestGame.await(() -> TestGame.saved(HCSettings.BRIDGE_IP).isEmpty());
		bridge.pressLinkButton();

		TestGame.await(() -> manager.isConnected() && !TestGame.saved(HCSettings.BRIDGE_IP).isEmpty());
		assertEquals(TestGame.address(bridge), TestGame.saved(HCSettings.BRIDGE_IP));
		String username = TestGame.saved(HCSettings.BRIDGE_USERNAME);
		assertNotEquals("unknown", username);
		// The printed line confirms that the bridge created the saved user under the mod's device
		// type.
		assertTrue(bridge.printed.contains("new user " + username + " for HueCraft#MinecraftPC"));

		// A later change to another bridge whose user is known saves that bridge and user.
		Bridge other = TestGame.startBridge();
		String otherUser = TestGame.pair(other);
		manager.disconnect();
		HCSettings.setBridgeIPAndUserName(TestGame.address(other), otherUser);
		manager.connect(HCSettings.getBridgeAccessPoint());
		// Four groups on the other bridge show that it was connected and setBridge ran for it.
		TestGame.await(() -> other.groups.size() == 4);
		assertEquals(TestGame.address(other), TestGame.saved(HCSettings.BRIDGE_IP));
		assertEquals(otherUser, TestGame.saved(HCSettings.BRIDGE_USERNAME));
	}
}
