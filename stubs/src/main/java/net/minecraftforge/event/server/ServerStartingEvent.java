// Stand-in for Forge 1.18.2's net.minecraftforge.event.server.ServerStartingEvent: only what the mod calls.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

public class ServerStartingEvent extends Event {
}
