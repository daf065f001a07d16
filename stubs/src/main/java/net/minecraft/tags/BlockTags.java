// Stand-in for Minecraft 1.18.2's net.minecraft.tags.BlockTags: only what the mod calls.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_144282_ = create(new ResourceLocation("mineable/pickaxe")); // MINEABLE_WITH_PICKAXE
    public static final TagKey<Block> f_144283_ = create(new ResourceLocation("mineable/shovel")); // MINEABLE_WITH_SHOVEL
    public static final TagKey<Block> f_144285_ = create(new ResourceLocation("needs_iron_tool")); // NEEDS_IRON_TOOL

    // Forge's create
    public static TagKey<Block> create(ResourceLocation id) {
        return TagKey.create("block", id);
    }
}
