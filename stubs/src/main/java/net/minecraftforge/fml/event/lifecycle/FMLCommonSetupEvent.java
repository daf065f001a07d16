// Stand-in for Forge 1.18.2's net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent: only what the mod calls.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
