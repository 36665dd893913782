/*
 * Reads the light in the block one above the player's floored position from the client world and
 * reduces it to one 0-15 level: block light plus sky light scaled by the world's brightness,
 * capped at 15.
 */
package com.nl.huecraft.helper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.util.BlockPos;

public class LightLevelHelper
{
    /**
     * Return's the players illumination level on a scale from 0 - 15 (minecraft scale is 0-15)
     * @param thePlayer the player who's illumination level needs to get measured
     * @return int illumination level as int value from 0 to 15
     */
    public static int getLightLevel(EntityPlayerSP thePlayer)
    {
        int MAX_LIGHT_LEVEL = 15;

        int blockLightLevel = getBlockLightLevel(thePlayer);
        int skyLightBrightnessLevel = getSkyLightBrightnessLevel(thePlayer);
        // For example, block 10 plus scaled sky 7 gives 17, which the check below caps to 15.
        int lightLevel = (blockLightLevel + skyLightBrightnessLevel);

        if (lightLevel >= MAX_LIGHT_LEVEL){
            lightLevel = MAX_LIGHT_LEVEL;
        }

        return lightLevel;
    }

    public static int getBlockLightLevel(EntityPlayerSP thePlayer)
    {

        int mixedBrightnessForBlock = Minecraft.func_71410_x().field_71441_e.func_175626_b(getBlockPosHead(thePlayer), 0);
        // The low 16 bits of the packed value hold the block light, and dividing by 16 maps 240 to
        // level 15.
        int blockLight = mixedBrightnessForBlock & 65535;
        return blockLight / 16;

    }

    public static int getSkyLightLevel(EntityPlayerSP thePlayer)
    {
        int mixedBrightnessForBlock = Minecraft.func_71410_x().field_71441_e.func_175626_b(getBlockPosHead(thePlayer), 0);
        // The sky light sits above bit 16 and is scaled the same way.
        int skyLight = mixedBrightnessForBlock >> 16;
        return skyLight / 16;
    }

    public static int getSkyLightBrightnessLevel(EntityPlayerSP thePlayer)
    {
        int skyLightLevel = getSkyLightLevel(thePlayer);
        float worldBrightness = Minecraft.func_71410_x().field_71441_e.func_72971_b(1.0F);

        // Rounds down the scaled sky level, so 0.5 times 15 gives 7.
        return (int) Math.floor(worldBrightness * skyLightLevel);
    }

    // MARK: Private Methods

    private static BlockPos getBlockPosHead(EntityPlayerSP thePlayer)
    {
        int x =  (int)Math.floor(thePlayer.field_70165_t);
        // Flooring before the cast keeps negative coordinates right: -0.5 becomes -1, where a
        // plain cast gives 0.
        int y =  (int)Math.floor(thePlayer.field_70163_u) + 1;
        int z =  (int)Math.floor(thePlayer.field_70161_v);
        return new BlockPos(x, y, z);
    }
}
