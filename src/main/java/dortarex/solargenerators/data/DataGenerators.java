package dortarex.solargenerators.data;

import dortarex.solargenerators.SolarGenerators;
import dortarex.solargenerators.data.client.ModBlockStateProvider;
import dortarex.solargenerators.data.client.ModItemModelProvider;

import net.minecraft.data.DataGenerator;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.forge.event.lifecycle.GatherDataEvent;

/**
 * Listens on the mod event bus, so the handler below runs only when data generation runs.
 */
@Mod.EventBusSubscriber(modid = SolarGenerators.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class DataGenerators {

    /**
     * Adds the mod's data providers: recipes, loot tables and tags as server data, block states
     * and item models as client assets.
     */
    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        ExistingFileHelper existingFileHelper = event.getExistingFileHelper();

        if (event.includeServer()) {
            generator.m_123914_(new ModRecipeProvider(generator));
            generator.m_123914_(new ModLootTableProvider(generator));
            generator.m_123914_(new ModBlockTagsProvider(generator, existingFileHelper));
            generator.m_123914_(new ModItemTagsProvider(generator, existingFileHelper));
        }
        if (event.includeClient()) {
            generator.m_123914_(new ModBlockStateProvider(generator, existingFileHelper));
            generator.m_123914_(new ModItemModelProvider(generator, existingFileHelper));
        }
    }
}
