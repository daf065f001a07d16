// Stand-in for Minecraft 1.18.2's net.minecraft.world.inventory.MenuType (with Forge's factory): only what the mod calls.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    private final IContainerFactory<T> factory;
    private ResourceLocation registryName;

    public MenuType(IContainerFactory<T> factory) {
        this.factory = factory;
    }

    // The client builds its menu from the data the server sent with the open request.
    public T create(int windowId, Inventory playerInv, FriendlyByteBuf extraData) {
        return this.factory.create(windowId, playerInv, extraData);
    }

    public ResourceLocation getRegistryName() {
        return this.registryName;
    }

    public MenuType<T> setRegistryName(ResourceLocation name) {
        this.registryName = name;
        return this;
    }

    @Override
    public String toString() {
        return String.valueOf(this.registryName);
    }
}
