/*
 * Writes settings to a fresh temporary file, reads the file back to check brightness limits, then
 * re-initialises from the same file to check that lists and effect flags survive.
 */
package com.nl.huecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.nl.huecraft.enums.Event;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import net.minecraftforge.common.config.Configuration;

import org.junit.jupiter.api.Test;

class SettingsTest {

	@Test
	void settingsKeepTheirRulesThroughTheFile() throws Exception {
		File configFile = new File(Files.createTempDirectory("huecraft").toFile(), "hueCraft.cfg");
		HCSettings.init(configFile);
		// A minimal brightness of 0 is stored as "1", and a maximal brightness of 300 is stored as
		// "254".
		HCSettings.setMinimalBrightness(0);
		HCSettings.setMaximalBrightness(300);
		HCSettings.setLightIDs(HCSettings.EFFECT_1_LIGHTS, Arrays.asList("3", "4"));
		HCSettings.setEffectSetting(Event.ON_FIRE.getName(), false);

		Configuration saved = new Configuration(configFile);
		saved.load();
		assertEquals("1", saved.getString(HCSettings.MINIMAL_BRIGHTNESS, Configuration.CATEGORY_GENERAL, "", ""));
		assertEquals("254", saved.getString(HCSettings.MAXIMAL_BRIGHTNESS, Configuration.CATEGORY_GENERAL, "", ""));

		HCSettings.init(configFile);
		assertEquals(Arrays.asList("3", "4"), HCSettings.getLightIDs(HCSettings.EFFECT_1_LIGHTS));
		// After Effect 1 is set to lights 3 and 4, the controllable list also holds light 4.
		assertEquals(Arrays.asList("1", "2", "3", "4"), HCSettings.getControlableLightIDs());
		assertFalse(HCSettings.isEffectEnabled(Event.ON_FIRE));
		// ON_HIT was never set, so it reads as true.
		assertEquals(Boolean.TRUE, HCSettings.getAllEffectSettings().get(Event.ON_HIT.getName()));
	}
}
