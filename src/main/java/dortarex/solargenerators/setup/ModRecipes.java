/*
 * Registers four recipe serializers on the shared Registration.SERIALIZERS register, under
 * power_generating, recycling, smithing and star. Each supplier returns the INSTANCE singleton
 * from the matching recipe class's Serializer. The empty register method lets a call load this
 * class so these entries are queued.
 */
package dortarex.solargenerators.setup;

import dortarex.solargenerators.recipe.SolarGeneratorRecipe;
import dortarex.solargenerators.recipe.SolarRecyclingRecipe;
import dortarex.solargenerators.recipe.SolarSmithingRecipe;
import dortarex.solargenerators.recipe.SolarStarRecipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@SuppressWarnings("unused")
public class ModRecipes {

    private static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = Registration.SERIALIZERS;

    /**
     * The supplier returns the existing singleton rather than a new object, so the registered
     * serializer and SolarGeneratorRecipe.Serializer.INSTANCE are the same object.
     */
    public static RegistryObject<RecipeSerializer<SolarGeneratorRecipe>> POWER_GENERATING_SERIALZER =
            SERIALIZERS.register("power_generating", () -> SolarGeneratorRecipe.Serializer.INSTANCE);

    public static RegistryObject<RecipeSerializer<SolarRecyclingRecipe>> RECYCLING_SERIALZER =
            SERIALIZERS.register("recycling", () -> SolarRecyclingRecipe.Serializer.INSTANCE);

    public static RegistryObject<RecipeSerializer<SolarSmithingRecipe>> SMITHING_SERIALZER =
            SERIALIZERS.register("smithing", () -> SolarSmithingRecipe.Serializer.INSTANCE);

    public static RegistryObject<RecipeSerializer<SolarStarRecipe>> STAR_SERIALZER =
            SERIALIZERS.register("star", () -> SolarStarRecipe.Serializer.INSTANCE);


    public static void register() {
    }
}
