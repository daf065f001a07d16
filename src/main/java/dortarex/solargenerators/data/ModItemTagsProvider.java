/*
 * Generates item tag data for the solargenerators namespace, adding mod items to five
 * ModTags.Items tags in m_6577_.
 */
package dortarex.solargenerators.data;

import dortarex.solargenerators.setup.ModItems;
import dortarex.solargenerators.util.ModTags;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class ModItemTagsProvider extends ItemTagsProvider {
    public ModItemTagsProvider(DataGenerator gen, @Nullable ExistingFileHelper existingFileHelper) {
        // A new ModBlockTagsProvider is built from the same generator and helper and passed to the
        // superclass together with the mod id.
        super(gen, new ModBlockTagsProvider(gen, existingFileHelper), "solargenerators", existingFileHelper);
    }

    @Override
    protected void m_6577_() {
        // Each of these four tags gets exactly one item, added by a single m_126582_ call.
        this.m_206424_(ModTags.Items.control_circuit).m_126582_(ModItems.control_circuit.get());
        this.m_206424_(ModTags.Items.advanced_control_circuit).m_126582_(ModItems.advanced_control_circuit.get());
        this.m_206424_(ModTags.Items.iron_plates).m_126582_(ModItems.iron_plate.get());
        this.m_206424_(ModTags.Items.copper_plates).m_126582_(ModItems.copper_plate.get());

        // The hammer tag is the only one here with more than one member: the three hammer items.
        this.m_206424_(ModTags.Items.hammer)
                .m_126582_(ModItems.hammer.get())
                .m_126582_(ModItems.golden_hammer.get())
                .m_126582_(ModItems.diamod_hammer.get());
    }
}
