// Stand-in for Forge: world events; Load is posted when the player enters a world.
package net.minecraftforge.event.world;

import net.minecraftforge.fml.common.eventhandler.Event;

public class WorldEvent extends Event {
	public static class Load extends WorldEvent {
	}
}
