/*
 * Each test enters a new world, waits until the bridge has received nothing new for a while, then
 * types game commands. It checks the results either from the lights' hue, sat and bri values or
 * from the lines the bridge printed. The bridge and the game are shared by all tests, so counts
 * are taken relative to a value read first.
 */
package com.nl.huecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.nl.huecraft.enums.Event;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import bridge.Bridge;

/**
 * Each job through HCEventHandler, as the game's player events reach it, read off the lights of
 * the bridge stand-in: light 1 is in Ambiance 1, light 2 in Ambiance 2, light 3 in Effect 1.
 */
class LightsTest {

	private static Bridge bridge;

	@BeforeAll
	static void startPaired() throws Exception {
		bridge = TestGame.startBridge();
		TestGame.loadMod(TestGame.address(bridge), TestGame.pair(bridge));
		// Four groups is what HCHueGroupManager.setBridge creates, so the lights are grouped
		// before any test sends states.
		TestGame.await(() -> bridge.groups.size() == 4);
	}

	@BeforeEach
	void enterANewWorld() throws Exception {
		TestGame.type("world", "tick");
		settle();
	}

	/** Waits until the bridge has been told nothing new for a while. */
	private static int settle() throws InterruptedException {
		// The count is read, then read again after 300 ms, and the loop repeats until it stops
		// changing. For example, 12 lines followed by 14 lines loops once more.
		int printed;
		do {
			printed = bridge.printed.size();
			Thread.sleep(300);
		} while(printed != bridge.printed.size());
		return printed;
	}

	private static int light(String id, String key) {
		return bridge.lights.get(id).getInt(key);
	}

	/**
	 * The count covers the whole printed history, so tests compare it against a count taken before
	 * their own steps.
	 */
	private static long alerts() {
		return bridge.printed.stream().filter(line -> line.contains("\"alert\":\"select\"")).count();
	}

	@Test
	void biomeChangeSendsTheBiomeColours() throws Exception {
		// Biome 2 is Desert in HCBiomeMap, so lights 1, 2 and 3 should reach hues 11000, 8000 and
		// 9500, and light 3 should reach saturation 120.
		TestGame.type("biome 2", "tick");
		HCBiome desert = HCBiomeMap.getBiomeByID(2);
		TestGame.await(() -> light("1", "hue") == desert.getAmbiance1().getHue() && light("2", "hue") == desert.getAmbiance2().getHue()
				&& light("3", "hue") == desert.getEffect1().getHue() && light("3", "sat") == desert.getEffect1().getSaturation());
	}

	@Test
	void lightLevelSetsTheBrightnessOfAllLights() throws Exception {
		TestGame.type("light 8 0 1", "tick");
		TestGame.await(() -> light("1", "bri") == 135 && light("2", "bri") == 135 && light("3", "bri") == 135);
	}

	@Test
	void burningColoursTheLightsUntilItEnds() throws Exception {
		TestGame.type("fire on", "tick");
		TestGame.await(() -> light("1", "hue") == 8972 && light("2", "hue") == 12226 && light("3", "hue") == 0);
		TestGame.type("fire off", "tick");
		// Once burning ends, the lights go back to the colours of whatever biome the player is in.
		HCBiome biome = HCPlayer.getInstance().getLocation();
		TestGame.await(() -> light("1", "hue") == biome.getAmbiance1().getHue() && light("3", "hue") == biome.getEffect1().getHue());
	}

	@Test
	void hitBeatsBurningBeatsSwimmingUnlessSwitchedOff() throws Exception {
		TestGame.type("water on", "tick");
		assertEquals(HCPlayer.State.SWIMING, HCPlayer.getInstance().getState());
		TestGame.type("fire on", "tick");
		assertEquals(HCPlayer.State.BURNING, HCPlayer.getInstance().getState());
		TestGame.type("hurt 2", "tick");
		assertEquals(HCPlayer.State.HIT, HCPlayer.getInstance().getState());
		// Two more ticks end the hit state while the player is still burning.
		TestGame.type("tick 2");
		assertEquals(HCPlayer.State.BURNING, HCPlayer.getInstance().getState());

		// With the fire effect switched off for one tick, the state drops to swimming. It is
		// switched back on before the assertion, but no tick has run since, so the state is still
		// SWIMING.
		HCSettings.setEffectSetting(Event.ON_FIRE.getName(), false);
		TestGame.type("tick");
		HCSettings.setEffectSetting(Event.ON_FIRE.getName(), true);
		assertEquals(HCPlayer.State.SWIMING, HCPlayer.getInstance().getState());
	}

	@Test
	void lowAirAndLowHealthBlinkAtMostOnceASecond() throws Exception {
		long before = alerts();
		// Three ticks of low air must give one alert, not three.
		TestGame.type("air 10", "tick", "tick", "tick");
		settle();
		assertEquals(before + 1, alerts());

		// Waiting one second lets the next alert through the once-a-second limit, so the missing
		// alert at health 0 comes from the health value and not from the limit.
		Thread.sleep(1000);
		TestGame.type("air 300", "health 0", "tick");
		settle();
		assertEquals(before + 1, alerts());
		TestGame.type("health 4", "tick");
		TestGame.await(() -> alerts() == before + 2);
	}

	@Test
	void lightningFlashesOutsideAndRestoresAfterwards() throws Exception {
		TestGame.type("light 8 15 0", "tick");
		// The brightness before the flash is awaited first, so the restore can be checked against
		// it.
		TestGame.await(() -> light("3", "bri") == 135);
		TestGame.type("lightning 2", "tick");
		// The flash sets light 3 to saturation 0 and to the configured maximal brightness.
		TestGame.await(() -> light("3", "sat") == 0 && light("3", "bri") == HCSettings.getMaximalBrightness());

		TestGame.type("tick 2");
		HCBiome biome = HCPlayer.getInstance().getLocation();
		// Two ticks later, light 3 is back at the biome's effect saturation and the earlier
		// brightness.
		TestGame.await(() -> light("3", "sat") == biome.getEffect1().getSaturation() && light("3", "bri") == 135);
	}

	@Test
	void lightningIsIgnoredInside() throws Exception {
		TestGame.type("light 8 0 1", "lightning 5", "tick");
		settle();
		// A saturation other than 0 shows that no flash reached light 3.
		assertNotEquals(0, light("3", "sat"));
	}
}
