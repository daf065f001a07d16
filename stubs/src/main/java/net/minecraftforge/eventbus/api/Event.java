// Stand-in for Forge 1.18.2's net.minecraftforge.eventbus.api.Event: only what the mod calls.
package net.minecraftforge.eventbus.api;

public class Event {
}
