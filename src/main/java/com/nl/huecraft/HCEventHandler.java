/*
 * Forge event subscriber with two paths on each player event. If a bridge IP is stored, it hands
 * the current player and world to HCPlayer and HCWorld for change detection. If no IP is stored,
 * it starts one Hue SDK bridge search. The configureBridge flag stops repeated events from
 * starting another search until an IP appears or a world loads. A world load also resets the
 * cached biome, light and air values.
 */
package com.nl.huecraft;

import com.philips.lighting.hue.sdk.PHBridgeSearchManager;
import com.philips.lighting.hue.sdk.PHHueSDK;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class HCEventHandler {
	
	/**
	 * -1 means no value seen yet, and onWorldLoad restores it so the first reading in a new world
	 * counts as a change.
	 */
	private int biomeId = -1;
	private int lightLevel = -1;
	private boolean isInWater = false;
	private boolean isOnFire = false;
	private boolean lightingStrikes = false;
	private boolean isUnderground = false;
	private int air = -1;
	private List<IHueCraftListener> listeners;
	
	private boolean configureBridge = false; //prevent that you start a lot of configuration threads.
	
	public HCEventHandler()
	{
		listeners = new ArrayList<IHueCraftListener>();
	}
	
	@SubscribeEvent
	public void onPlayer(PlayerEvent event)
	{
		/** validate if player exists */
		if(Minecraft.func_71410_x().field_71441_e == null || Minecraft.func_71410_x().field_71439_g == null)
			return;

		EntityPlayerSP thePlayer = Minecraft.func_71410_x().field_71439_g;
		WorldClient theWorld = Minecraft.func_71410_x().field_71441_e;

		/**
		 * Test if we can control the bridge
		 */
		if (!HCSettings.getBridgeAccessPoint().getIpAddress().isEmpty())
		{
			// Clearing the flag here means that if the stored IP is ever empty again, the next
			// event can start a fresh search.
			configureBridge = false;
			HCPlayer.getInstance().updatePlayer(thePlayer);
			HCWorld.getInstance().updateWorld(theWorld);
		}
		else
		{
			if (!configureBridge)
			{
				// Set before the search starts, so later events skip this branch while the IP is
				// still empty instead of starting more searches.
				configureBridge = true;
				HCRenderGuiEventHandler.writeToGui("Searching for your bridge");
				
				/* Get the Hue SDK singleton */
				PHHueSDK phHueSDK = PHHueSDK.getInstance();
				
		        // Start searching for local bridges
		        PHBridgeSearchManager sm = (PHBridgeSearchManager) phHueSDK.getSDKService(PHHueSDK.SEARCH_BRIDGE);
		        sm.search(true, true);	    		
			}
			
		}
	}
	
	@SubscribeEvent
	public void onWorldLoad(WorldEvent.Load event) {
		// A new world allows a new bridge search even if one was started before.
		configureBridge = false;
		this.biomeId = -1;
		this.lightLevel = -1;
		this.isInWater = false;
		this.air = -1;
		
	}
}
