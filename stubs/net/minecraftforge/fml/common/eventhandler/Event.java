// Stand-in for Forge: the base type of the events that an EventBus posts.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
}
