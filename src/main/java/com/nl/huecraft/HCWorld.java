package com.nl.huecraft;

import com.nl.huecraft.enums.Event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.WorldClient;

/**
 * Represents the world within the Minecraft game
 */
public class HCWorld {

    /**
     * Created lazily on the first getInstance call and shared by every caller afterwards.
     */
    private static HCWorld instance;
    private List<IHueCraftListener> listeners = new ArrayList<>();

    private boolean lightningStrike;

    protected HCWorld() { }

    /**
     * The instance of the HCWorld
     * @return HCWorld
     */
    public static HCWorld getInstance(){
        if(instance == null)
            instance = new HCWorld();
        return instance;
    }

    /**
     * Attaches a light controller so respective events are managed
     * @param listener the newly attached light controller
     */
    public void attachLightController(IHueCraftListener listener){
        listeners.add(listener);
    }

    /**
     * Updates the members of the world with the current state within the world
     * @param theWorld
     */
    public void updateWorld(WorldClient theWorld){
        updateLightingStrike(theWorld);
    }

    /**
     * If there is lightning within the sky
     * @return boolean
     */
    public boolean lightningStrike() {
        return lightningStrike;
    }

    /**
     * Listeners hear only transitions: a strike gives one true call and its end one false call.
     * While the LIGHTNING effect is disabled the flag stays at its last value.
     */
    private void updateLightingStrike(WorldClient theWorld){
        if(HCSettings.isEffectEnabled(Event.LIGHTNING)){
            // Any non-zero value counts as a strike.
            boolean newlightningStrike = (theWorld.func_175658_ac() == 0) ? false : true;

            if(lightningStrike != newlightningStrike){
                lightningStrike = newlightningStrike;
                for(IHueCraftListener listener : listeners)
                    listener.lightningBoltEvent(lightningStrike);
            }
        }
    }
}
