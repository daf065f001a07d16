// Stand-in for Forge 1.18.2's net.minecraft.data.tags.ItemTagsProvider: item tags under data/<ns>/tags/items.
package net.minecraft.data.tags;

import javax.annotation.Nullable;
import net.minecraft.data.DataGenerator;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class ItemTagsProvider extends TagsProvider<Item> {
    protected final String modId;

    /** The block tags provider serves only copy(blockTag, itemTag), which the mod does not call. */
    public ItemTagsProvider(DataGenerator generator, BlockTagsProvider blockTags, String modId, @Nullable ExistingFileHelper existingFileHelper) {
        super(generator, Item::getRegistryName, "items");
        this.modId = modId;
    }

    public String m_6055_() {
        return "Item Tags: " + modId;
    }
}
