// Stand-in for Forge 1.18.2's net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent: only what the mod calls.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
}
