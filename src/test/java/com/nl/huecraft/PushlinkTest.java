/*
 * HCPushlink, started directly on one access point whose link button is never pressed, must end
 * with "Cannot connect to your bridge" and save no address.
 */
package com.nl.huecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.philips.lighting.hue.sdk.PHAccessPoint;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import bridge.Bridge;

class PushlinkTest {

	@Test
	void linkButtonNeverPressedCannotConnect() throws Exception {
		Bridge bridge = TestGame.startBridge();
		TestGame.loadMod(null, null);
		List<PHAccessPoint> accessPoints = new ArrayList<PHAccessPoint>();
		// Only the address is given for the access point.
		accessPoints.add(new PHAccessPoint(TestGame.address(bridge), null, null));

		new HCPushlink(accessPoints).start();
		TestGame.await(() -> TestGame.draws("Cannot connect to your bridge"));
		assertEquals("", TestGame.saved(HCSettings.BRIDGE_IP));
	}
}
