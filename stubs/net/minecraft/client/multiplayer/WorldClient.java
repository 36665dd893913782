// Stand-in for the game's world: one biome and one light level everywhere, set by the game
// stand-in's commands.
package net.minecraft.client.multiplayer;

import net.minecraft.util.BlockPos;
import net.minecraft.world.biome.BiomeGenBase;

public class WorldClient {
	public int biomeId = 1;
	public int blockLight = 0;
	public int skyLight = 15;
	public float sunBrightness = 1f;
	/** Ticks left of the last lightning flash. */
	public int lightningTicks = 0;

	public BiomeGenBase func_180494_b(BlockPos pos) {
		return new BiomeGenBase(biomeId);
	}

	/** Sky and block light packed as the game packs them: sky * 16 in the high 16 bits. */
	public int func_175626_b(BlockPos pos, int lightValue) {
		return skyLight * 16 << 16 | Math.max(blockLight, lightValue) * 16;
	}

	public float func_72971_b(float partialTicks) {
		return sunBrightness;
	}

	public int func_175658_ac() {
		return lightningTicks;
	}
}
