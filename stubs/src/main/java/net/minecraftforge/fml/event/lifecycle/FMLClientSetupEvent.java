// Stand-in for Forge 1.18.2's net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent: only what the mod calls.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
