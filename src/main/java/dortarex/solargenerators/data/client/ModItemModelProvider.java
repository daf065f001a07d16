/*
 * Generates item models in the solargenerators namespace in two ways. blockItem gives the item of
 * a block a model whose parent is the block model of the same name. builder gives plain items a
 * one-layer model on a vanilla parent: item/generated for most of them and item/handheld for the
 * three hammers. Both helpers name the model after item.toString(), so that string also decides
 * the parent and texture paths.
 */
package dortarex.solargenerators.data.client;

import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModItems;

import net.minecraft.data.DataGenerator;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.model.generators.ItemModelBuilder;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.common.data.ExistingFileHelper;

public class ModItemModelProvider extends ItemModelProvider {
    public ModItemModelProvider(DataGenerator generator, ExistingFileHelper existingFileHelper) {
        super(generator, "solargenerators", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        // Both vanilla parents are looked up once through mcLoc and shared by every builder call
        // below.
        ModelFile generated = getExistingFile(mcLoc("item/generated"));
        ModelFile handheld = getExistingFile(mcLoc("item/handheld"));

        // ItemBlock from Block's
        blockItem(ModBlocks.strenghtend_sand.get().m_5456_());
        // m_5456_ on each block yields the Item passed to blockItem. That item's model then points
        // at solargenerators:block/<name>.
        blockItem(ModBlocks.strenghtend_glass.get().m_5456_());
        blockItem(ModBlocks.dense_ice.get().m_5456_());

        blockItem(ModBlocks.crude_structure_frame.get().m_5456_());
        blockItem(ModBlocks.heated_structure_frame.get().m_5456_());
        blockItem(ModBlocks.structure_frame.get().m_5456_());

        blockItem(ModBlocks.crude_advanced_structure_frame.get().m_5456_());
        blockItem(ModBlocks.heated_advanced_structure_frame.get().m_5456_());
        blockItem(ModBlocks.advanced_structure_frame.get().m_5456_());

        blockItem(ModBlocks.poor_strange_ore.get().m_5456_());

        // These two get item models here, although ModBlockStateProvider registers no state or
        // model for them. Their block/<name> parent is therefore not produced by that provider.
        blockItem(ModBlocks.contained_black_hole.get().m_5456_());
        blockItem(ModBlocks.stabilized_black_hole.get().m_5456_());

        blockItem(ModBlocks.black_hole_item_storage.get().m_5456_());
        blockItem(ModBlocks.black_hole_fluid_storage.get().m_5456_());
        blockItem(ModBlocks.black_hole_energy_storage.get().m_5456_());

        // Flat item models textured by item name
        builder(generated, ModItems.raw_iron_copper.get());
        // Each item here gets the generated parent and a texture at item/<name>. For example, an
        // item whose toString() is iron_plate gets a model named iron_plate with layer0 set to
        // item/iron_plate.
        builder(generated, ModItems.crude_strenghtend_iron_copper_ingot.get());
        builder(generated, ModItems.crude_enhanced_iron_copper_ingot.get());
        builder(generated, ModItems.iron_copper_ingot.get());
        builder(generated, ModItems.strenghtend_iron_copper_ingot.get());
        builder(generated, ModItems.enhanced_iron_copper_ingot.get());
        builder(generated, ModItems.control_circuit.get());
        builder(generated, ModItems.advanced_control_circuit.get());
        builder(generated, ModItems.copper_plate.get());
        builder(generated, ModItems.iron_plate.get());
        builder(generated, ModItems.poor_strange_ingot.get());
        builder(generated, ModItems.iron_copper_plate.get());
        builder(generated, ModItems.strenghtend_iron_copper_plate.get());
        builder(generated, ModItems.enhanced_iron_copper_plate.get());
        builder(generated, ModItems.raw_strange_ore.get());

        builder(generated, ModItems.strange_ingot.get());
        builder(generated, ModItems.frozen_star_heart.get());
        builder(generated, ModItems.fire_powder.get());

        builder(generated, ModItems.upgrade_base.get());
        builder(generated, ModItems.upgrade_fail_safe.get());
        builder(generated, ModItems.upgrade_efficiency.get());
        builder(generated, ModItems.upgrade_destable.get());

        //Hammers
        builder(handheld, ModItems.golden_hammer.get());
        // The three hammers use handheld instead of generated and are otherwise built the same
        // way.
        builder(handheld, ModItems.diamod_hammer.get());
        builder(handheld, ModItems.hammer.get());
    }

    /**
     * The parent is either generated or handheld. The model is named after the item's registry
     * path and uses the texture of the same name for layer0.
     */
    private ItemModelBuilder builder(ModelFile parent, Item item) {
        // Every setting is applied in this one chain. The returned builder is not used by any
        // caller in registerModels.
        return getBuilder(item.toString())
                .parent(parent)
                .texture("layer0", "item/" + item.toString());
    }

    private ItemModelBuilder blockItem(Item item) {
        // The model is named item.toString() and its parent is modLoc("block/" + name). For
        // dense_ice, the parent is solargenerators:block/dense_ice.
        return withExistingParent(item.toString(), modLoc("block/" + item.toString()));
    }
}
