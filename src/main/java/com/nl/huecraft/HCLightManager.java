/*
 * Turns HueCraft player and world events into Hue group updates through the bridge manager. It
 * writes to the HueCraft_Ambiance1, HueCraft_Ambiance2 and HueCraft_Effect1 groups and to the
 * HueCraft_HueCraft group. Preset states for fire, water, hit and lightning are built once and
 * reused, with their transition time overwritten before each send. The NORMAL player state falls
 * back to biome colours, and biome and state colours are held back while HCWorld reports a
 * lightning strike. The end of a strike replays the current state and brightness. Low air and low
 * health share a blink limited to one per second.
 */
package com.nl.huecraft;

import com.nl.huecraft.hue.manager.HCHueBridgeManager;
import com.nl.huecraft.hue.manager.HCHueGroupManager;
import com.nl.huecraft.logger.HCLogger;
import com.philips.lighting.model.PHLight;
import com.philips.lighting.model.PHLightState;

public class HCLightManager implements IHueCraftListener{
	
	private PHLightState inWater;
	private PHLightState onFireAm1;
	private PHLightState onFireAm2;
	private PHLightState onFireEffect;
	private PHLightState onHit;
	private PHLightState lightning;
	
	/**
	 * Time in milliseconds of the last alert sent by blinkLights; the starting value of 0 lets the
	 * first call through.
	 */
	private long selectTimer = 0L;
	
	public HCLightManager()
	{
		this.inWater = new PHLightState(); //Start with empty states
		this.inWater.setHue(47201); //Blue color
		this.inWater.setSaturation(254); //Most colored
		
		this.onFireAm1 = new PHLightState();
		this.onFireAm1.setHue(8972);
		this.onFireAm1.setSaturation(254);
		
		this.onFireAm2 = new PHLightState();
		this.onFireAm2.setHue(12226);
		this.onFireAm2.setSaturation(254);
		
		this.onFireEffect = new PHLightState();
		this.onFireEffect.setHue(0); //Red color
		this.onFireEffect.setSaturation(254);
		
		this.onHit = new PHLightState();
		this.onHit.setHue(0); //Red color
		this.onHit.setSaturation(254);
		
		this.lightning = new PHLightState(); //Start with empty states
		this.lightning.setSaturation(0); 	 //0 is white color, so just switch off life color
											 //and set to white. Hue doesn't matter.
		this.lightning.setTransitionTime(0); //Don't do this smooth, make it a real effect

	}
	
	@Override
	public void biomeChangedEvent(HCBiome biome, int transitionTime) {
		// A null biome sends nothing, so the lights keep their current colours.
		if(biome != null)
		{
			
			HCWorld hcWorld = HCWorld.getInstance();
			HCPlayer hcPlayer = HCPlayer.getInstance();

			// Biome colours are sent only in NORMAL state with no strike, so they never overwrite
			// fire, water, hit or lightning colours; playerStateEvent calls back here when the
			// player returns to NORMAL.
			if(!hcWorld.lightningStrike() && hcPlayer.getState() == HCPlayer.State.NORMAL)
			{
				HCHueGroupManager groupManager = HCHueBridgeManager.getInstance().getGroupManager();
				PHLightState state = biome.getAmbiance1();
				groupManager.updateGroupByName("HueCraft_Ambiance1", state);
				state = biome.getAmbiance2();
				groupManager.updateGroupByName("HueCraft_Ambiance2", state);
				// Only the effect state takes the caller's transition time; the ambiance states
				// keep the time set when they were built.
				state = biome.getEffect1(transitionTime);
				groupManager.updateGroupByName("HueCraft_Effect1", state);
			}
		}
	}

	@Override
	public void lightLevelChangedEvent(int lightLevel, int transitionTime) {
		HCLogger.debug("light level changed: " + lightLevel);
		// Get the minimal and maximal bridge brightness.
		int minBrightness = HCSettings.getMinimalBrightness();
		int maxBrightness = HCSettings.getMaximalBrightness();
		
		int brightnessRange = maxBrightness - minBrightness;

		// Scales the 0..15 light level into the configured brightness range: with min 1 and max
		// 254 the range is 253, and level 8 gives 253 * 0.533 = 134.9, cut to 134, plus 1 = 135;
		// level 0 gives 1 and level 15 gives 254.
		double lightFactor = lightLevel / 15d;

		//Calculate the range
        lightLevel = (int)(brightnessRange * lightFactor) + minBrightness;
        
        //Create a new state
        PHLightState state = new PHLightState();
        // Only brightness is set, so each group keeps the hue and saturation that biome or state
        // events gave it.
        state.setBrightness(lightLevel);
        state.setTransitionTime(transitionTime);

        //Update the overall Hue Craft group
        HCHueBridgeManager.getInstance().getGroupManager().updateGroupByName("HueCraft_HueCraft", state);        

	}

