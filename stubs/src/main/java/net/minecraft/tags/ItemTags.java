// Stand-in for Minecraft 1.18.2's net.minecraft.tags.ItemTags: only what the mod calls.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    // Forge's create
    public static TagKey<Item> create(ResourceLocation id) {
        return TagKey.create("item", id);
    }
}
