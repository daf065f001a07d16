/*
 * Defines every block of the mod and, with each, a BlockItem of the same name. Each field hands a
 * block supplier to one of three helpers, all of which go through registerNoItem into
 * Registration.BLOCKS and then queue an item in Registration.ITEMS. register puts the item in
 * SolarGenerators.TAB, registerComponent puts it in SolarGenerators.TAB_COMPONENTS, and
 * registerWithToolTip puts it in TAB with an extra tooltip line. register() only forces class
 * loading so these static fields run.
 */
package dortarex.solargenerators.setup;

import dortarex.solargenerators.SolarGenerators;
import dortarex.solargenerators.blocks.AdvancedSmithingTable;
import dortarex.solargenerators.blocks.AdvancedStarCollapser;
import dortarex.solargenerators.blocks.BlackHole;
import dortarex.solargenerators.blocks.ContainedBlackHole;
import dortarex.solargenerators.blocks.GenFrameBaseBlock;
import dortarex.solargenerators.blocks.GenFrameCornerBlock;
import dortarex.solargenerators.blocks.GenFramePillarBlock;
import dortarex.solargenerators.blocks.HeatAccumulatorUnit;
import dortarex.solargenerators.blocks.MeltedMachineBlock;
import dortarex.solargenerators.blocks.PumpBlock;
import dortarex.solargenerators.blocks.Recycler;
import dortarex.solargenerators.blocks.SolarGeneratorTier1;
import dortarex.solargenerators.blocks.StarCollapser;
import dortarex.solargenerators.blocks.blackholestorage.BlackHoleEnergyStorage;
import dortarex.solargenerators.blocks.blackholestorage.BlackHoleFluidStorage;
import dortarex.solargenerators.blocks.blackholestorage.BlackHoleItemStorage;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    static void register() {

    }

    /**
     * The state function returns 15 only when STAR is above 0 and BUILD is true; STAR 0, or STAR 4
     * with BUILD false, gives 0.
     */
    public static final RegistryObject<SolarGeneratorTier1> generator = registerWithToolTip("generator", () -> new SolarGeneratorTier1(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60999_()
            .m_60953_(state -> state.m_61143_(SolarGeneratorTier1.STAR) > 0 && state.m_61143_(SolarGeneratorTier1.BUILD) ? 15: 0).m_60955_()
            .m_60913_(5.0f, 6.0f).m_60918_(SoundType.f_56743_)),
            "solargenerators.tooltip.block.generator");

    /**
     * Uses plain register, so its item sits in TAB with no tooltip; its properties start from
     * Blocks.f_50625_ rather than a Material.
     */
    public static final RegistryObject<AdvancedSmithingTable> advanced_smithing_table = register("advanced_smithing_table", () -> new AdvancedSmithingTable(BlockBehaviour.Properties.m_60926_(Blocks.f_50625_)));

    /**
     * The tooltip machines up to recycler share 5.0f and 6.0f and the same SoundType, and each
     * passes its own translation key as the last argument.
     */
    public static final RegistryObject<HeatAccumulatorUnit> heat_accumulator_unit = registerWithToolTip("heat_accumulator_unit", () -> new HeatAccumulatorUnit(BlockBehaviour.Properties.m_60939_(Material.f_76281_).m_60999_()
            .m_60913_(5.0f, 6.0f).m_60918_(SoundType.f_56743_)),
            "solargenerators.tooltip.block.heat_accumulator");

    public static final RegistryObject<StarCollapser> star_collapser = registerWithToolTip("star_collapser", () -> new StarCollapser(BlockBehaviour.Properties.m_60939_(Material.f_76281_).m_60999_()
            .m_60913_(5.0f, 6.0f).m_60918_(SoundType.f_56743_)),
            "solargenerators.tooltip.block.star_collapser");

    public static final RegistryObject<AdvancedStarCollapser> advanced_star_collapser = registerWithToolTip("advanced_star_collapser", () -> new AdvancedStarCollapser(BlockBehaviour.Properties.m_60939_(Material.f_76281_).m_60999_()
            .m_60913_(5.0f, 6.0f).m_60918_(SoundType.f_56743_)),
            "solargenerators.tooltip.block.advanced_star_collapser");

    public static final RegistryObject<PumpBlock> pump_block = registerWithToolTip("pump_block", () -> new PumpBlock(BlockBehaviour.Properties.m_60939_(Material.f_76281_).m_60999_()
            .m_60913_(5.0f, 6.0f).m_60918_(SoundType.f_56743_)),
            "solargenerators.tooltip.block.pump");

    /**
     * The pillar and corner frames add m_60955_ to Blocks.f_50075_-based properties; the base
     * block below omits it.
     */
    public static final RegistryObject<GenFramePillarBlock> gen_frame_pillar_block = registerWithToolTip("gen_frame_pillar_block", () -> new GenFramePillarBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60955_().m_60999_()
            .m_60913_(5.0f, 6.0f).m_60918_(SoundType.f_56743_)),
            "solargenerators.tooltip.block.gen_pillar");

    public static final RegistryObject<GenFrameCornerBlock> gen_frame_corner_block = registerWithToolTip("gen_frame_corner_block", () -> new GenFrameCornerBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60955_().m_60999_()
            .m_60913_(5.0f, 6.0f).m_60918_(SoundType.f_56743_)),
            "solargenerators.tooltip.block.gen_corner");

    public static final RegistryObject<GenFrameBaseBlock> gen_frame_base_block = registerWithToolTip("gen_frame_base_block", () -> new GenFrameBaseBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60999_()
            .m_60913_(5.0f, 6.0f).m_60918_(SoundType.f_56743_)),
            "solargenerators.tooltip.block.gen_base");

    public static final RegistryObject<MeltedMachineBlock> melted_machine_block = registerWithToolTip("melted_machine_block", () -> new MeltedMachineBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60999_()
            .m_60913_(5.0f, 6.0f).m_60918_(SoundType.f_56743_)),
            "solargenerators.tooltip.block.melted");

    /**
     * Registered without a tooltip; its properties come from Blocks.f_50141_ with only m_60955_
     * added.
     */
    public static final RegistryObject<BlackHole> black_hole = register("black_hole", () -> new BlackHole(BlockBehaviour.Properties.m_60926_(Blocks.f_50141_).m_60955_()));

    public static final RegistryObject<Recycler> recycler = registerWithToolTip("recycler", () -> new Recycler(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60999_()
            .m_60913_(5.0f, 6.0f).m_60918_(SoundType.f_56743_)),
            "solargenerators.tooltip.block.recycler");

    /**
     * Blocks from here down to stabilized_black_hole use registerComponent, so their items go to
     * TAB_COMPONENTS. strenghtend_sand is a FallingBlock while strenghtend_glass is a plain Block,
     * and both pass 1.5f to m_60978_.
     */
    public static final RegistryObject<Block> strenghtend_sand = registerComponent("strenghtend_sand", () -> new FallingBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_49992_).m_60978_(1.5f)));
    public static final RegistryObject<Block> strenghtend_glass = registerComponent("strenghtend_glass", () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_).m_60978_(1.5f)));

    /**
     * The crude and heated frames are RotatedPillarBlock instances with 3.0f and 6.0f, while the
     * finished structure_frame is a plain Block with 5.0f and 6.0f and another Material.
     */
    public static final RegistryObject<RotatedPillarBlock> crude_structure_frame = registerComponent("crude_structure_frame", () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60955_()
            .m_60913_(3.0f, 6.0f).m_60918_(SoundType.f_56743_)));

    public static final RegistryObject<RotatedPillarBlock> heated_structure_frame = registerComponent("heated_structure_frame", () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60955_()
            .m_60913_(3.0f, 6.0f).m_60918_(SoundType.f_56743_)));

    public static final RegistryObject<Block> structure_frame = registerComponent("structure_frame", () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76281_).m_60955_()
            .m_60913_(5.0f, 6.0f).m_60918_(SoundType.f_56743_)));

    /**
     * The advanced frame chain repeats the same three steps with the same classes and values.
     */
    public static final RegistryObject<RotatedPillarBlock> crude_advanced_structure_frame = registerComponent("crude_advanced_structure_frame", () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60955_()
            .m_60913_(3.0f, 6.0f).m_60918_(SoundType.f_56743_)));

    public static final RegistryObject<RotatedPillarBlock> heated_advanced_structure_frame = registerComponent("heated_advanced_structure_frame", () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60955_()
            .m_60913_(3.0f, 6.0f).m_60918_(SoundType.f_56743_)));

    public static final RegistryObject<Block> advanced_structure_frame = registerComponent("advanced_structure_frame", () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76281_).m_60955_()
            .m_60913_(5.0f, 6.0f).m_60918_(SoundType.f_56743_)));

    /**
     * dense_ice passes 0.95f to m_60911_ and 0.5f to m_60978_; poor_strange_ore reuses 0.95f and
     * passes 3f for both values of m_60913_.
     */
    public static final RegistryObject<Block> dense_ice = registerComponent("dense_ice", () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76316_).m_60911_(0.95f).m_60978_(0.5f).m_60918_(SoundType.f_56744_)));
    public static final RegistryObject<Block> poor_strange_ore = registerComponent("poor_strange_ore", () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60911_(0.95f)
            .m_60918_(SoundType.f_56743_).m_60913_(3f, 3f)));
    /**
     * Only the contained form has its own class; stabilized_black_hole below is a plain Block with
     * identical properties.
     */
    public static final RegistryObject<ContainedBlackHole> contained_black_hole = registerComponent("contained_black_hole", () -> new ContainedBlackHole(BlockBehaviour.Properties.m_60939_(Material.f_76281_)
            .m_60918_(SoundType.f_56743_).m_60913_(6f, 6f).m_60955_()));
    public static final RegistryObject<Block> stabilized_black_hole = registerComponent("stabilized_black_hole", () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76281_)
            .m_60918_(SoundType.f_56743_).m_60913_(6f, 6f).m_60955_()));
    /**
     * The three storage blocks use register, so they show in TAB without tooltips;
     * ModBlockEntities gives each one its own block entity type.
     */
    public static final RegistryObject<BlackHoleItemStorage> black_hole_item_storage = register("black_hole_item_storage", () -> new BlackHoleItemStorage(BlockBehaviour.Properties.m_60939_(Material.f_76281_)
            .m_60918_(SoundType.f_56743_).m_60913_(6f, 6f)));
    public static final RegistryObject<BlackHoleFluidStorage> black_hole_fluid_storage = register("black_hole_fluid_storage", () -> new BlackHoleFluidStorage(BlockBehaviour.Properties.m_60939_(Material.f_76281_)
            .m_60918_(SoundType.f_56743_).m_60913_(6f, 6f)));
    public static final RegistryObject<BlackHoleEnergyStorage> black_hole_energy_storage = register("black_hole_energy_storage", () -> new BlackHoleEnergyStorage(BlockBehaviour.Properties.m_60939_(Material.f_76281_)
            .m_60918_(SoundType.f_56743_).m_60913_(6f, 6f)));

    /**
     * Registers only the block; every public field still gets an item, because each of the three
     * helpers below calls this and then adds one.
     */
    private static <T extends Block> RegistryObject<T> registerNoItem(String name, Supplier<T> block) {
        return Registration.BLOCKS.register(name, block);
    }

    private static <T extends Block> RegistryObject<T> register(String name, Supplier<T> block) {
        // The block is queued first so ret exists for the item supplier, which calls ret.get()
        // only when the item is built; calling get() outside the lambda would try to resolve the
        // block before it exists.
        RegistryObject<T> ret = registerNoItem(name, block);
        // The item shares the block's name, so both registries hold the same path.
        Registration.ITEMS.register(name, () -> new BlockItem(ret.get(), new Item.Properties().m_41491_(SolarGenerators.TAB)));
        return ret;
    }

    private static <T extends Block> RegistryObject<T> registerComponent(String name, Supplier<T> block) {
        RegistryObject<T> ret = registerNoItem(name, block);
        // Differs from register only in the tab: TAB_COMPONENTS instead of TAB.
        Registration.ITEMS.register(name, () -> new BlockItem(ret.get(), new Item.Properties().m_41491_(SolarGenerators.TAB_COMPONENTS)));

        return ret;
    }

    private static <T extends Block>RegistryObject<T> registerWithToolTip(String name, Supplier<T> block, String tooltip){
        RegistryObject<T> ret = registerNoItem(name, block);
        // An anonymous BlockItem subclass so it can append tooltip lines; the tooltip key is
        // captured from the method argument.
        Registration.ITEMS.register(name, () -> new BlockItem(ret.get(),
                new Item.Properties().m_41491_(SolarGenerators.TAB)){
            @Override
            public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
                // When Screen.m_96638_() is true the block's own key is added, otherwise the fixed
                // key solargenerators.tooltip.shift; exactly one of the two is added per call.
                if(Screen.m_96638_()) {
                    list.add(new TranslatableComponent(tooltip));

                } else {
                    list.add(new TranslatableComponent("solargenerators.tooltip.shift"));
                }
                // Called last, so any lines the superclass appends follow the one added here.
                super.m_7373_(stack, level, list, flag);
            }
        });
        return ret;
    }
}
