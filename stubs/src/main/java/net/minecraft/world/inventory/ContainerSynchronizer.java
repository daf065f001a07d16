// Stand-in for Minecraft 1.18.2's net.minecraft.world.inventory.ContainerSynchronizer: only the data-slot part,
// which carries a server menu's data slots to its client menu.
package net.minecraft.world.inventory;

@FunctionalInterface
public interface ContainerSynchronizer {
    void sendDataChange(AbstractContainerMenu menu, int id, int value);
}
