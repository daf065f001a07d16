/*
 * Hooks into the mod's event bus so that, when the recipe serializer registry event fires, each of
 * the four recipe types' single INSTANCE is passed to Registry.m_122961_ together with
 * Registry.f_122864_ and a fixed name.
 */
package dortarex.solargenerators.event;

import dortarex.solargenerators.recipe.SolarGeneratorRecipe;
import dortarex.solargenerators.recipe.SolarRecyclingRecipe;
import dortarex.solargenerators.recipe.SolarSmithingRecipe;
import dortarex.solargenerators.recipe.SolarStarRecipe;

import net.minecraft.core.Registry;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solargenerators", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEventBusEvents {

    /**
     * The method is static because the class itself is subscribed rather than an instance. The
     * names solar_gen_smithing and solar_gen_recycling given below match the paths of the JEI
     * category UIDs.
     */
    @SubscribeEvent
    public static void registerrecipeTypes(final RegistryEvent.Register<RecipeSerializer<?>> event) {
        Registry.m_122961_(Registry.f_122864_, "power_generating", SolarGeneratorRecipe.Type.INSTANCE);
        Registry.m_122961_(Registry.f_122864_, "solar_gen_recycling", SolarRecyclingRecipe.Type.INSTANCE);
        Registry.m_122961_(Registry.f_122864_, "solar_gen_smithing", SolarSmithingRecipe.Type.INSTANCE);
        Registry.m_122961_(Registry.f_122864_, "solar_star_gen", SolarStarRecipe.Type.INSTANCE);
    }
}
