/*
 * Builds a static lookup from biome id to an HCBiome that holds three hue and saturation pairs,
 * one for each light group the mod drives. Only the constructor fills the table, through addBiome,
 * and getBiomeByID reads it without an instance. Until some HCBiomeMap has been constructed, every
 * lookup returns null.
 */
package com.nl.huecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * The colours of each biome of game version 1.8 (ids 0-39): ambiance 1, ambiance 2 and effect 1,
 * each as hue (0-65535) and saturation (0-254). Filled when the map is created.
 */
public class HCBiomeMap {

	/**
	 * The map is static and shared by all instances. A second construction puts a new HCBiome
	 * under each id, and HashMap.put replaces the earlier entry for that key.
	 */
	private static Map<Integer, HCBiome> biomes = new HashMap<Integer, HCBiome>();

	public HCBiomeMap() {
		// Ids 0 to 39 each get exactly one call, so every id in that range has an entry and any
		// other id has none. The arguments after the name are ambiance 1, ambiance 2 and effect 1,
		// each as a hue then a saturation. For example, Desert (id 2) gives ambiance 1 hue 11000
		// and saturation 254, ambiance 2 hue 8000 and saturation 200, and effect 1 hue 9500 and
		// saturation 120. LightsTest expects those values on lights 1, 2 and 3.
		addBiome(0, "Ocean", 46920, 254, 43000, 230, 36000, 200);
		addBiome(1, "Plains", 25500, 200, 18000, 220, 12000, 180);
		addBiome(2, "Desert", 11000, 254, 8000, 200, 9500, 120);
		addBiome(3, "Extreme Hills", 25000, 80, 30000, 40, 40000, 60);
		addBiome(4, "Forest", 25500, 254, 24000, 200, 6000, 200);
		addBiome(5, "Taiga", 27000, 180, 30000, 120, 24000, 100);
		addBiome(6, "Swampland", 20000, 200, 16000, 180, 30000, 150);
		addBiome(7, "River", 44000, 220, 38000, 200, 25500, 120);
		addBiome(8, "Hell", 0, 254, 4000, 254, 8000, 254);
		addBiome(9, "The End", 50000, 200, 52000, 120, 12000, 100);
		addBiome(10, "FrozenOcean", 42000, 120, 40000, 60, 46000, 150);
		addBiome(11, "FrozenRiver", 42000, 100, 40000, 50, 44000, 140);
		addBiome(12, "Ice Plains", 40000, 40, 42000, 60, 38000, 30);
		addBiome(13, "Ice Mountains", 40000, 30, 42000, 50, 44000, 80);
		addBiome(14, "MushroomIsland", 52000, 200, 58000, 180, 0, 220);
		addBiome(15, "MushroomIslandShore", 52000, 150, 46920, 180, 58000, 150);
		addBiome(16, "Beach", 10000, 150, 40000, 180, 12000, 120);
		addBiome(17, "DesertHills", 10000, 254, 7000, 220, 9000, 150);
		addBiome(18, "ForestHills", 25000, 230, 23000, 200, 6500, 180);
		addBiome(19, "TaigaHills", 27000, 170, 30000, 100, 24000, 120);
		addBiome(20, "Extreme Hills Edge", 25000, 90, 30000, 50, 40000, 70);
		addBiome(21, "Jungle", 23000, 254, 20000, 254, 12000, 200);
		addBiome(22, "JungleHills", 23000, 240, 21000, 230, 12000, 180);
		addBiome(23, "JungleEdge", 22000, 220, 19000, 200, 14000, 160);
		addBiome(24, "Deep Ocean", 47000, 254, 48000, 254, 44000, 220);
		addBiome(25, "Stone Beach", 30000, 30, 40000, 120, 10000, 60);
		addBiome(26, "Cold Beach", 40000, 60, 10000, 80, 42000, 100);
		addBiome(27, "Birch Forest", 20000, 180, 14000, 120, 12000, 60);
		addBiome(28, "Birch Forest Hills", 20000, 170, 15000, 110, 12000, 50);
		addBiome(29, "Roofed Forest", 25500, 254, 6000, 220, 52000, 120);
		addBiome(30, "Cold Taiga", 30000, 80, 40000, 50, 27000, 60);
		addBiome(31, "Cold Taiga Hills", 30000, 70, 40000, 40, 27000, 50);
		addBiome(32, "Mega Taiga", 27000, 200, 6000, 180, 24000, 150);
		addBiome(33, "Mega Taiga Hills", 27000, 190, 6000, 170, 24000, 140);
		addBiome(34, "Extreme Hills+", 25000, 100, 30000, 50, 40000, 60);
		addBiome(35, "Savanna", 12000, 200, 9000, 220, 16000, 180);
		addBiome(36, "Savanna Plateau", 11000, 210, 8000, 230, 15000, 170);
		addBiome(37, "Mesa", 5000, 254, 3000, 230, 8000, 200);
		addBiome(38, "Mesa Plateau F", 5500, 240, 3500, 220, 20000, 160);
		addBiome(39, "Mesa Plateau", 5000, 230, 2500, 220, 8000, 180);
	}

	/**
	 * Fills one HCBiome through its three setters and stores it under its id. A repeated id would
	 * overwrite the earlier biome.
	 */
	private void addBiome(int id, String name, int ambiance1Hue, int ambiance1Sat, int ambiance2Hue, int ambiance2Sat, int effect1Hue, int effect1Sat) {
		HCBiome biome = new HCBiome(id, name);
		biome.setAmbiance1(ambiance1Hue, ambiance1Sat);
		biome.setAmbiance2(ambiance2Hue, ambiance2Sat);
		biome.setEffect1(effect1Hue, effect1Sat);
		biomes.put(id, biome);
	}

	/**
	 * @return the biome with this id, or null for an id the map does not hold
	 */
	public static HCBiome getBiomeByID(int id) {
		// The int is boxed to an Integer key. An id outside 0 to 39, such as a negative one, finds
		// no entry and returns null.
		return biomes.get(id);
	}
}
