// Stand-in for Forge 1.18.2's net.minecraftforge.network.IContainerFactory: only what the mod calls.
package net.minecraftforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public interface IContainerFactory<T extends AbstractContainerMenu> {
    /** data: what the server wrote when it opened the menu (NetworkHooks.openGui). */
    T create(int windowId, Inventory inv, FriendlyByteBuf data);
}
