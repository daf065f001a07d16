// Stand-in for Minecraft 1.18.2's net.minecraft.world.Container: only what the mod and the stand-in's slots and menus call.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    // getContainerSize
    int m_6643_();

    // getItem
    ItemStack m_8020_(int slot);

    // removeItemNoUpdate: takes the whole slot
    ItemStack m_8016_(int slot);

    // setItem
    void m_6836_(int slot, ItemStack stack);

    // getMaxStackSize
    default int m_6893_() {
        return 64;
    }

    // setChanged
    void m_6596_();
}
