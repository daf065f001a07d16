/*
 * Generates the mod's recipes as data: the entry method hands one recipe consumer to five helpers
 * and also adds one smithing upgrade itself. Each helper builds a family of recipes with a library
 * or mod builder and passes every finished recipe to that same consumer. Several items pass
 * through more than one family, for example raw_iron_copper, which is made shapeless, cooked into
 * iron_copper_ingot and then hammered into iron_copper_plate. The consumer is the only shared
 * state, and recipe ids must stay unique across all helpers, which is why many calls add a suffix
 * such as _solar_recycling or _advanced_smithing to their id.
 */
package dortarex.solargenerators.data;

import dortarex.solargenerators.blocks.SolarGeneratorTier1;
import dortarex.solargenerators.data.custom.AdvancedSmithingRecipeBuilder;
import dortarex.solargenerators.data.custom.RecylingRecipeBuilder;
import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModItems;
import dortarex.solargenerators.util.IngredientWithChance;
import dortarex.solargenerators.util.ModTags;

import java.util.function.Consumer;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.data.recipes.SimpleCookingRecipeBuilder;
import net.minecraft.data.recipes.UpgradeRecipeBuilder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.crafting.conditions.IConditionBuilder;

/**
 * Holds no state of its own: each run of the generation method reads items and blocks through the
 * get() calls on ModItems and ModBlocks and writes the recipes straight to the consumer it is
 * given, so running it twice produces the same set again.
 */
public class ModRecipeProvider extends RecipeProvider implements IConditionBuilder {

    /**
     * Passes the generator to RecipeProvider, which uses it to find where the produced recipe
     * files are written; nothing else needs setting up before generation.
     */
    public ModRecipeProvider(DataGenerator gen) {
        super(gen);
    }

    /**
     * RecipeProvider calls this with the consumer that collects every recipe. The helpers run in a
     * fixed order, but none reads what another wrote, so the order only sets the sequence in which
     * recipes reach the consumer. RecipeProvider rejects a repeated recipe id with an exception,
     * so every id produced across all helpers and the upgrade below must be distinct.
     */
    @Override
    protected void m_176531_(Consumer<FinishedRecipe> con) {
        //Crafting Recipes
        shapedCrafting(con);
        // The shapeless recipes make the raw and crude materials that the cooking and smithing
        // helpers turn into ingots; that link exists only through the shared item references, not
        // through call order.
        shapelessCrafting(con);
        // The cooking helper passes an explicit id for each recipe, unlike the grid helpers, which
        // save without one.
        blastingCrafting(con);
        // Recycling ids are the recycled item's id string plus _solar_recycling, so inputs such as
        // star_container, which also have a grid recipe, get a second id that does not clash.
        recyclingCrafting(con);
        // advancedSmithing also makes ModBlocks.generator from generator_frame and star_container,
        // the same base and addition as the upgrade recipe built next; the two recipes share a
        // result, so they are told apart only by their _advanced_smithing and _smithing id
        // suffixes.
        advancedSmithing(con);

        //Upgrade Recipes
        UpgradeRecipeBuilder.m_126385_(
                Ingredient.m_43929_(ModItems.generator_frame.get()),
                Ingredient.m_43929_(ModItems.star_container.get()),
                ModBlocks.generator.get().m_5456_())
                .m_126389_("has_generator_frame", m_125977_(ModItems.generator_frame.get()))
                .m_126392_(con, m_176632_(ModBlocks.generator.get()) + "_smithing");
    }

