// Stand-in for the game's player: what the mod reads of it, set by the game stand-in's commands.
package net.minecraft.client.entity;

import net.minecraft.util.BlockPos;

public class EntityPlayerSP {
	public double field_70165_t = 0;
	public double field_70163_u = 64;
	public double field_70161_v = 0;
	/** Hurt time: ticks left of the hit effect. */
	public int field_70737_aN = 0;
	public int air = 300;
	public float health = 20f;
	public boolean inWater = false;
	public boolean burning = false;

	public int func_70086_ai() {
		return air;
	}

	public float func_110143_aJ() {
		return health;
	}

	public boolean func_70090_H() {
		return inWater;
	}

	public boolean func_70027_ad() {
		return burning;
	}

	public BlockPos func_180425_c() {
		return new BlockPos((int) Math.floor(field_70165_t), (int) Math.floor(field_70163_u), (int) Math.floor(field_70161_v));
	}
}
