// Stand-in for Forge: an event about the player, posted by the game stand-in's tick.
package net.minecraftforge.event.entity.player;

import net.minecraftforge.fml.common.eventhandler.Event;

public class PlayerEvent extends Event {
}
