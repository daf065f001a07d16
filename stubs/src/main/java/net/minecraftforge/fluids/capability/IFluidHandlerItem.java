// Stand-in for Forge 1.18.2's net.minecraftforge.fluids.capability.IFluidHandlerItem: only what the mod calls.
package net.minecraftforge.fluids.capability;

import net.minecraft.world.item.ItemStack;

public interface IFluidHandlerItem extends IFluidHandler {
    /** The container after the fills and drains so far (a bucket turns into another item). */
    ItemStack getContainer();
}