    /**
     * Builds every shaped grid recipe. In each block a char key is bound to an ingredient, the
     * three strings are the grid rows in which each character must be a bound key or a space for
     * an empty slot, and the quoted has_ name labels the unlock criterion. Each recipe is saved
     * with only the consumer and no id string, so its id is taken from the result item; a result
     * must therefore appear once among these grid recipes, and all shaped and shapeless results
     * here are different.
     */
    private void shapedCrafting(Consumer<FinishedRecipe> con) {

        //Hammers
        ShapedRecipeBuilder.m_126116_(ModItems.hammer.get())
                .m_126127_('i', Items.f_42416_)
                .m_126127_('s', Items.f_42398_)
                .m_126130_(" ii")
                .m_126130_(" si")
                .m_126130_("s  ")
                .m_142284_("has_iron_ingot", m_125977_(Items.f_42416_))
                .m_176498_(con);
        // Same hammer layout as the recipe above with a different 'i' item: " ii", " si" and "s  "
        // hold three 'i' and two 's', so each hammer costs three of its metal and two of the 's'
        // item.
        ShapedRecipeBuilder.m_126116_(ModItems.golden_hammer.get())
                .m_126127_('i', Items.f_42417_)
                .m_126127_('s', Items.f_42398_)
                .m_126130_(" ii")
                .m_126130_(" si")
                .m_126130_("s  ")
                .m_142284_("has_gold_ingot", m_125977_(Items.f_42417_))
                .m_176498_(con);
        // Third hammer with the same layout. The plate recipes and the hammer smithing recipes
        // accept ModTags.Items.hammer instead of naming a hammer, so which items count as a hammer
        // there is set by that tag, not by these recipes.
        ShapedRecipeBuilder.m_126116_(ModItems.diamod_hammer.get())
                .m_126127_('i', Items.f_42415_)
                .m_126127_('s', Items.f_42398_)
                .m_126130_(" ii")
                .m_126130_(" si")
                .m_126130_("s  ")
                .m_142284_("has_diamond", m_125977_(Items.f_42415_))
                .m_176498_(con);

        //Frames
        ShapedRecipeBuilder.m_126116_(ModBlocks.crude_structure_frame.get())
                .m_126127_('i', ModItems.iron_copper_plate.get())
                .m_126127_('s', ModItems.strenghtend_iron_copper_plate.get())
                .m_126127_('g', ModBlocks.strenghtend_glass.get())
                .m_126130_("igi")
                .m_126130_("gsg")
                .m_126130_("igi")
                .m_142284_("has_strenghtend_iron_copper_plate", m_125977_(ModItems.strenghtend_iron_copper_plate.get()))
                .m_176498_(con);
        // Uses heated_structure_frame, which blastingCrafting cooks from crude_structure_frame
        // above, so this frame sits one step further down that chain. The rows "shs", "hih", "shs"
        // need four 'h', four strenghtend_iron_copper_plate and one enhanced_iron_copper_ingot in
        // the centre.
        ShapedRecipeBuilder.m_126116_(ModBlocks.crude_advanced_structure_frame.get())
                .m_126127_('i', ModItems.enhanced_iron_copper_ingot.get())
                .m_126127_('s', ModItems.strenghtend_iron_copper_plate.get())
                .m_126127_('h', ModBlocks.heated_structure_frame.get())
                .m_126130_("shs")
                .m_126130_("hih")
                .m_126130_("shs")
                .m_142284_("has_enhanced_iron_copper_ingot", m_125977_(ModItems.enhanced_iron_copper_ingot.get()))
                .m_176498_(con);

        //Star Container
        ShapedRecipeBuilder.m_126116_(ModItems.star_container.get())
                .m_126127_('n', Items.f_42686_)
                .m_126127_('s', ModBlocks.structure_frame.get())
                .m_126127_('g', ModBlocks.strenghtend_glass.get())
                .m_126130_("sgs")
                .m_126130_("gng")
                .m_126130_("sgs")
                .m_142284_("has_nether_star", m_125977_(Items.f_42686_))
                .m_176498_(con);

        //Circuits
        ShapedRecipeBuilder.m_126116_(ModItems.control_circuit.get())
                .m_126127_('i', ModItems.iron_plate.get())
                .m_126127_('c', ModItems.copper_plate.get())
                .m_126127_('r', Items.f_42451_)
                .m_126130_("rir")
                .m_126130_("ccc")
                .m_126130_("rir")
                .m_142284_("has_iron_plate", m_125977_(ModItems.iron_plate.get()))
                .m_176498_(con);
        // Consumes two control_circuit from the recipe above: "rcr" on the top and bottom rows
        // places four 'r' and two circuits, and "ggg" places three Items.f_42417_ in the middle.
        ShapedRecipeBuilder.m_126116_(ModItems.advanced_control_circuit.get())
                .m_126127_('c', ModItems.control_circuit.get())
                .m_126127_('r', Blocks.f_50330_)
                .m_126127_('g', Items.f_42417_)
                .m_126130_("rcr")
                .m_126130_("ggg")
                .m_126130_("rcr")
                .m_142284_("has_control_circuit", m_125977_(ModItems.control_circuit.get()))
                .m_176498_(con);

        //Generator Items
        ShapedRecipeBuilder.m_126116_(ModItems.generator_frame.get())
                .m_126127_('c', ModItems.advanced_control_circuit.get())
                .m_126127_('s', ModBlocks.advanced_structure_frame.get())
                .m_126127_('e', ModItems.enhanced_iron_copper_plate.get())
                .m_126130_("ese")
                .m_126130_("c c")
                .m_126130_("ese")
                .m_142284_("has_advanced_structure_frame", m_125977_(ModBlocks.advanced_structure_frame.get()))
                .m_176498_(con);
        // "pcp", "bsb", "pcp" take four iron_copper_plate, two control_circuit, two Items.f_42446_
        // and one structure_frame in the centre; structure_frame comes from the hammer smithing
        // step on heated_structure_frame.
        ShapedRecipeBuilder.m_126116_(ModBlocks.pump_block.get())
                .m_126127_('c', ModItems.control_circuit.get())
                .m_126127_('s', ModBlocks.structure_frame.get())
                .m_126127_('p', ModItems.iron_copper_plate.get())
                .m_126127_('b', Items.f_42446_)
                .m_126130_("pcp")
                .m_126130_("bsb")
                .m_126130_("pcp")
                .m_142284_("has_structure_frame", m_125977_(ModBlocks.structure_frame.get()))
                .m_176498_(con);
        // "cac", "asa", "cac" take four advanced_control_circuit, four advanced_structure_frame
        // and one star_container in the centre; its recycling list returns only these same three
        // items.
        ShapedRecipeBuilder.m_126116_(ModBlocks.star_collapser.get())
                .m_126127_('s', ModItems.star_container.get())
                .m_126127_('a', ModBlocks.advanced_structure_frame.get())
                .m_126127_('c', ModItems.advanced_control_circuit.get())
                .m_126130_("cac")
                .m_126130_("asa")
                .m_126130_("cac")
                .m_142284_("has_advanced_structure_frame", m_125977_(ModBlocks.advanced_structure_frame.get()))
                .m_176498_(con);

        //Heat Gen
        ShapedRecipeBuilder.m_126116_(ModBlocks.heat_accumulator_unit.get())
                .m_126127_('c', Blocks.f_152504_)
                .m_126127_('i', ModItems.iron_copper_ingot.get())
                .m_126127_('b', Blocks.f_50730_)
                .m_126130_("ici")
                .m_126130_("bcb")
                .m_126130_("ici")
                .m_142284_("has_iron_copper_ingot", m_125977_(ModItems.iron_copper_ingot.get()))
                .m_176498_(con);
        // Rows "psp", "ici", "psp" place four 'p', two 's', two 'i' and one 'c' in the centre; the
        // unlock is tied to strenghtend_iron_copper_ingot, the cooked form of
        // crude_strenghtend_iron_copper_ingot.
        ShapedRecipeBuilder.m_126116_(ModItems.heat_container.get())
                .m_126127_('c', Blocks.f_152504_)
                .m_126127_('p', ModItems.iron_copper_plate.get())
                .m_126127_('s', ModItems.strenghtend_iron_copper_ingot.get())
                .m_126127_('i', ModItems.iron_copper_ingot.get())
                .m_126130_("psp")
                .m_126130_("ici")
                .m_126130_("psp")
                .m_142284_("has_strenghtend_iron_copper_ingot", m_125977_(ModItems.strenghtend_iron_copper_ingot.get()))
                .m_176498_(con);

        //Generator Frame Blocks
        ShapedRecipeBuilder.m_126116_(ModBlocks.gen_frame_base_block.get())
                .m_126127_('a', ModItems.advanced_control_circuit.get())
                .m_126127_('s', ModBlocks.advanced_structure_frame.get())
                .m_126127_('c', ModItems.control_circuit.get())
                .m_126127_('i', ModItems.iron_copper_ingot.get())
                .m_126127_('p', ModItems.strenghtend_iron_copper_plate.get())
                .m_126130_("cia")
                .m_126130_("psp")
                .m_126130_("aic")
                .m_142284_("has_advanced_structure_frame", m_125977_(ModBlocks.advanced_structure_frame.get()))
                .m_176498_(con);
        // Corner and pillar share the "ici", "psp", "ici" layout and the keys s, i and p; they
        // differ only in 'c', which is control_circuit here and advanced_control_circuit for the
        // pillar, and their recycling lists differ in the same way.
        ShapedRecipeBuilder.m_126116_(ModBlocks.gen_frame_corner_block.get())
                .m_126127_('s', ModBlocks.structure_frame.get())
                .m_126127_('c', ModItems.control_circuit.get())
                .m_126127_('i', ModItems.iron_copper_plate.get())
                .m_126127_('p', ModItems.strenghtend_iron_copper_plate.get())
                .m_126130_("ici")
                .m_126130_("psp")
                .m_126130_("ici")
                .m_142284_("has_strenghtend_iron_copper_plate", m_125977_(ModItems.strenghtend_iron_copper_plate.get()))
                .m_176498_(con);
        // Identical grid shape to the corner recipe with 'c' bound to advanced_control_circuit;
        // each result has its own id, so the repeated layout causes no id clash.
        ShapedRecipeBuilder.m_126116_(ModBlocks.gen_frame_pillar_block.get())
                .m_126127_('s', ModBlocks.structure_frame.get())
                .m_126127_('c', ModItems.advanced_control_circuit.get())
                .m_126127_('i', ModItems.iron_copper_plate.get())
                .m_126127_('p', ModItems.strenghtend_iron_copper_plate.get())
                .m_126130_("ici")
                .m_126130_("psp")
                .m_126130_("ici")
                .m_142284_("has_strenghtend_iron_copper_plate", m_125977_(ModItems.strenghtend_iron_copper_plate.get()))
                .m_176498_(con);

        //Proto Star
        ShapedRecipeBuilder.m_126116_(ModItems.proto_star.get())
                .m_126127_('d', ModItems.frozen_star_heart.get())
                .m_126127_('p', ModItems.fire_powder.get())
                .m_126130_("ppp")
                .m_126130_("pdp")
                .m_126130_("ppp")
                .m_142284_("has_frozen_star_heart", m_125977_(ModItems.frozen_star_heart.get()))
                .m_176498_(con);

        //Black Hole and Related machines
        ShapedRecipeBuilder.m_126116_(ModBlocks.advanced_smithing_table.get())
                .m_126127_('i', Items.f_42416_)
                .m_126127_('b', Blocks.f_50075_)
                .m_126127_('s', Blocks.f_50625_)
                .m_126130_("bbb")
                .m_126130_("isi")
                .m_126130_("i i")
                .m_142284_("has_smithing_table", m_125977_(Blocks.f_50625_))
                .m_176498_(con);
        // Upgrades an existing star_collapser placed in the centre, ringed by four
        // poor_strange_ingot in the corners and four strange_ingot on the edges.
        ShapedRecipeBuilder.m_126116_(ModBlocks.advanced_star_collapser.get())
                .m_126127_('p', ModItems.poor_strange_ingot.get())
                .m_126127_('s', ModItems.strange_ingot.get())
                .m_126127_('a', ModBlocks.star_collapser.get())
                .m_126130_("psp")
                .m_126130_("sas")
                .m_126130_("psp")
                .m_142284_("has_strange_ingot", m_125977_(ModItems.strange_ingot.get()))
                .m_176498_(con);
        // " s " leaves the outer slots of the top row empty, so the grid takes one strange_ingot,
        // two advanced_control_circuit beside one contained_black_hole, and three Blocks.f_50075_
        // along the bottom row.
        ShapedRecipeBuilder.m_126116_(ModBlocks.stabilized_black_hole.get())
                .m_126127_('b', ModBlocks.contained_black_hole.get())
                .m_126127_('i', Blocks.f_50075_)
                .m_126127_('c', ModItems.advanced_control_circuit.get())
                .m_126127_('s', ModItems.strange_ingot.get())
                .m_126130_(" s ")
                .m_126130_("cbc")
                .m_126130_("iii")
                .m_142284_("has_contained_black_hole", m_125977_(ModBlocks.contained_black_hole.get()))
                .m_176498_(con);
        // The three black hole storage recipes share the "pcp", "aba", "pcp" layout around one
        // stabilized_black_hole; only the 'c' binding changes between them, so each costs four
        // enhanced_iron_copper_plate, two advanced_control_circuit and two of its 'c' item.
        ShapedRecipeBuilder.m_126116_(ModBlocks.black_hole_item_storage.get())
                .m_126127_('b', ModBlocks.stabilized_black_hole.get())
                .m_126127_('c', Blocks.f_50087_)
                .m_126127_('a', ModItems.advanced_control_circuit.get())
                .m_126127_('p', ModItems.enhanced_iron_copper_plate.get())
                .m_126130_("pcp")
                .m_126130_("aba")
                .m_126130_("pcp")
                .m_142284_("has_stabilized_black_hole", m_125977_(ModBlocks.stabilized_black_hole.get()))
                .m_176498_(con);
        // Same layout as the item storage recipe with 'c' bound to Items.f_42446_, the same item
        // pump_block binds to 'b'.
        ShapedRecipeBuilder.m_126116_(ModBlocks.black_hole_fluid_storage.get())
                .m_126127_('b', ModBlocks.stabilized_black_hole.get())
                .m_126127_('c', Items.f_42446_)
                .m_126127_('a', ModItems.advanced_control_circuit.get())
                .m_126127_('p', ModItems.enhanced_iron_copper_plate.get())
                .m_126130_("pcp")
                .m_126130_("aba")
                .m_126130_("pcp")
                .m_142284_("has_stabilized_black_hole", m_125977_(ModBlocks.stabilized_black_hole.get()))
                .m_176498_(con);
        // Here 'c' is gen_frame_base_block, itself a shaped recipe above, so this block consumes
        // two complete base blocks on top of the stabilized_black_hole.
        ShapedRecipeBuilder.m_126116_(ModBlocks.black_hole_energy_storage.get())
                .m_126127_('b', ModBlocks.stabilized_black_hole.get())
                .m_126127_('c', ModBlocks.gen_frame_base_block.get())
                .m_126127_('a', ModItems.advanced_control_circuit.get())
                .m_126127_('p', ModItems.enhanced_iron_copper_plate.get())
                .m_126130_("pcp")
                .m_126130_("aba")
                .m_126130_("pcp")
                .m_142284_("has_stabilized_black_hole", m_125977_(ModBlocks.stabilized_black_hole.get()))
                .m_176498_(con);

        //Recycler
        ShapedRecipeBuilder.m_126116_(ModBlocks.recycler.get())
                .m_126127_('s', ModBlocks.structure_frame.get())
                .m_126127_('a', ModItems.advanced_control_circuit.get())
                .m_126127_('c', ModItems.control_circuit.get())
                .m_126127_('p', ModItems.strenghtend_iron_copper_plate.get())
                .m_126127_('d', ModItems.iron_copper_plate.get())
                .m_126130_("pdp")
                .m_126130_("csa")
                .m_126130_("pdp")
                .m_142284_("has_structure_frame", m_125977_(ModBlocks.structure_frame.get()))
                .m_176498_(con);

        //====================
        //Crafting Only Items
        //====================
        ShapedRecipeBuilder.m_126116_(ModItems.black_hole_containment_unit.get())
                .m_126127_('g', ModItems.generator_frame.get())
                .m_126127_('a', ModItems.advanced_control_circuit.get())
                .m_126127_('p', ModItems.poor_strange_ingot.get())
                .m_126127_('s', ModItems.strange_ingot.get())
                .m_126130_(" a ")
                .m_126130_("pgp")
                .m_126130_("sss")
                .m_142284_("has_strange_ingot", m_125977_(ModItems.strange_ingot.get()))
                .m_176498_(con);
        // Takes two whole star_container at the ends of the middle row with fire_powder between
        // them, plus four strenghtend_iron_copper_plate and two iron_plate on the outer rows.
        ShapedRecipeBuilder.m_126116_(ModItems.portable_star_container.get())
                .m_126127_('s', ModItems.strenghtend_iron_copper_plate.get())
                .m_126127_('c', ModItems.star_container.get())
                .m_126127_('f', ModItems.fire_powder.get())
                .m_126127_('i', ModItems.iron_plate.get())
                .m_126130_("sis")
                .m_126130_("cfc")
                .m_126130_("sis")
                .m_142284_("has_star_container", m_125977_(ModItems.star_container.get()))
                .m_176498_(con);

        //====================
        //Upgades
        //====================
        ShapedRecipeBuilder.m_126116_(ModItems.upgrade_base.get())
                .m_126127_('a', Items.f_151049_)
                .m_126127_('c', Blocks.f_50129_)
                .m_126127_('r', Items.f_151053_)
                .m_126127_('g', Items.f_42496_)
                .m_126130_("grg")
                .m_126130_("cac")
                .m_126130_("grg")
                .m_142284_("has_amethyst_shard", m_125977_(Items.f_151049_))
                .m_176498_(con);
        // The three upgrade recipes share "csc", "rbr", "csc" around one upgrade_base and differ
        // only in 'c'; each takes four of its 'c' item, two strenghtend_iron_copper_ingot and two
        // Items.f_42451_, the same item control_circuit uses for 'r'.
        ShapedRecipeBuilder.m_126116_(ModItems.upgrade_fail_safe.get())
                .m_126127_('b', ModItems.upgrade_base.get())
                .m_126127_('s', ModItems.strenghtend_iron_copper_ingot.get())
                .m_126127_('c', Items.f_42534_)
                .m_126127_('r', Items.f_42451_)
                .m_126130_("csc")
                .m_126130_("rbr")
                .m_126130_("csc")
                .m_142284_("has_upgrade_base", m_125977_(ModItems.upgrade_base.get()))
                .m_176498_(con);
        // Same upgrade layout with Items.f_42417_ as 'c', the item that golden_hammer and
        // advanced_control_circuit also use.
        ShapedRecipeBuilder.m_126116_(ModItems.upgrade_efficiency.get())
                .m_126127_('b', ModItems.upgrade_base.get())
                .m_126127_('s', ModItems.strenghtend_iron_copper_ingot.get())
                .m_126127_('c', Items.f_42417_)
                .m_126127_('r', Items.f_42451_)
                .m_126130_("csc")
                .m_126130_("rbr")
                .m_126130_("csc")
                .m_142284_("has_upgrade_base", m_125977_(ModItems.upgrade_base.get()))
                .m_176498_(con);
        // Same upgrade layout again with Blocks.f_50259_ as 'c', a block that
        // raw_enhanced_iron_copper_ingot also consumes.
        ShapedRecipeBuilder.m_126116_(ModItems.upgrade_destable.get())
                .m_126127_('b', ModItems.upgrade_base.get())
                .m_126127_('s', ModItems.strenghtend_iron_copper_ingot.get())
                .m_126127_('c', Blocks.f_50259_)
                .m_126127_('r', Items.f_42451_)
                .m_126130_("csc")
                .m_126130_("rbr")
                .m_126130_("csc")
                .m_142284_("has_upgrade_base", m_125977_(ModItems.upgrade_base.get()))
                .m_176498_(con);
    }
    /**
     * Builds the shapeless recipes, where only the set of ingredients matters, not their places.
     * An ingredient added with a count fills that many slots, so the total per recipe must stay at
     * nine or fewer to fit the crafting grid. The plate recipes add ModTags.Items.hammer as an
     * ingredient, which accepts any item in that tag. The first recipe yields two raw_iron_copper
     * from four inputs: two Items.f_41830_, one Items.f_151052_ and one Items.f_42416_.
     */
    private void shapelessCrafting (Consumer<FinishedRecipe> con) {

        //Ingots
        ShapelessRecipeBuilder.m_126191_(ModItems.raw_iron_copper.get(), 2)
                .m_126211_(Items.f_41830_, 2)
                .m_126209_(Items.f_151052_)
                .m_126209_(Items.f_42416_)
                .m_142284_("has_iron_ingot", m_125977_(Items.f_42416_))
                .m_176498_(con);
        // Fills all nine slots, 3 + 2 + 2 + 2 inputs, with two iron_copper_ingot cooked from
        // raw_iron_copper; any extra ingredient would push the recipe past the grid.
        ShapelessRecipeBuilder.m_126189_(ModItems.crude_strenghtend_iron_copper_ingot.get())
                .m_126211_(Items.f_41830_, 3)
                .m_126211_(Items.f_42415_, 2)
                .m_126211_(Blocks.f_50080_, 2)
                .m_126211_(ModItems.iron_copper_ingot.get(), 2)
                .m_142284_("has_iron_copper_ingot", m_125977_(ModItems.iron_copper_ingot.get()))
                .m_176498_(con);
        // Also exactly nine inputs, 1 + 2 + 2 + 2 + 2, including two
        // strenghtend_iron_copper_ingot. The result is cooked into
        // crude_enhanced_iron_copper_ingot by blastingCrafting and then hammered into
        // enhanced_iron_copper_ingot by advancedSmithing.
        ShapelessRecipeBuilder.m_126189_(ModItems.raw_enhanced_iron_copper_ingot.get())
                .m_126209_(Items.f_41830_)
                .m_126211_(Blocks.f_50090_, 2)
                .m_126211_(Blocks.f_50259_, 2)
                .m_126211_(ModItems.strenghtend_iron_copper_ingot.get(), 2)
                .m_126211_(Items.f_42686_, 2)
                .m_142284_("has_strenghtend_iron_copper_ingot", m_125977_(ModItems.strenghtend_iron_copper_ingot.get()))
                .m_176498_(con);

        //Plates
        ShapelessRecipeBuilder.m_126189_(ModItems.iron_copper_plate.get())
                .m_206419_(ModTags.Items.hammer)
                .m_126209_(ModItems.iron_copper_ingot.get())
                .m_142284_("has_iron_copper_ingot", m_125977_(ModItems.iron_copper_ingot.get()))
                .m_176498_(con);
        // Plate recipes pair one ingot with the hammer tag; with no count given, the
        // single-argument factory yields one plate per ingot, as the recipe above does.
        ShapelessRecipeBuilder.m_126189_(ModItems.strenghtend_iron_copper_plate.get())
                .m_206419_(ModTags.Items.hammer)
                .m_126209_(ModItems.strenghtend_iron_copper_ingot.get())
                .m_142284_("has_strenghtend_iron_copper_ingot", m_125977_(ModItems.strenghtend_iron_copper_ingot.get()))
                .m_176498_(con);
        // enhanced_iron_copper_ingot is produced by the hammer smithing recipe in
        // advancedSmithing, not by a grid recipe, so this plate depends on that smithing step.
        ShapelessRecipeBuilder.m_126189_(ModItems.enhanced_iron_copper_plate.get())
                .m_206419_(ModTags.Items.hammer)
                .m_126209_(ModItems.enhanced_iron_copper_ingot.get())
                .m_142284_("has_enhanced_iron_copper_ingot", m_125977_(ModItems.enhanced_iron_copper_ingot.get()))
                .m_176498_(con);

        //Blocks
        ShapelessRecipeBuilder.m_126189_(ModBlocks.strenghtend_sand.get())
                .m_126209_(Items.f_41830_)
                .m_126209_(Items.f_42749_)
                .m_126209_(Items.f_41904_)
                .m_126209_(Items.f_42692_)
                .m_142284_("has_quartz", m_125977_(Items.f_42692_))
                .m_176498_(con);
        // Nine Blocks.f_50568_ make one dense_ice, and the next recipe takes nine dense_ice for
        // one frozen_star_heart, so a heart costs 81 of that block; proto_star then surrounds one
        // heart with eight fire_powder.
        ShapelessRecipeBuilder.m_126189_(ModBlocks.dense_ice.get())
                .m_126211_(Blocks.f_50568_, 9)
                .m_142284_("has_blue_ice", m_125977_(Blocks.f_50568_))
                .m_176498_(con);


        //Misc Items
        ShapelessRecipeBuilder.m_126189_(ModItems.frozen_star_heart.get())
                .m_126211_(ModBlocks.dense_ice.get(), 9)
                .m_142284_("has_dense_ice", m_125977_(ModBlocks.dense_ice.get()))
                .m_176498_(con);
        // fire_powder, made from three single items, is used by proto_star and
        // portable_star_container among the shaped recipes.
        ShapelessRecipeBuilder.m_126189_(ModItems.fire_powder.get())
                .m_126209_(Items.f_42593_)
                .m_126209_(Items.f_42525_)
                .m_126209_(Items.f_42613_)
                .m_142284_("has_blaze_powder", m_125977_(Items.f_42593_))
                .m_176498_(con);

        //Default Plates
        ShapelessRecipeBuilder.m_126189_(ModItems.iron_plate.get())
                .m_206419_(ModTags.Items.hammer)
                .m_126209_(Items.f_42416_)
                .m_142284_("has_iron_ingot", m_125977_(Items.f_42416_))
                .m_176498_(con);
        // iron_plate and copper_plate from these two recipes are the 'i' and 'c' of
        // control_circuit, so control_circuit and everything built from it trace back to these
        // hammer recipes.
        ShapelessRecipeBuilder.m_126189_(ModItems.copper_plate.get())
                .m_206419_(ModTags.Items.hammer)
                .m_126209_(Items.f_151052_)
                .m_142284_("has_copper_ingot", m_125977_(Items.f_151052_))
                .m_176498_(con);
    }
    /**
     * Builds the cooking recipes. Each call passes the input ingredient, the result, an experience
     * value and a cooking time in ticks to SimpleCookingRecipeBuilder, then saves with an explicit
     * id string built by m_176668_ from the result. Times here range from 150 to 300 ticks and
     * experience from 0.5 to 1.0.
     */
    private void blastingCrafting (Consumer<FinishedRecipe> con) {
        // 150 ticks is 7.5 seconds at the game's 20 ticks per second; this cooks the shapeless
        // raw_iron_copper into iron_copper_ingot, the base metal for the plates and frames.
        SimpleCookingRecipeBuilder.m_126267_(
                Ingredient.m_43929_(ModItems.raw_iron_copper.get()),
                ModItems.iron_copper_ingot.get(), 0.5F, 150
        ).m_142284_("has_raw_copper_iron_ingot", m_125977_(ModItems.raw_iron_copper.get()))
                .m_176500_(con, m_176668_(ModItems.iron_copper_ingot.get()));

        // Turns the nine-input crude ingot from shapelessCrafting into
        // strenghtend_iron_copper_ingot, the ingot behind the strenghtend plates, heat_container
        // and the three upgrades.
        SimpleCookingRecipeBuilder.m_126267_(
                Ingredient.m_43929_(ModItems.crude_strenghtend_iron_copper_ingot.get()),
                ModItems.strenghtend_iron_copper_ingot.get(), 0.5F, 200
        ).m_142284_("has_crude_strenghtend_copper_iron", m_125977_(ModItems.crude_strenghtend_iron_copper_ingot.get()))
                .m_176500_(con, m_176668_(ModItems.strenghtend_iron_copper_ingot.get()));

        // The result is still a crude form: crude_enhanced_iron_copper_ingot has to go through the
        // hammer smithing recipe in advancedSmithing to become enhanced_iron_copper_ingot.
        SimpleCookingRecipeBuilder.m_126267_(
                Ingredient.m_43929_(ModItems.raw_enhanced_iron_copper_ingot.get()),
                ModItems.crude_enhanced_iron_copper_ingot.get(), 0.5F, 250
        ).m_142284_("has_raw_enhanced_copper_iron_ingot", m_125977_(ModItems.raw_enhanced_iron_copper_ingot.get()))
                .m_176500_(con, m_176668_(ModItems.crude_enhanced_iron_copper_ingot.get()));

        // strenghtend_glass made here is the 'g' of crude_structure_frame and star_container, and
        // the star_container recycling list can hand it back.
        SimpleCookingRecipeBuilder.m_126267_(
                Ingredient.m_43929_(ModBlocks.strenghtend_sand.get()),
                ModBlocks.strenghtend_glass.get(), 0.5F, 150
        ).m_142284_("has_strenghtend_sand", m_125977_(ModBlocks.strenghtend_sand.get()))
                .m_176500_(con, m_176668_(ModBlocks.strenghtend_glass.get()));

        // Cooks the whole crude_structure_frame block into heated_structure_frame, which feeds two
        // paths: the hammer smithing recipe that yields structure_frame, and the 'h' key of
        // crude_advanced_structure_frame.
        SimpleCookingRecipeBuilder.m_126267_(
                Ingredient.m_43929_(ModBlocks.crude_structure_frame.get()),
                ModBlocks.heated_structure_frame.get(), 0.5F, 150
        ).m_142284_("has_crude_structure_frame", m_125977_(ModBlocks.crude_structure_frame.get()))
                .m_176500_(con, m_176668_(ModBlocks.heated_structure_frame.get()));

        // The only recipe here with 0.75 experience; its result is hammered into
        // advanced_structure_frame in advancedSmithing.
        SimpleCookingRecipeBuilder.m_126267_(
                Ingredient.m_43929_(ModBlocks.crude_advanced_structure_frame.get()),
                ModBlocks.heated_advanced_structure_frame.get(), 0.75F, 200
        ).m_142284_("has_crude_advanced_structure_frame", m_125977_(ModBlocks.crude_advanced_structure_frame.get()))
                .m_176500_(con, m_176668_(ModBlocks.heated_advanced_structure_frame.get()));

        // raw_strange_ore is the result of the poor_strange_ore smithing recipe in
        // advancedSmithing; at 300 ticks and 1.0 experience this is the longest and
        // highest-experience cook in this method.
        SimpleCookingRecipeBuilder.m_126267_(
                Ingredient.m_43929_(ModItems.raw_strange_ore.get()),
                ModItems.poor_strange_ingot.get(), 1.0F, 300
        ).m_142284_("has_raw_strange_ore", m_125977_(ModItems.raw_strange_ore.get()))
                .m_176500_(con, m_176668_(ModItems.poor_strange_ingot.get()));
    }
    /**
     * Builds recycling recipes with RecylingRecipeBuilder: the first argument is the item put in,
     * and each IngredientWithChance pairs an output item with a float value, which is 1 for the
     * first entry of every recipe here and goes as low as 0.01. Every id is the m_176632_ string
     * for the input plus _solar_recycling, so each input item can have only one recycling recipe;
     * a second one would repeat the id.
     */
    private void recyclingCrafting (Consumer<FinishedRecipe> con) {
        // Shortest list here: star_container at 1 and generator_frame at .4F, the two inputs that
        // the upgrade and advanced smithing recipes combine into ModBlocks.generator.
        RecylingRecipeBuilder.recycling(ModBlocks.generator.get(),
                new IngredientWithChance(ModItems.star_container.get(), 1),
                new IngredientWithChance(ModItems.generator_frame.get(), .4F))
                .m_142284_("has_generator", m_125977_(ModBlocks.generator.get()))
                .m_176500_(con, m_176632_(ModBlocks.generator.get()) + "_solar_recycling");

        // Nine entries: strenghtend_glass at 1, .7, .5 and 0.2, structure_frame at .7, .5, 0.2 and
        // 0.1, and Items.f_42686_ at .5; the shaped star_container recipe uses four of each frame
        // and glass and one Items.f_42686_.
        RecylingRecipeBuilder.recycling(ModItems.star_container.get(),
               new IngredientWithChance(ModBlocks.strenghtend_glass.get(), 1),
               new IngredientWithChance(ModBlocks.strenghtend_glass.get(), .7F),
               new IngredientWithChance(ModBlocks.structure_frame.get(), .7F),
                new IngredientWithChance(Items.f_42686_, .5F),
                new IngredientWithChance(ModBlocks.strenghtend_glass.get(), .5F),
                new IngredientWithChance(ModBlocks.structure_frame.get(), .5F),
                new IngredientWithChance(ModBlocks.strenghtend_glass.get(), 0.2F),
                new IngredientWithChance(ModBlocks.structure_frame.get(), 0.2F),
                new IngredientWithChance(ModBlocks.structure_frame.get(), 0.1F))
                .m_142284_("has_star_container", m_125977_(ModItems.star_container.get()))
                .m_176500_(con, m_176632_(ModItems.star_container.get()) + "_solar_recycling");

        // Eight entries drawn from advanced_control_circuit, enhanced_iron_copper_plate and
        // advanced_structure_frame, the three keys of the generator_frame grid recipe; the plate
        // appears four times, at 1F, 0.7, 0.5 and 0.2.
        RecylingRecipeBuilder.recycling(ModItems.generator_frame.get(),
                new IngredientWithChance(ModItems.advanced_control_circuit.get(), 1),
                new IngredientWithChance(ModItems.enhanced_iron_copper_plate.get(), 1F),
                new IngredientWithChance(ModItems.enhanced_iron_copper_plate.get(), 0.7F),
                new IngredientWithChance(ModItems.advanced_control_circuit.get(), .5F),
                new IngredientWithChance(ModBlocks.advanced_structure_frame.get(), 0.5F),
                new IngredientWithChance(ModItems.enhanced_iron_copper_plate.get(), 0.5F),
                new IngredientWithChance(ModBlocks.advanced_structure_frame.get(), 0.25F),
                new IngredientWithChance(ModItems.enhanced_iron_copper_plate.get(), 0.2F))
                .m_142284_("has_generator_frame", m_125977_(ModItems.generator_frame.get()))
                .m_176500_(con, m_176632_(ModItems.generator_frame.get()) + "_solar_recycling");

        // The pillar and corner lists match entry for entry except that the circuit entries name
        // advanced_control_circuit here and control_circuit there, mirroring the 'c' key of their
        // grid recipes.
        RecylingRecipeBuilder.recycling(ModBlocks.gen_frame_pillar_block.get(),
                new IngredientWithChance(ModItems.strenghtend_iron_copper_plate.get(), 1),
                new IngredientWithChance(ModItems.iron_copper_plate.get(), 0.9F),
                new IngredientWithChance(ModItems.strenghtend_iron_copper_plate.get(), 0.7F),
                new IngredientWithChance(ModItems.iron_copper_plate.get(), .7F),
                new IngredientWithChance(ModItems.iron_copper_plate.get(), 0.5F),
                new IngredientWithChance(ModBlocks.structure_frame.get(), 0.5F),
                new IngredientWithChance(ModItems.advanced_control_circuit.get(), 0.5F),
                new IngredientWithChance(ModItems.advanced_control_circuit.get(), 0.25F),
                new IngredientWithChance(ModItems.iron_copper_plate.get(), 0.2F))
                .m_142284_("has_gen_frame_pillar_block", m_125977_(ModBlocks.gen_frame_pillar_block.get()))
                .m_176500_(con, m_176632_(ModBlocks.gen_frame_pillar_block.get()) + "_solar_recycling");

        // Same values as the pillar list; iron_copper_plate appears four times, at 0.9, .7, 0.5
        // and 0.2, matching the four 'i' slots of the corner grid.
        RecylingRecipeBuilder.recycling(ModBlocks.gen_frame_corner_block.get(),
                new IngredientWithChance(ModItems.strenghtend_iron_copper_plate.get(), 1),
                new IngredientWithChance(ModItems.iron_copper_plate.get(), 0.9F),
                new IngredientWithChance(ModItems.strenghtend_iron_copper_plate.get(), 0.7F),
                new IngredientWithChance(ModItems.iron_copper_plate.get(), .7F),
                new IngredientWithChance(ModItems.iron_copper_plate.get(), 0.5F),
                new IngredientWithChance(ModBlocks.structure_frame.get(), 0.5F),
                new IngredientWithChance(ModItems.control_circuit.get(), 0.5F),
                new IngredientWithChance(ModItems.control_circuit.get(), 0.25F),
                new IngredientWithChance(ModItems.iron_copper_plate.get(), 0.2F))
                .m_142284_("has_gen_frame_corner_block", m_125977_(ModBlocks.gen_frame_corner_block.get()))
                .m_176500_(con, m_176632_(ModBlocks.gen_frame_corner_block.get()) + "_solar_recycling");

        // Unlike the pillar and corner lists, this one returns iron_copper_ingot rather than
        // plates, at 0.9 and 0.2, and includes both circuit kinds, matching the 'i', 'c' and 'a'
        // keys of the base block's grid.
        RecylingRecipeBuilder.recycling(ModBlocks.gen_frame_base_block.get(),
                new IngredientWithChance(ModItems.strenghtend_iron_copper_plate.get(), 1),
                new IngredientWithChance(ModItems.iron_copper_ingot.get(), 0.9F),
                new IngredientWithChance(ModItems.strenghtend_iron_copper_plate.get(), 0.7F),
                new IngredientWithChance(ModItems.control_circuit.get(), .5F),
                new IngredientWithChance(ModItems.advanced_control_circuit.get(), 0.5F),
                new IngredientWithChance(ModBlocks.advanced_structure_frame.get(), 0.4F),
                new IngredientWithChance(ModItems.advanced_control_circuit.get(), 0.25F),
                new IngredientWithChance(ModItems.control_circuit.get(), 0.25F),
                new IngredientWithChance(ModItems.iron_copper_ingot.get(), 0.2F))
                .m_142284_("has_gen_frame_base_block", m_125977_(ModBlocks.gen_frame_base_block.get()))
                .m_176500_(con, m_176632_(ModBlocks.gen_frame_base_block.get()) + "_solar_recycling");

        // advanced_control_circuit appears four times at 1, 0.5, 0.3 and 0.25,
        // advanced_structure_frame four times at 1F, 0.7, 0.4 and 0.125, and star_container once
        // at .5F.
        RecylingRecipeBuilder.recycling(ModBlocks.star_collapser.get(),
                new IngredientWithChance(ModItems.advanced_control_circuit.get(), 1),
                new IngredientWithChance(ModBlocks.advanced_structure_frame.get(), 1F),
                new IngredientWithChance(ModBlocks.advanced_structure_frame.get(), 0.7F),
                new IngredientWithChance(ModItems.star_container.get(), .5F),
                new IngredientWithChance(ModItems.advanced_control_circuit.get(), 0.5F),
                new IngredientWithChance(ModBlocks.advanced_structure_frame.get(), 0.4F),
                new IngredientWithChance(ModItems.advanced_control_circuit.get(), 0.3F),
                new IngredientWithChance(ModItems.advanced_control_circuit.get(), 0.25F),
                new IngredientWithChance(ModBlocks.advanced_structure_frame.get(), 0.125F))
                .m_142284_("has_star_collapser",m_125977_(ModBlocks.star_collapser.get()))
                .m_176500_(con, m_176632_(ModBlocks.star_collapser.get()) + "_solar_recycling");

        // poor_strange_ingot appears at 1, 0.5, 0.3 and 0.25 and strange_ingot at 0.7, 0.5, 0.35
        // and 0.125, next to the whole star_collapser at .5F that the grid recipe placed in the
        // centre.
        RecylingRecipeBuilder.recycling(ModBlocks.advanced_star_collapser.get(),
                new IngredientWithChance(ModItems.poor_strange_ingot.get(), 1),
                new IngredientWithChance(ModItems.strange_ingot.get(), 0.7F),
                new IngredientWithChance(ModItems.poor_strange_ingot.get(), 0.5F),
                new IngredientWithChance(ModBlocks.star_collapser.get(), .5F),
                new IngredientWithChance(ModItems.strange_ingot.get(), 0.5F),
                new IngredientWithChance(ModItems.poor_strange_ingot.get(), 0.3F),
                new IngredientWithChance(ModItems.strange_ingot.get(), 0.35F),
                new IngredientWithChance(ModItems.poor_strange_ingot.get(), 0.25F),
                new IngredientWithChance(ModItems.strange_ingot.get(), 0.125F))
                .m_142284_("has_advanced_star_collapser",m_125977_(ModBlocks.advanced_star_collapser.get()))
                .m_176500_(con, m_176632_(ModBlocks.advanced_star_collapser.get()) + "_solar_recycling");

        // Items.f_42446_ is listed at 1 and .7, matching the two 'b' slots of the pump grid, and
        // iron_copper_plate four times at 1F, 0.8, 0.5 and 0.25, the same count as its 'p' slots.
        RecylingRecipeBuilder.recycling(ModBlocks.pump_block.get(),
                new IngredientWithChance(Items.f_42446_, 1),
                new IngredientWithChance(ModItems.iron_copper_plate.get(), 1F),
                new IngredientWithChance(ModItems.iron_copper_plate.get(), 0.8F),
                new IngredientWithChance(Items.f_42446_, .7F),
                new IngredientWithChance(ModItems.iron_copper_plate.get(), 0.5F),
                new IngredientWithChance(ModBlocks.structure_frame.get(), 0.5F),
                new IngredientWithChance(ModItems.control_circuit.get(), 0.5F),
                new IngredientWithChance(ModItems.iron_copper_plate.get(), 0.25F),
                new IngredientWithChance(ModItems.control_circuit.get(), 0.25F))
                .m_142284_("has_pump_block", m_125977_(ModBlocks.pump_block.get()))
                .m_176500_(con, m_176632_(ModBlocks.pump_block.get()) + "_solar_recycling");

        // Seven entries from the three keys of the advanced_smithing_table grid: Blocks.f_50625_
        // at 1, Items.f_42416_ at 0.9, 0.5 and 0.25, and Blocks.f_50075_ at 0.7, 0.5 and 0.2.
        RecylingRecipeBuilder.recycling(ModBlocks.advanced_smithing_table.get(),
                new IngredientWithChance(Blocks.f_50625_, 1),
                new IngredientWithChance(Items.f_42416_, 0.9F),
                new IngredientWithChance(Blocks.f_50075_, 0.7F),
                new IngredientWithChance(Blocks.f_50075_, 0.5F),
                new IngredientWithChance(Items.f_42416_, 0.5F),
                new IngredientWithChance(Items.f_42416_, 0.25F),
                new IngredientWithChance(Blocks.f_50075_, 0.2F))
                .m_142284_("has_advanced_smithing_table", m_125977_(ModBlocks.advanced_smithing_table.get()))
                .m_176500_(con, m_176632_(ModBlocks.advanced_smithing_table.get()) + "_solar_recycling");

        //Black Hole
        RecylingRecipeBuilder.recycling(ModBlocks.stabilized_black_hole.get(),
                new IngredientWithChance(ModBlocks.contained_black_hole.get(), 1),
                new IngredientWithChance(ModItems.advanced_control_circuit.get(), 0.9F),
                new IngredientWithChance(Blocks.f_50075_, 0.7F),
                new IngredientWithChance(Blocks.f_50075_, 0.5F),
                new IngredientWithChance(ModItems.advanced_control_circuit.get(), 0.5F),
                new IngredientWithChance(ModItems.strange_ingot.get(), 0.25F),
                new IngredientWithChance(Blocks.f_50075_, 0.2F))
                .m_142284_("has_stabilized_black_hole", m_125977_(ModBlocks.stabilized_black_hole.get()))
                .m_176500_(con, m_176632_(ModBlocks.stabilized_black_hole.get()) + "_solar_recycling");

        // The three storage lists share one shape: stabilized_black_hole at 1, then plate,
        // circuit, the grid's 'c' item at 0.5 and 0.44, and plate entries down to 0.01; only that
        // 'c' item changes between them, as in their grid recipes.
        RecylingRecipeBuilder.recycling(ModBlocks.black_hole_item_storage.get(),
                new IngredientWithChance(ModBlocks.stabilized_black_hole.get(), 1),
                new IngredientWithChance(ModItems.enhanced_iron_copper_plate.get(), 0.8F),
                new IngredientWithChance(ModItems.advanced_control_circuit.get(), 0.7F),
                new IngredientWithChance(Blocks.f_50087_, 0.5F),
                new IngredientWithChance(ModItems.enhanced_iron_copper_plate.get(), 0.5F),
                new IngredientWithChance(ModItems.advanced_control_circuit.get(), 0.45F),
                new IngredientWithChance(Blocks.f_50087_, 0.44F),
                new IngredientWithChance(ModItems.enhanced_iron_copper_plate.get(), 0.25F),
                new IngredientWithChance(ModItems.enhanced_iron_copper_plate.get(), 0.01F))
                .m_142284_("has_black_hole_item_storage", m_125977_(ModBlocks.black_hole_item_storage.get()))
                .m_176500_(con, m_176632_(ModBlocks.black_hole_item_storage.get()) + "_solar_recycling");

        // Same values as the item storage list with Items.f_42446_ in the two 'c' positions.
        RecylingRecipeBuilder.recycling(ModBlocks.black_hole_fluid_storage.get(),
                new IngredientWithChance(ModBlocks.stabilized_black_hole.get(), 1),
                new IngredientWithChance(ModItems.enhanced_iron_copper_plate.get(), 0.8F),
                new IngredientWithChance(ModItems.advanced_control_circuit.get(), 0.7F),
                new IngredientWithChance(Items.f_42446_, 0.5F),
                new IngredientWithChance(ModItems.enhanced_iron_copper_plate.get(), 0.5F),
                new IngredientWithChance(ModItems.advanced_control_circuit.get(), 0.45F),
                new IngredientWithChance(Items.f_42446_, 0.44F),
                new IngredientWithChance(ModItems.enhanced_iron_copper_plate.get(), 0.25F),
                new IngredientWithChance(ModItems.enhanced_iron_copper_plate.get(), 0.01F))
                .m_142284_("has_black_hole_fluid_storage", m_125977_(ModBlocks.black_hole_fluid_storage.get()))
                .m_176500_(con, m_176632_(ModBlocks.black_hole_fluid_storage.get()) + "_solar_recycling");

        // gen_frame_base_block takes the 'c' positions here, so recycling this block can return a
        // whole base block, which has its own recycling recipe above.
        RecylingRecipeBuilder.recycling(ModBlocks.black_hole_energy_storage.get(),
                new IngredientWithChance(ModBlocks.stabilized_black_hole.get(), 1),
                new IngredientWithChance(ModItems.enhanced_iron_copper_plate.get(), 0.8F),
                new IngredientWithChance(ModItems.advanced_control_circuit.get(), 0.7F),
                new IngredientWithChance(ModBlocks.gen_frame_base_block.get(), 0.5F),
                new IngredientWithChance(ModItems.enhanced_iron_copper_plate.get(), 0.5F),
                new IngredientWithChance(ModItems.advanced_control_circuit.get(), 0.45F),
                new IngredientWithChance(ModBlocks.gen_frame_base_block.get(), 0.44F),
                new IngredientWithChance(ModItems.enhanced_iron_copper_plate.get(), 0.25F),
                new IngredientWithChance(ModItems.enhanced_iron_copper_plate.get(), 0.01F))
                .m_142284_("has_black_hole_energy_storage", m_125977_(ModBlocks.black_hole_energy_storage.get()))
                .m_176500_(con, m_176632_(ModBlocks.black_hole_energy_storage.get()) + "_solar_recycling");

        //Recyler
        RecylingRecipeBuilder.recycling(ModBlocks.recycler.get(),
                new IngredientWithChance(ModBlocks.structure_frame.get(), 1),
                new IngredientWithChance(ModItems.strenghtend_iron_copper_plate.get(), 0.8F),
                new IngredientWithChance(ModItems.control_circuit.get(), 0.7F),
                new IngredientWithChance(ModItems.iron_copper_plate.get(), 0.5F),
                new IngredientWithChance(ModItems.strenghtend_iron_copper_plate.get(), 0.5F),
                new IngredientWithChance(ModItems.advanced_control_circuit.get(), 0.45F),
                new IngredientWithChance(ModItems.iron_copper_plate.get(), 0.33F),
                new IngredientWithChance(ModItems.strenghtend_iron_copper_plate.get(), 0.25F),
                new IngredientWithChance(ModItems.strenghtend_iron_copper_plate.get(), 0.01F))
                .m_142284_("has_recycler", m_125977_(ModBlocks.recycler.get()))
                .m_176500_(con, m_176632_(ModBlocks.recycler.get()) + "_solar_recycling");

        // Five entries: advanced_structure_frame at 1, star_container and advanced_control_circuit
        // at 0.7, a second circuit at 0.5 and enhanced_iron_copper_ingot at 0.33, the only list
        // here that returns that ingot rather than its plate.
        RecylingRecipeBuilder.recycling(ModBlocks.melted_machine_block.get(),
                new IngredientWithChance(ModBlocks.advanced_structure_frame.get(), 1),
                new IngredientWithChance(ModItems.star_container.get(), 0.7F),
                new IngredientWithChance(ModItems.advanced_control_circuit.get(), 0.7F),
                new IngredientWithChance(ModItems.advanced_control_circuit.get(), 0.5F),
                new IngredientWithChance(ModItems.enhanced_iron_copper_ingot.get(), 0.33F))
                .m_142284_("has_melted_machine_block", m_125977_(ModBlocks.melted_machine_block.get()))
                .m_176500_(con, m_176632_(ModBlocks.melted_machine_block.get()) + "_solar_recycling");

        //Others
        RecylingRecipeBuilder.recycling(ModItems.black_dwarf.get(),
                new IngredientWithChance(Items.f_41913_, 1),
                new IngredientWithChance(Items.f_42416_, 1F),
                new IngredientWithChance(Items.f_41913_, 0.99F),
                new IngredientWithChance(Items.f_41913_, 0.9F),
                new IngredientWithChance(Items.f_42416_, 0.9F),
                new IngredientWithChance(Items.f_41913_, 0.77F),
                new IngredientWithChance(Items.f_42416_, 0.7F),
                new IngredientWithChance(Items.f_42416_, 0.5F))
                .m_142284_("has_black_dwarf", m_125977_(ModItems.black_dwarf.get()))
                .m_176500_(con, m_176632_(ModItems.black_dwarf.get()) + "_solar_recycling");
    }

