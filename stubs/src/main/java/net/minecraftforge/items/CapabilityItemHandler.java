// Stand-in for Forge 1.18.2's net.minecraftforge.items.CapabilityItemHandler: only what the mod calls.
package net.minecraftforge.items;

import net.minecraftforge.common.capabilities.Capability;

public class CapabilityItemHandler {
    public static final Capability<IItemHandler> ITEM_HANDLER_CAPABILITY = new Capability<>("forge:item_handler");
}
