/*
 * Generates the block tag data for the solargenerators namespace by filling five tags when the
 * data generator calls m_6577_. Three of the tags come from BlockTags and two from ModTags.Blocks.
 * The mod's machines, frames, storage blocks and materials are listed under BlockTags.f_144285_
 * and, with two exceptions, again under f_144282_. A list of vanilla blocks feeds
 * ModTags.Blocks.strange_transform. ModItemTagsProvider constructs its own instance of this class
 * and hands it to its superclass.
 */
package dortarex.solargenerators.data;

import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.util.ModTags;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.tags.BlockTagsProvider;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class ModBlockTagsProvider extends BlockTagsProvider {


    /**
     * Passes the mod id solargenerators to the superclass. The helper may be null, as the
     * annotation allows, and is forwarded as given.
     */
    public ModBlockTagsProvider(DataGenerator gen, @Nullable ExistingFileHelper helper) {
        super(gen, "solargenerators", helper);
    }

    /**
     * Every tag entry this provider emits is declared in this one method; nothing else in the
     * class adds entries.
     */
    @Override
    protected void m_6577_() { // addTags
        // Each chained m_126582_ adds one block to the builder that m_206424_ returned for the
        // tag. The lone trailing semicolon only ends the chain, so a new block is added by
        // inserting one more call line above it.
        this.m_206424_(BlockTags.f_144285_)
                .m_126582_(ModBlocks.advanced_star_collapser.get())
                .m_126582_(ModBlocks.gen_frame_base_block.get())
                .m_126582_(ModBlocks.gen_frame_corner_block.get())
                .m_126582_(ModBlocks.gen_frame_pillar_block.get())
                .m_126582_(ModBlocks.generator.get())
                .m_126582_(ModBlocks.advanced_smithing_table.get())
                .m_126582_(ModBlocks.heat_accumulator_unit.get())
                .m_126582_(ModBlocks.star_collapser.get())
                .m_126582_(ModBlocks.pump_block.get())
                .m_126582_(ModBlocks.melted_machine_block.get())
                .m_126582_(ModBlocks.recycler.get())
                .m_126582_(ModBlocks.strenghtend_sand.get())
                .m_126582_(ModBlocks.strenghtend_glass.get())
                .m_126582_(ModBlocks.crude_structure_frame.get()) // structure_frame
                .m_126582_(ModBlocks.heated_structure_frame.get()) // structure_frame
                .m_126582_(ModBlocks.structure_frame.get()) // structure_frame
                .m_126582_(ModBlocks.crude_advanced_structure_frame.get()) // structure_frame
                .m_126582_(ModBlocks.heated_advanced_structure_frame.get()) // structure_frame
                .m_126582_(ModBlocks.advanced_structure_frame.get()) // structure_frame
                .m_126582_(ModBlocks.dense_ice.get())
                .m_126582_(ModBlocks.poor_strange_ore.get())
                .m_126582_(ModBlocks.black_hole_item_storage.get())
                .m_126582_(ModBlocks.black_hole_fluid_storage.get())
                .m_126582_(ModBlocks.black_hole_energy_storage.get())
                ;
        // Same blocks as the list above except strenghtend_sand and strenghtend_glass, so 22 of
        // those 24 entries. A block added to one list is not copied to the other and must be
        // written into both if it belongs in both.
        this.m_206424_(BlockTags.f_144282_)
                .m_126582_(ModBlocks.advanced_star_collapser.get())
                .m_126582_(ModBlocks.gen_frame_base_block.get())
                .m_126582_(ModBlocks.gen_frame_corner_block.get())
                .m_126582_(ModBlocks.gen_frame_pillar_block.get())
                .m_126582_(ModBlocks.generator.get())
                .m_126582_(ModBlocks.advanced_smithing_table.get())
                .m_126582_(ModBlocks.heat_accumulator_unit.get())
                .m_126582_(ModBlocks.star_collapser.get())
                .m_126582_(ModBlocks.pump_block.get())
                .m_126582_(ModBlocks.melted_machine_block.get())
                .m_126582_(ModBlocks.recycler.get())
                .m_126582_(ModBlocks.crude_structure_frame.get()) // structure_frame
                .m_126582_(ModBlocks.heated_structure_frame.get()) // structure_frame
                .m_126582_(ModBlocks.structure_frame.get()) // structure_frame
                .m_126582_(ModBlocks.crude_advanced_structure_frame.get()) // structure_frame
                .m_126582_(ModBlocks.heated_advanced_structure_frame.get()) // structure_frame
                .m_126582_(ModBlocks.advanced_structure_frame.get()) // structure_frame
                .m_126582_(ModBlocks.dense_ice.get())
                .m_126582_(ModBlocks.poor_strange_ore.get())
                .m_126582_(ModBlocks.black_hole_item_storage.get())
                .m_126582_(ModBlocks.black_hole_fluid_storage.get())
                .m_126582_(ModBlocks.black_hole_energy_storage.get())
                ;
        // strenghtend_sand is the only entry here; it also sits in the f_144285_ list but not in
        // the f_144282_ list.
        this.m_206424_(BlockTags.f_144283_)
                .m_126582_(ModBlocks.strenghtend_sand.get())
                ;
        // The only tag filled from vanilla Blocks rather than ModBlocks, with eight entries.
        this.m_206424_(ModTags.Blocks.strange_transform)
                .m_126582_(Blocks.f_50493_)
                .m_126582_(Blocks.f_50069_)
                .m_126582_(Blocks.f_50122_)
                .m_126582_(Blocks.f_50228_)
                .m_126582_(Blocks.f_50334_)
                .m_126582_(Blocks.f_49992_)
                .m_126582_(Blocks.f_49994_)
                .m_126582_(Blocks.f_50440_)
                ;
        // Holds only ModBlocks.black_hole, so that block is the sole member of this tag as
        // generated here.
        this.m_206424_(ModTags.Blocks.black_hole_dont_break)
                .m_126582_(ModBlocks.black_hole.get())
                ;
    }
}
