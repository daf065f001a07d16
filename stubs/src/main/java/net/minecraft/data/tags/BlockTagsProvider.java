// Stand-in for Forge 1.18.2's net.minecraft.data.tags.BlockTagsProvider: block tags under data/<ns>/tags/blocks.
package net.minecraft.data.tags;

import javax.annotation.Nullable;
import net.minecraft.data.DataGenerator;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class BlockTagsProvider extends TagsProvider<Block> {
    protected final String modId;

    /**
     * existingFileHelper is ignored; Forge passes it on to its tags provider.
     */
    public BlockTagsProvider(DataGenerator generator, String modId, @Nullable ExistingFileHelper existingFileHelper) {
        super(generator, Block::getRegistryName, "blocks");
        this.modId = modId;
    }

    public String m_6055_() {
        return "Block Tags: " + modId;
    }
}
