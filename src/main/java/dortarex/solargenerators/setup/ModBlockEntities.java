/*
 * Declares the mod's block entity types, each queued in Registration.BLOCK_ENTITIES under a string
 * name. Each type's supplier builds it from one constructor reference and exactly one block from
 * ModBlocks. The suppliers run only when the deferred register fires, so no ModBlocks.get() call
 * happens while this class loads. register() exists so that a call to it loads the class and
 * thereby runs every static registration below.
 */
package dortarex.solargenerators.setup;

import dortarex.solargenerators.blocks.blackholestorage.BlackHoleEnergyStorageEntity;
import dortarex.solargenerators.blocks.blackholestorage.BlackHoleFluidStorageEntity;
import dortarex.solargenerators.blocks.blackholestorage.BlackHoleItemStorageEntity;
import dortarex.solargenerators.blocks.entities.AdvancedStarCollapserEntity;
import dortarex.solargenerators.blocks.entities.BlackHoleEntity;
import dortarex.solargenerators.blocks.entities.GenFrameBaseBlockEntity;
import dortarex.solargenerators.blocks.entities.HeatAccumulatorUnitEntity;
import dortarex.solargenerators.blocks.entities.MeltedMachineEntity;
import dortarex.solargenerators.blocks.entities.PumpBlockEntity;
import dortarex.solargenerators.blocks.entities.RecyclerEntity;
import dortarex.solargenerators.blocks.entities.SolarGeneratorBlockEntity;
import dortarex.solargenerators.blocks.entities.StarCollapserEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    /**
     * Has no body; a call only forces this class to load, which runs the field initialisers that
     * queue every type.
     */
    public static void register() {

    }

    /**
     * Declared above the fields that use it, so static initialisation assigns it before any of
     * them runs; each name string given to it must be unique, since a repeated name is refused.
     */
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = Registration.BLOCK_ENTITIES;

    /**
     * Binds SolarGeneratorBlockEntity to ModBlocks.generator alone; every builder in this file
     * ends with the same m_58966_(null) call.
     */
    public static final RegistryObject<BlockEntityType<SolarGeneratorBlockEntity>> solar_generator_block_entity = BLOCK_ENTITIES.register("solar_generator_block_entity",
            () -> BlockEntityType.Builder.m_155273_(SolarGeneratorBlockEntity::new,
                    new Block[]{ModBlocks.generator.get()}).m_58966_(null));

    /**
     * Only the base frame block has a block entity type; the pillar and corner frames have none
     * here.
     */
    public static final RegistryObject<BlockEntityType<GenFrameBaseBlockEntity>> gen_frame_base_block_entity = BLOCK_ENTITIES.register("gen_frame_base_block_entity",
            () -> BlockEntityType.Builder.m_155273_(GenFrameBaseBlockEntity::new,
                    new Block[]{ModBlocks.gen_frame_base_block.get()}).m_58966_(null));

    /**
     * The name string differs from the block's own name, heat_accumulator_unit; the two registers
     * are separate, so the names need not match.
     */
    public static final RegistryObject<BlockEntityType<HeatAccumulatorUnitEntity>> heat_accu_unit_block_entity = BLOCK_ENTITIES.register("heat_accu_unit_block_entity",
            () -> BlockEntityType.Builder.m_155273_(HeatAccumulatorUnitEntity::new,
                    new Block[]{ModBlocks.heat_accumulator_unit.get()}).m_58966_(null));


    /**
     * The basic and advanced collapsers get separate types, each valid for its own block only.
     */
    public static final RegistryObject<BlockEntityType<StarCollapserEntity>> star_collapser_entity = BLOCK_ENTITIES.register("star_collapser_entity",
            () -> BlockEntityType.Builder.m_155273_(StarCollapserEntity::new,
                    new Block[]{ModBlocks.star_collapser.get()}).m_58966_(null));

    public static final RegistryObject<BlockEntityType<AdvancedStarCollapserEntity>> advanced_star_collapser_entity = BLOCK_ENTITIES.register("advanced_star_collapser_entity",
            () -> BlockEntityType.Builder.m_155273_(AdvancedStarCollapserEntity::new,
                    new Block[]{ModBlocks.advanced_star_collapser.get()}).m_58966_(null));

    /**
     * Pump type, tied only to ModBlocks.pump_block.
     */
    public static final RegistryObject<BlockEntityType<PumpBlockEntity>> pump_block_entity = BLOCK_ENTITIES.register("pump_block_entity",
            () -> BlockEntityType.Builder.m_155273_(PumpBlockEntity::new,
                    new Block[]{ModBlocks.pump_block.get()}).m_58966_(null));

    /**
     * Tied to melted_machine_block, the block registered with the melted tooltip key.
     */
    public static final RegistryObject<BlockEntityType<MeltedMachineEntity>> melted_machine_entity = BLOCK_ENTITIES.register("melted_machine_entity",
            () -> BlockEntityType.Builder.m_155273_(MeltedMachineEntity::new,
                    new Block[]{ModBlocks.melted_machine_block.get()}).m_58966_(null));

    /**
     * Only black_hole has a type; contained_black_hole and stabilized_black_hole are left without
     * one.
     */
    public static final RegistryObject<BlockEntityType<BlackHoleEntity>> black_hole_entity = BLOCK_ENTITIES.register("black_hole_entity",
            () -> BlockEntityType.Builder.m_155273_(BlackHoleEntity::new,
                    new Block[]{ModBlocks.black_hole.get()}).m_58966_(null));

    /**
     * Recycler type, tied only to ModBlocks.recycler.
     */
    public static final RegistryObject<BlockEntityType<RecyclerEntity>> recycler_entity = BLOCK_ENTITIES.register("recycler_entity",
            () -> BlockEntityType.Builder.m_155273_(RecyclerEntity::new,
                    new Block[]{ModBlocks.recycler.get()}).m_58966_(null));

    /**
     * The three storage types each pair with exactly one storage block from ModBlocks.
     */
    public static final RegistryObject<BlockEntityType<BlackHoleItemStorageEntity>> black_hole_item_storage_entity = BLOCK_ENTITIES.register("black_hole_item_storage_entity",
            () -> BlockEntityType.Builder.m_155273_(BlackHoleItemStorageEntity::new,
                    new Block[]{ModBlocks.black_hole_item_storage.get()}).m_58966_(null));

    public static final RegistryObject<BlockEntityType<BlackHoleFluidStorageEntity>> black_hole_fluid_storage_entity = BLOCK_ENTITIES.register("black_hole_fluid_storage_entity",
            () -> BlockEntityType.Builder.m_155273_(BlackHoleFluidStorageEntity::new,
                    new Block[]{ModBlocks.black_hole_fluid_storage.get()}).m_58966_(null));

    public static final RegistryObject<BlockEntityType<BlackHoleEnergyStorageEntity>> black_hole_energy_storage_entity = BLOCK_ENTITIES.register("black_hole_energy_storage_entity",
            () -> BlockEntityType.Builder.m_155273_(BlackHoleEnergyStorageEntity::new,
                    new Block[]{ModBlocks.black_hole_energy_storage.get()}).m_58966_(null));
}
