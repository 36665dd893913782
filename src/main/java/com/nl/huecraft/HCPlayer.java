package com.nl.huecraft;

import com.nl.huecraft.enums.Event;
import com.nl.huecraft.helper.LightLevelHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.world.biome.BiomeGenBase;

/**
 * Singleton holding the last seen player values. Most events fire only on change, but low air and
 * low health fire on every update while the condition holds.
 */
public class HCPlayer {

	public enum State {NORMAL, BURNING, SWIMING, HIT};

	private static HCPlayer instance;

	//Player stats
	private List<IHueCraftListener> listeners = new ArrayList<IHueCraftListener>();
	private State state;
	private boolean inside;
	private BiomeGenBase location;
	private int air;
	private float health;
	private int lightLevel;
	private HCBiome hcBiome;
	
	protected HCPlayer() {
		
	}

	/**
	 * Creation is not synchronized, so call this from one thread.
	 */
	public static HCPlayer getInstance()
	{
		if(instance == null)
		{
			instance = new HCPlayer();
		}
		return instance;
	}
	
	public void attachLightController(IHueCraftListener listener)
	{
		this.listeners.add(listener);
	}
	
	public void updatePlayer(EntityPlayerSP thePlayer)
	{
		/** Check all state changes if raising events is needed.
		 * Order of actions:
		 * 1. burning/ swimming
		 * 2. inside outside
		 * 3. biome/ location
		 * 4. air when underwater
		 * 5. health
		 * 6. light level
		 */
		this.updateState(thePlayer);
		// State is updated before location because biomeChangedEvent only applies biome lights
		// while the state is NORMAL.
		this.updateIsInside(thePlayer);
		this.updateLocation(thePlayer);
		this.updateAir(thePlayer);
		this.updateHealth(thePlayer);
		this.updateLightLevel(thePlayer);
	}

	public State getState() {
		return state;
	}

	public boolean isInside() {
		return inside;
	}

	public HCBiome getLocation() {
		return hcBiome;
	}

	public int getAir() {
		return air;
	}

	public float getHealth() {
		return health;
	}

	public int getLightLevel() {
		return lightLevel;
	}
	
	private void updateAir(EntityPlayerSP thePlayer)
	{
		if(HCSettings.isEffectEnabled(Event.LOW_AIR))
		{
			this.air = thePlayer.func_70086_ai();
			if(this.air <= 30)
			{
				//Raise some event
				for(IHueCraftListener listener : this.listeners)
				{
					listener.lowAirEvent();
				}
			}
		}
	}
	

	
	private void updateHealth(EntityPlayerSP thePlayer)
	{
		if(HCSettings.isEffectEnabled(Event.LOW_HEALTH))
		{
			this.health = thePlayer.func_110143_aJ();
			// Zero health is excluded, so a dead player raises no event.
			if(this.health <= 4f && this.health > 0f)
			{
				//Raise some event
				for(IHueCraftListener listener : this.listeners)
				{
					listener.lowHealthEvent();
				}
			}
		}
	}
	
	private void updateState(EntityPlayerSP thePlayer)
	{
		//Our default state
		State newState = State.NORMAL;
		//Modified state, modify only if it is enabled
		newState = thePlayer.func_70090_H() ? State.SWIMING : newState;
		newState = thePlayer.func_70027_ad() && HCSettings.isEffectEnabled(Event.ON_FIRE) ? State.BURNING : newState;
		// Later lines win, so HIT beats BURNING and BURNING beats SWIMING. Swimming has no
		// setting.
		newState = thePlayer.field_70737_aN > 0 && HCSettings.isEffectEnabled(Event.ON_HIT) ? State.HIT : newState;
		//State changed
		if(this.state != newState)
		{
				this.state = newState;
				//State Changed hurray everybody raise your hands!
				for(IHueCraftListener listener : this.listeners)
				{
					// Normal changes fade over 20; a hit uses 0.
					int transistionTime = 20;
					if(this.state == State.HIT) //Make hit change immediately
					{
						transistionTime = 0;
					}
					listener.playerStateEvent(this.state, transistionTime);
				}
		}
	}
	
	private void updateIsInside(EntityPlayerSP thePlayer)
	{
		// Sky light below 3 counts as inside. Lightning flashes are skipped while inside.
		this.inside = LightLevelHelper.getSkyLightLevel(thePlayer) < 3;
	}
	
	
	private void updateLocation(EntityPlayerSP thePlayer)
	{
		BiomeGenBase newLocation = this.getBiome(thePlayer);
		// Fires on the first call or when the biome id changes. Once a location is known, a null
		// new biome is ignored.
		if(this.location == null || (newLocation != null && this.location.field_76756_M != newLocation.field_76756_M))
		{
			this.location = newLocation;
			//Get Hue Craft Biome
			this.hcBiome = HCBiomeMap.getBiomeByID(location.field_76756_M);
			//BiomeID Changed hurray everybody raise your hands!
			for(IHueCraftListener listener : this.listeners)
			{
				listener.biomeChangedEvent(this.hcBiome, 20);
			}
		}
	}
	
	private void updateLightLevel(EntityPlayerSP thePlayer)
	{
		//Update based on the light level of block
		int newLightLevel = LightLevelHelper.getLightLevel(thePlayer);
		
		if(this.lightLevel != newLightLevel)
		{
			this.lightLevel = newLightLevel;

			//State changed hurray everybody raise your hands!
			for(IHueCraftListener listener : this.listeners)
			{
				listener.lightLevelChangedEvent(this.lightLevel, 5);
			}
		}
	}
	
	private BiomeGenBase getBiome(EntityPlayerSP thePlayer)
	{
		return Minecraft.func_71410_x().field_71441_e.func_180494_b(thePlayer.func_180425_c());
	}
}
