/*
 * Connects the mod to JEI. It builds five display categories, fills them from the recipe manager
 * of the client's level, ties blocks and items to them as catalysts, and maps screen regions to
 * categories so that clicking a region shows the recipes. Category UIDs are the shared key: each
 * RecipeType built here pairs a UID with a recipe class, and that pair must match between
 * registerRecipes and registerRecipeCatalysts. Star stacks are told apart by their m_41786_ text,
 * one info page lists a star for each StarTypes value, and the heat fluid is hidden from the
 * ingredient list.
 */
package dortarex.solargenerators.integration;

import dortarex.solargenerators.items.Star;
import dortarex.solargenerators.recipe.SolarRecyclingRecipe;
import dortarex.solargenerators.recipe.SolarSmithingRecipe;
import dortarex.solargenerators.recipe.SolarStarRecipe;
import dortarex.solargenerators.screen.AdvancedSmithingTableScreen;
import dortarex.solargenerators.screen.AdvancedStarCollapserScreen;
import dortarex.solargenerators.screen.RecyclerScreen;
import dortarex.solargenerators.screen.StarCollapserScreen;
import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModFluids;
import dortarex.solargenerators.setup.ModItems;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.forge.ForgeTypes;
import mezz.jei.api.ingredients.subtypes.IIngredientSubtypeInterpreter;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.fluids.FluidStack;

@JeiPlugin
public class JEIPlugin implements IModPlugin {

    @Override
    public ResourceLocation getPluginUid() {
        return new ResourceLocation("solargenerators", "jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // Every category gets the same GUI helper, which it uses in its constructor to build its
        // background and icon drawables.
        registration.addRecipeCategories(new AdvancedSmithingTableCategory(registration.getJeiHelpers().getGuiHelper()));
        registration.addRecipeCategories(new RecyclerCategory(registration.getJeiHelpers().getGuiHelper()));

        registration.addRecipeCategories(new SolarStarCategory(registration.getJeiHelpers().getGuiHelper()));
        registration.addRecipeCategories(new SolarStarInfusingCategory(registration.getJeiHelpers().getGuiHelper()));
        registration.addRecipeCategories(new SolarStarBirthCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // requireNonNull throws a NullPointerException right here if f_91073_ of
        // Minecraft.m_91087_() is null, rather than failing later at m_7465_.
        RecipeManager recipeManager = Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7465_();

        List<SolarSmithingRecipe> advSmithing = recipeManager.m_44013_(SolarSmithingRecipe.Type.INSTANCE);
        // A RecipeType here is just a UID and a class; JEI matches it to the category registered
        // with the same UID.
        registration.addRecipes(new RecipeType<>(AdvancedSmithingTableCategory.UID, SolarSmithingRecipe.class), advSmithing);

        List<SolarRecyclingRecipe> recycling = recipeManager.m_44013_(SolarRecyclingRecipe.Type.INSTANCE);
        registration.addRecipes(new RecipeType<>(RecyclerCategory.UID, SolarRecyclingRecipe.class), recycling);

        // the star recipes feed all three star categories
        List<SolarStarRecipe> solarStar = recipeManager.m_44013_(SolarStarRecipe.Type.INSTANCE);
        // The same list object is passed three times, so each star recipe appears once in each of
        // the three star categories.
        registration.addRecipes(new RecipeType<>(SolarStarCategory.UID, SolarStarRecipe.class), solarStar);
        registration.addRecipes(new RecipeType<>(SolarStarInfusingCategory.UID, SolarStarRecipe.class), solarStar);
        registration.addRecipes(new RecipeType<>(SolarStarBirthCategory.UID, SolarStarRecipe.class), solarStar);

        List<ItemStack> desc = new LinkedList<>();
        // Builds one star stack for each StarTypes value. The type's ordinal is written both under
        // the solargenerators.name key and as CustomModelData, so each entry carries its own name
        // and model data.
        for(int i = 0; i < Star.StarTypes.values().length; i++) {
            ItemStack star = new ItemStack(ModItems.star.get());
            CompoundTag nbt = star.m_41784_();
            nbt.m_128405_("solargenerators.name", Star.StarTypes.getByInt(i).ordinal());
            nbt.m_128405_("CustomModelData", Star.StarTypes.getByInt(i).ordinal());
            star.m_41751_(nbt);
            desc.add(star);
        }
        // All of those stacks share one info page, which shows the translated
        // desc.solargenerators.star text.
        registration.addIngredientInfo(desc, VanillaTypes.ITEM_STACK, new TranslatableComponent("desc.solargenerators.star"));

        List<FluidStack> list = new LinkedList<>();
        // Builds a single 1000-unit stack from the heat fluid's m_5613_ and removes it from JEI's
        // ingredient list at runtime.
        list.add(new FluidStack(ModFluids.HEAT_FLUID.get().m_5613_(), 1000));
        registration.getIngredientManager().removeIngredientsAtRuntime(ForgeTypes.FLUID_STACK, list);
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Each catalyst's RecipeType must use the same UID and class as in registerRecipes. The
        // advanced star collapser is listed under both the plain star category and the infusing
        // category, and the proto_star item is the catalyst for the birth category.
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.advanced_smithing_table.get()), new RecipeType<>(AdvancedSmithingTableCategory.UID, SolarSmithingRecipe.class));
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.recycler.get()), new RecipeType<>(RecyclerCategory.UID, SolarRecyclingRecipe.class));
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.star_collapser.get()), new RecipeType<>(SolarStarCategory.UID, SolarStarRecipe.class));
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.advanced_star_collapser.get()), new RecipeType<>(SolarStarCategory.UID, SolarStarRecipe.class));
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.advanced_star_collapser.get()), new RecipeType<>(SolarStarInfusingCategory.UID, SolarStarRecipe.class));
        registration.addRecipeCatalyst(new ItemStack(ModItems.proto_star.get()), new RecipeType<>(SolarStarBirthCategory.UID, SolarStarRecipe.class));
    }

    @Override
    public void registerItemSubtypes(ISubtypeRegistration registration) {
        // JEI treats star stacks whose m_41786_ text differs as separate subtypes, so such stars
        // show as distinct entries instead of one combined item.
        IIngredientSubtypeInterpreter<ItemStack> subtypeInterpreter = (stack, context) -> stack.m_41786_().getString();
        registration.registerSubtypeInterpreter(VanillaTypes.ITEM_STACK, ModItems.star.get(), subtypeInterpreter);
    }

    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration registration) {
        // Runs the default first and then adds click areas, given as x, y, width and height in the
        // screen's coordinates; clicking inside an area opens the named category.
        IModPlugin.super.registerGuiHandlers(registration);
        registration.addRecipeClickArea(AdvancedSmithingTableScreen.class, 99, 46, 28, 21,
                AdvancedSmithingTableCategory.UID);
        registration.addRecipeClickArea(RecyclerScreen.class, 62, 30, 28, 19,
                RecyclerCategory.UID);
        registration.addRecipeClickArea(AdvancedStarCollapserScreen.class, 53, 31, 26, 18,
                SolarStarInfusingCategory.UID);

        // StarCollapserScreen gets two separate regions, and both lead to SolarStarCategory.
        registration.addRecipeClickArea(StarCollapserScreen.class, 31, 9, 48, 40,
                SolarStarCategory.UID);
        registration.addRecipeClickArea(StarCollapserScreen.class, 100, 34, 33, 23,
                SolarStarCategory.UID);
    }
}
