// Stand-in for Minecraft 1.18.2's net.minecraft.world.item.SimpleFoiledItem: only what the mod calls.
package net.minecraft.world.item;

public class SimpleFoiledItem extends Item {
    public SimpleFoiledItem(Item.Properties properties) {
        super(properties);
    }
}
