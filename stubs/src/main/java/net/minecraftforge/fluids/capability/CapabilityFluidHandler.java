// Stand-in for Forge 1.18.2's net.minecraftforge.fluids.capability.CapabilityFluidHandler: only what the mod calls.
package net.minecraftforge.fluids.capability;

import net.minecraftforge.common.capabilities.Capability;

public class CapabilityFluidHandler {
    public static final Capability<IFluidHandler> FLUID_HANDLER_CAPABILITY = new Capability<>("forge:fluid_handler");
    public static final Capability<IFluidHandlerItem> FLUID_HANDLER_ITEM_CAPABILITY = new Capability<>("forge:fluid_handler_item");
}
