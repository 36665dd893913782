package com.nl.huecraft;

/**
 * Receives the player and world events that HCPlayer and HCWorld raise.
 */
public interface IHueCraftListener {

	void biomeChangedEvent(HCBiome biome, int transitionTime);

	void lightLevelChangedEvent(int lightLevel, int transitionTime);

	void lowAirEvent();

	void lowHealthEvent();

	void lightningBoltEvent(boolean lightningBolt);

	void playerStateEvent(HCPlayer.State state, int transitionTime);
}