    /**
     * Builds advanced smithing recipes through AdvancedSmithingRecipeBuilder.smithing, which takes
     * a base, a second input that is either an item or the hammer tag, a result item and an int
     * that is 1 for the mod's own parts and 4 for the Blocks entries and poor_strange_ore. Ids are
     * the m_176632_ string plus _advanced_smithing; for the block entries that string is built
     * from the input block, because each result item is shared by two inputs.
     */
    private void advancedSmithing(Consumer<FinishedRecipe> con) {
        // Same base, addition and result as the upgrade recipe in the entry method, so
        // ModBlocks.generator can come from either recipe type; the differing suffixes keep the
        // two ids apart.
        AdvancedSmithingRecipeBuilder.smithing(ModItems.generator_frame.get(), ModItems.star_container.get(),
                ModBlocks.generator.get().m_5456_(), 1)
                .m_142284_("has_generator_frame", m_125977_(ModItems.generator_frame.get()))
                .m_176500_(con, m_176632_(ModBlocks.generator.get()) + "_advanced_smithing");
        // The hammer tag as second input turns crude_enhanced_iron_copper_ingot from
        // blastingCrafting into enhanced_iron_copper_ingot, which in turn feeds
        // enhanced_iron_copper_plate and crude_advanced_structure_frame.
        AdvancedSmithingRecipeBuilder.smithing(ModItems.crude_enhanced_iron_copper_ingot.get(), ModTags.Items.hammer,
                ModItems.enhanced_iron_copper_ingot.get(), 1)
                .m_142284_("has_crude_enhanced_copper_iron_ingot", m_125977_(ModItems.crude_enhanced_iron_copper_ingot.get()))
                .m_176500_(con, m_176632_(ModItems.enhanced_iron_copper_ingot.get()) + "_advanced_smithing");
        // Last step of the structure frame chain: shaped crude_structure_frame, cooked into
        // heated_structure_frame, then hammered here into structure_frame; no other recipe here
        // has that result, so naming the id after it is enough.
        AdvancedSmithingRecipeBuilder.smithing(ModBlocks.heated_structure_frame.get(), ModTags.Items.hammer,
                ModBlocks.structure_frame.get().m_5456_(), 1)
                .m_142284_("has_heated_structure_frame", m_125977_(ModBlocks.heated_structure_frame.get()))
                .m_176500_(con, m_176632_(ModBlocks.structure_frame.get()) + "_advanced_smithing");
        // Same pattern one tier up: heated_advanced_structure_frame from blastingCrafting becomes
        // advanced_structure_frame, which generator_frame, star_collapser, gen_frame_base_block
        // and several recycling lists use.
        AdvancedSmithingRecipeBuilder.smithing(ModBlocks.heated_advanced_structure_frame.get(), ModTags.Items.hammer,
                ModBlocks.advanced_structure_frame.get().m_5456_(), 1)
                .m_142284_("has_heated_advanced_structure_frame", m_125977_(ModBlocks.heated_advanced_structure_frame.get()))
                .m_176500_(con, m_176632_(ModBlocks.advanced_structure_frame.get()) + "_advanced_smithing");

        // From here the inputs are Blocks constants taken two per result item, each with 4 as its
        // int; both members of a pair share a result, so the id is named after the input block to
        // keep the pair's ids distinct.
        AdvancedSmithingRecipeBuilder.smithing(Blocks.f_50089_, ModTags.Items.hammer,
                Items.f_42415_, 4)
                .m_142284_("has_diamond_ore", m_125977_(Blocks.f_50089_))
                .m_176500_(con, m_176632_(Blocks.f_50089_) + "_advanced_smithing");
        // Second input for Items.f_42415_; an id named after the result would collide with the
        // recipe above.
        AdvancedSmithingRecipeBuilder.smithing(Blocks.f_152474_, ModTags.Items.hammer,
                Items.f_42415_, 4)
                .m_142284_("has_deepslate_diamond_ore", m_125977_(Blocks.f_152474_))
                .m_176500_(con, m_176632_(Blocks.f_152474_) + "_advanced_smithing");
        // First of the pair whose result is Items.f_42616_.
        AdvancedSmithingRecipeBuilder.smithing(Blocks.f_50264_, ModTags.Items.hammer,
                Items.f_42616_, 4)
                .m_142284_("has_emerald_ore", m_125977_(Blocks.f_50264_))
                .m_176500_(con, m_176632_(Blocks.f_50264_) + "_advanced_smithing");
        // Second input for Items.f_42616_, kept apart from the one above by its input-based id.
        AdvancedSmithingRecipeBuilder.smithing(Blocks.f_152479_, ModTags.Items.hammer,
                Items.f_42616_, 4)
                .m_142284_("has_deepslate_emerald_ore", m_125977_(Blocks.f_152479_))
                .m_176500_(con, m_176632_(Blocks.f_152479_) + "_advanced_smithing");
        // Items.f_151053_ is the result for this pair, the same item upgrade_base binds to 'r'.
        AdvancedSmithingRecipeBuilder.smithing(Blocks.f_49995_, ModTags.Items.hammer,
                Items.f_151053_, 4)
                .m_142284_("has_gold_ore", m_125977_(Blocks.f_49995_))
                .m_176500_(con, m_176632_(Blocks.f_49995_) + "_advanced_smithing");
        // Second input for Items.f_151053_.
        AdvancedSmithingRecipeBuilder.smithing(Blocks.f_152467_, ModTags.Items.hammer,
                Items.f_151053_, 4)
                .m_142284_("has_deepslate_gold_ore", m_125977_(Blocks.f_152467_))
                .m_176500_(con, m_176632_(Blocks.f_152467_) + "_advanced_smithing");
        // Items.f_151051_ is the result for this pair; it is a different constant from
        // Items.f_151052_, which the shapeless raw_iron_copper and copper_plate recipes use.
        AdvancedSmithingRecipeBuilder.smithing(Blocks.f_152505_, ModTags.Items.hammer,
                Items.f_151051_, 4)
                .m_142284_("has_copper_ore", m_125977_(Blocks.f_152505_))
                .m_176500_(con, m_176632_(Blocks.f_152505_) + "_advanced_smithing");
        // Second input for Items.f_151051_.
        AdvancedSmithingRecipeBuilder.smithing(Blocks.f_152506_, ModTags.Items.hammer,
                Items.f_151051_, 4)
                .m_142284_("has_deepslate_copper_ore", m_125977_(Blocks.f_152506_))
                .m_176500_(con, m_176632_(Blocks.f_152506_) + "_advanced_smithing");
        // Items.f_151050_ is the result for this pair.
        AdvancedSmithingRecipeBuilder.smithing(Blocks.f_49996_, ModTags.Items.hammer,
                Items.f_151050_, 4)
                .m_142284_("has_iron_ore", m_125977_(Blocks.f_49996_))
                .m_176500_(con, m_176632_(Blocks.f_49996_) + "_advanced_smithing");
        // Second input for Items.f_151050_.
        AdvancedSmithingRecipeBuilder.smithing(Blocks.f_152468_, ModTags.Items.hammer,
                Items.f_151050_, 4)
                .m_142284_("has_deepslate_iron_ore", m_125977_(Blocks.f_152468_))
                .m_176500_(con, m_176632_(Blocks.f_152468_) + "_advanced_smithing");
        // Items.f_42413_ is the shared result of the last pair of Blocks inputs.
        AdvancedSmithingRecipeBuilder.smithing(Blocks.f_49997_, ModTags.Items.hammer,
                Items.f_42413_, 4)
                .m_142284_("has_coal_ore", m_125977_(Blocks.f_49997_))
                .m_176500_(con, m_176632_(Blocks.f_49997_) + "_advanced_smithing");
        // Second input for Items.f_42413_.
        AdvancedSmithingRecipeBuilder.smithing(Blocks.f_152469_, ModTags.Items.hammer,
                Items.f_42413_, 4)
                .m_142284_("has_deepslate_coal_ore", m_125977_(Blocks.f_152469_))
                .m_176500_(con, m_176632_(Blocks.f_152469_) + "_advanced_smithing");
        // The mod's own ore block also uses 4, with raw_strange_ore as result, which
        // blastingCrafting cooks into poor_strange_ingot; with a single input its id would be
        // unique either way.
        AdvancedSmithingRecipeBuilder.smithing(ModBlocks.poor_strange_ore.get(), ModTags.Items.hammer,
                ModItems.raw_strange_ore.get(), 4)
                .m_142284_("has_poor_strange_ore", m_125977_(ModBlocks.poor_strange_ore.get()))
                .m_176500_(con, m_176632_(ModBlocks.poor_strange_ore.get()) + "_advanced_smithing");
    }
}
