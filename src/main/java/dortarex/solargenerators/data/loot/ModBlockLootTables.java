/*
 * Declares block loot tables for data generation. addTables registers a table for each listed
 * block. Most are built from the block alone; three use a lambda that pairs the block with another
 * block or item. getKnownBlocks reports every entry of Registration.BLOCKS except the black hole
 * blocks taken out by removeUnnecessary. BlockLoot checks registered tables against that known
 * set, so a newly registered block needs an entry in addTables or a removal in removeUnnecessary.
 */
package dortarex.solargenerators.data.loot;

import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModItems;
import dortarex.solargenerators.setup.Registration;

import java.util.Collection;
import java.util.LinkedList;

import net.minecraft.data.loot.BlockLoot;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockLootTables extends BlockLoot {
    @Override
    protected void addTables() {
        // Plain blocks go through m_124288_ with only the block itself.
        m_124288_(ModBlocks.generator.get());

        m_124288_(ModBlocks.gen_frame_base_block.get());
        m_124288_(ModBlocks.gen_frame_corner_block.get());
        m_124288_(ModBlocks.gen_frame_pillar_block.get());

        m_124288_(ModBlocks.advanced_smithing_table.get());

        m_124288_(ModBlocks.heat_accumulator_unit.get());
        m_124288_(ModBlocks.star_collapser.get());
        m_124288_(ModBlocks.advanced_star_collapser.get());
        m_124288_(ModBlocks.pump_block.get());
        m_124288_(ModBlocks.melted_machine_block.get());
        m_124288_(ModBlocks.recycler.get());

        m_124288_(ModBlocks.strenghtend_sand.get());
        m_124288_(ModBlocks.strenghtend_glass.get());
        
        m_124288_(ModBlocks.crude_structure_frame.get());
        // The lambda receives the heated frame and builds its table together with the crude frame
        // block, not the heated block alone.
        m_124175_(ModBlocks.heated_structure_frame.get(),
            block -> m_124257_(block, ModBlocks.crude_structure_frame.get()));
        m_124288_(ModBlocks.structure_frame.get());

        m_124288_(ModBlocks.crude_advanced_structure_frame.get());
        // Same pairing as the basic frame: the heated advanced frame's table is built with its
        // crude counterpart.
        m_124175_(ModBlocks.heated_advanced_structure_frame.get(),
            block -> m_124257_(block, ModBlocks.crude_advanced_structure_frame.get()));
        m_124288_(ModBlocks.advanced_structure_frame.get());

        m_124288_(ModBlocks.dense_ice.get());
        // The ore's table is built with the raw_strange_ore item rather than from the ore block
        // alone.
        m_124175_(ModBlocks.poor_strange_ore.get(), block -> m_124139_(block, ModItems.raw_strange_ore.get()));

        m_124288_(ModBlocks.contained_black_hole.get());
        m_124288_(ModBlocks.stabilized_black_hole.get());
    }

    // Blocks that get no loot table
    private void removeUnnecessary(Collection<RegistryObject<Block>> ret) {
        ret.remove(ModBlocks.black_hole);
        ret.remove(ModBlocks.black_hole_item_storage);
        ret.remove(ModBlocks.black_hole_fluid_storage);
        ret.remove(ModBlocks.black_hole_energy_storage);
    }

    @Override
    protected Iterable<Block> getKnownBlocks() {
        // Copies the entries into a new list so that the removals below change only this list, not
        // the registry's own collection.
        Collection<RegistryObject<Block>> ret = new LinkedList<>();
        for (RegistryObject<Block> registryObject : Registration.BLOCKS.getEntries()) {
            ret.add(registryObject);
        }
        removeUnnecessary(ret);
        // RegistryObject::get runs lazily as the returned Iterable is walked, so every listed
        // block must already be registered by then.
        return ret.stream().map(RegistryObject::get)::iterator;
    }
}
