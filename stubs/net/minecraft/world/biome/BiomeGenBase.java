// Stand-in for the game's biome: its id.
package net.minecraft.world.biome;

public class BiomeGenBase {
	public final int field_76756_M;

	public BiomeGenBase(int id) {
		field_76756_M = id;
	}
}
