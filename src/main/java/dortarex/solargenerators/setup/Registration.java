/*
 * Holds one deferred register per registry kind, all under the solargenerators namespace, and
 * wires them to the mod event bus. register first loads the classes that queue entries. It then
 * attaches each register, so its entries are created when the bus fires the registry events. Last,
 * it hands the bus to the fluids and sets up the messages.
 */
package dortarex.solargenerators.setup;

import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The registers shared by ModBlocks, ModItems, ModBlockEntities, ModMenuTypes and ModRecipes.
 */
public class Registration {
    /**
     * Entries queued on these registers only become real objects after the register is attached to
     * the bus and the registry event fires.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "solargenerators");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "solargenerators");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITIES, "solargenerators");
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.CONTAINERS, "solargenerators");
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "solargenerators");

    /**
     * Called once, from the mod's constructor.
     */
    public static void register(IEventBus eventBus) {
        // Loading the classes queues their entries; it must come before the registers are attached.
        ModBlocks.register();
        ModItems.register();
        ModBlockEntities.register();
        ModMenuTypes.register();
        ModRecipes.register();

        BLOCKS.register(eventBus);
        ITEMS.register(eventBus);
        BLOCK_ENTITIES.register(eventBus);
        MENUS.register(eventBus);
        SERIALIZERS.register(eventBus);

        // ModFluids takes the bus itself, while ModMessages is set up without it.
        ModFluids.register(eventBus);
        ModMessages.register();
    }
}
