/*
 * Generates block state and model data in the solargenerators namespace for thirteen blocks. Nine
 * use simpleBlock and four use axisBlock with separate side and end textures. Of the structure
 * frames, the crude and heated variants are axis blocks, while plain structure_frame and
 * advanced_structure_frame use simpleBlock.
 */
package dortarex.solargenerators.data.client;

import dortarex.solargenerators.setup.ModBlocks;

import net.minecraft.data.DataGenerator;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

public class ModBlockStateProvider extends BlockStateProvider {
    public ModBlockStateProvider(DataGenerator gen, ExistingFileHelper exFileHelper) {
        super(gen, "solargenerators", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        simpleBlock(ModBlocks.strenghtend_sand.get());
        simpleBlock(ModBlocks.strenghtend_glass.get());
        simpleBlock(ModBlocks.dense_ice.get());
        simpleBlock(ModBlocks.poor_strange_ore.get());

        // Only the crude and heated frame variants get an axis-oriented model; the finished
        // structure_frame uses a single model on every face.
        simpleBlock(ModBlocks.structure_frame.get());
        // axisBlock takes the side texture first, then the end texture. modLoc places both in the
        // solargenerators namespace, for example solargenerators:block/crude_structure_frame and
        // solargenerators:block/crude_structure_frame_top. These strings are not derived from the
        // block, so renaming a block means editing both paths by hand.
        axisBlock(ModBlocks.crude_structure_frame.get(),
                modLoc("block/crude_structure_frame"),
                modLoc("block/crude_structure_frame_top"));
        axisBlock(ModBlocks.heated_structure_frame.get(),
                modLoc("block/heated_structure_frame"),
                modLoc("block/heated_structure_frame_top"));

        simpleBlock(ModBlocks.advanced_structure_frame.get());
        axisBlock(ModBlocks.crude_advanced_structure_frame.get(),
                modLoc("block/crude_advanced_structure_frame"),
                modLoc("block/crude_advanced_structure_frame_top"));
        axisBlock(ModBlocks.heated_advanced_structure_frame.get(),
                modLoc("block/heated_advanced_structure_frame"),
                modLoc("block/heated_advanced_structure_frame_top"));

        simpleBlock(ModBlocks.black_hole_item_storage.get());
        simpleBlock(ModBlocks.black_hole_fluid_storage.get());
        simpleBlock(ModBlocks.black_hole_energy_storage.get());
    }
}
