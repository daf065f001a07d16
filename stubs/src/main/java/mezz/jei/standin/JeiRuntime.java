// Stand-in for JEI's runtime (not part of JEI's API): runs plugins in JEI's order and keeps what they register.
package mezz.jei.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.subtypes.IIngredientSubtypeInterpreter;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;
import mezz.jei.api.runtime.IIngredientManager;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class JeiRuntime implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration,
        ISubtypeRegistration, IGuiHandlerRegistration, IJeiHelpers, IGuiHelper {
    public record ClickArea(Class<?> screenClass, int x, int y, int width, int height, List<ResourceLocation> categoryUids) {}

    public record IngredientInfo(List<?> ingredients, IIngredientType<?> type, List<Component> description) {}

    private static final IFocusGroup NO_FOCUS = new IFocusGroup() {};

    public final Map<Object, IIngredientSubtypeInterpreter<?>> subtypeInterpreters = new LinkedHashMap<>();
    public final IngredientList ingredients = new IngredientList(subtypeInterpreters);
    public final Map<ResourceLocation, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    public final Map<ResourceLocation, List<Object>> recipes = new LinkedHashMap<>();
    public final Map<ResourceLocation, List<ItemStack>> catalysts = new LinkedHashMap<>();
    public final List<ClickArea> clickAreas = new ArrayList<>();
    public final List<IngredientInfo> ingredientInfo = new ArrayList<>();
    // each category's recipes as its setRecipe laid them out, in registration order
    public final Map<ResourceLocation, List<RecipeLayout>> layouts = new LinkedHashMap<>();
    private boolean ran;

    // Runs all plugins once, in JEI's order, once the client has a level.
    public JeiRuntime run(IModPlugin... plugins) {
        if (ran) {
            throw new IllegalStateException("JEI runs once, with all plugins");
        }
        ran = true;
        for (IModPlugin plugin : plugins) plugin.registerItemSubtypes(this);
        ingredients.addRegistered();
        for (IModPlugin plugin : plugins) plugin.registerCategories(this);
        for (IModPlugin plugin : plugins) plugin.registerRecipes(this);
        for (IModPlugin plugin : plugins) plugin.registerRecipeCatalysts(this);
        for (IModPlugin plugin : plugins) plugin.registerGuiHandlers(this);
        for (ResourceLocation uid : categories.keySet()) {
            List<RecipeLayout> laidOut = new ArrayList<>();
            for (Object recipe : recipes.getOrDefault(uid, List.of())) {
                laidOut.add(layOut(uid, recipe));
            }
            layouts.put(uid, laidOut);
        }
        return this;
    }

    // Recipes over all categories (a recipe shown in two categories counts twice).
    public int recipeCount() {
        return recipes.values().stream().mapToInt(List::size).sum();
    }

    // Lays out one recipe through its category's setRecipe, with no focus.
    @SuppressWarnings("unchecked")
    public <T> RecipeLayout layOut(ResourceLocation categoryUid, T recipe) {
        IRecipeCategory<T> category = (IRecipeCategory<T>) category(categoryUid);
        RecipeLayout layout = new RecipeLayout();
        category.setRecipe(layout, recipe, NO_FOCUS);
        return layout;
    }

    public IRecipeCategory<?> category(ResourceLocation uid) {
        IRecipeCategory<?> category = categories.get(uid);
        if (category == null) {
            throw new IllegalArgumentException("No recipe category registered for " + uid);
        }
        return category;
    }

    @Override
    public <B, I> void registerSubtypeInterpreter(IIngredientType<I> type, B base, IIngredientSubtypeInterpreter<I> interpreter) {
        if (subtypeInterpreters.putIfAbsent(base, interpreter) != null) {
            throw new IllegalArgumentException("An interpreter is already registered for " + base);
        }
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
        for (IRecipeCategory<?> category : recipeCategories) {
            if (categories.putIfAbsent(category.getUid(), category) != null) {
                throw new IllegalArgumentException("A recipe category is already registered for " + category.getUid());
            }
        }
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public IDrawable createDrawable(ResourceLocation texture, int u, int v, int width, int height) {
        // Texture, u and v are ignored and nothing is drawn; JEI's own drawable draws that region
        // of the texture at the given size.
        return new Drawable(width, height);
    }

    @Override
    public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
        // The ingredient is ignored and only a 16 by 16 size is kept, whereas JEI's drawable
        // renders the ingredient itself as the icon.
        return new Drawable(16, 16);
    }

    // The type must match a category by uid and recipe class, as JEI looks categories up by RecipeType.
    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> recipesToAdd) {
        IRecipeCategory<?> category = category(recipeType.getUid());
        if (category.getRecipeClass() != recipeType.getRecipeClass()) {
            throw new IllegalArgumentException(recipeType + " does not match its category's class " + category.getRecipeClass());
        }
        recipes.computeIfAbsent(recipeType.getUid(), uid -> new ArrayList<>()).addAll(recipesToAdd);
    }

    @Override
    public <T> void addIngredientInfo(List<T> ingredients, IIngredientType<T> ingredientType, Component... descriptionComponents) {
        ingredientInfo.add(new IngredientInfo(new ArrayList<>(ingredients), ingredientType, Arrays.asList(descriptionComponents)));
    }

    @Override
    public IIngredientManager getIngredientManager() {
        return ingredients;
    }

    @Override
    public void addRecipeCatalyst(ItemStack ingredient, RecipeType<?>... recipeTypes) {
        for (RecipeType<?> recipeType : recipeTypes) {
            category(recipeType.getUid());
            catalysts.computeIfAbsent(recipeType.getUid(), uid -> new ArrayList<>()).add(ingredient);
        }
    }

    @Override
    public <T extends AbstractContainerScreen<?>> void addRecipeClickArea(Class<? extends T> screenClass, int x, int y, int width, int height,
                                                                          ResourceLocation... recipeCategoryUids) {
        Arrays.stream(recipeCategoryUids).forEach(this::category);
        clickAreas.add(new ClickArea(screenClass, x, y, width, height, Arrays.asList(recipeCategoryUids)));
    }
}