	@Override
	public void lowAirEvent() {
		HCLogger.debug("low air");
		this.blinkLights("HueCraft_Effect1");
	}

	@Override
	public void lowHealthEvent() {
		HCLogger.debug("low health");
		this.blinkLights("HueCraft_Effect1");
	}

	@Override
	public void lightningBoltEvent(boolean lightningBolt) {
		HCLogger.debug("lightning bolt changed: " + lightningBolt);
		HCPlayer hcPlayer = HCPlayer.getInstance();

		// Indoors a strike is handled like its end, so the lights are re-sent rather than flashed.
		if(lightningBolt && !hcPlayer.isInside())
		{
			// The maximal brightness is read at each strike so that a changed setting applies;
			// saturation 0 and transition 0 were fixed in the constructor.
			lightning.setBrightness(HCSettings.getMaximalBrightness());
			HCHueBridgeManager.getInstance().getGroupManager().updateGroupByName("HueCraft_Effect1", lightning);
		}
		else
		{
			//Recover
			this.playerStateEvent(hcPlayer.getState(), 0);
			// Brightness is restored after the colours, both with transition 0, because the flash
			// left the effect group at maximal brightness.
			this.lightLevelChangedEvent(hcPlayer.getLightLevel(), 0);
		}
	}

	@Override
	public void playerStateEvent(HCPlayer.State state, int transitionTime) {
		HCLogger.debug("playerStateEvent: " + state.toString());
		// While a strike is reported no state colours go out; the recovery branch of
		// lightningBoltEvent replays them once it ends.
		if(!HCWorld.getInstance().lightningStrike()) { //Not in Lightnning strikes mode.
			HCHueGroupManager groupManager = HCHueBridgeManager.getInstance().getGroupManager();
			if(state == HCPlayer.State.BURNING)
			{
				// The shared preset objects get the caller's transition time written onto them
				// before each send.
				onFireAm1.setTransitionTime(transitionTime);
				groupManager.updateGroupByName("HueCraft_Ambiance1", onFireAm1);	
				onFireAm2.setTransitionTime(transitionTime);
				groupManager.updateGroupByName("HueCraft_Ambiance2", onFireAm2);
				onFireEffect.setTransitionTime(transitionTime);
				groupManager.updateGroupByName("HueCraft_Effect1", onFireEffect);
			}
			else if(state == HCPlayer.State.SWIMING)
			{
				inWater.setTransitionTime(transitionTime);
				// Water colours the whole HueCraft group rather than a single role group.
				groupManager.updateGroupByName("HueCraft_HueCraft", inWater);	
			}
			else if(state == HCPlayer.State.HIT)
			{
				onHit.setTransitionTime(transitionTime);
				groupManager.updateGroupByName("HueCraft_Effect1", onHit);
			}
			else
			{
				//We are in normal mode, reset the biome lights
				HCPlayer hcPlayer = HCPlayer.getInstance();
				// NORMAL re-applies the player's current biome, and nothing is sent until a biome
				// is known.
				if(hcPlayer.getLocation() != null)
				{
					HCBiome hcBiome = hcPlayer.getLocation();
					this.biomeChangedEvent(hcBiome, transitionTime);
				}
				
			}
		}
	}
	
	private void blinkLights(String groupName)
	{
        //Slow down the select time for the lights
        int selectDuration = 1000;  // once per 1000 millis
        // Example: after an alert at 10,000 ms, calls up to 10,999 ms are skipped and the call at
        // 11,000 ms sends the next one.
        if (this.selectTimer + selectDuration <= System.currentTimeMillis())
        {
            this.selectTimer = System.currentTimeMillis();

        	//Toggle selection
			PHLightState state = new PHLightState();
			// A select alert makes the group's lights flash once without changing their colour
			// state.
			state.setAlertMode(PHLight.PHLightAlertMode.ALERT_SELECT);

			//Update the given group
			HCHueBridgeManager.getInstance().getGroupManager().updateGroupByName(groupName, state);
        }
	}
}
