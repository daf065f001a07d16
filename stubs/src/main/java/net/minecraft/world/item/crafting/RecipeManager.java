// Stand-in for Minecraft 1.18.2's net.minecraft.world.item.crafting.RecipeManager: only what the mod calls.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

// Recipes by type, each type in the order the recipes were given.
public class RecipeManager {
    // The one manager the levels share; the launcher fills it from the data files.
    public static final RecipeManager INSTANCE = new RecipeManager();

    private final Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> recipes = new LinkedHashMap<>();

    // Stand-in hook: drops every recipe and keeps the given ones (a later one with the same id wins).
    public void replaceRecipes(Collection<? extends Recipe<?>> all) {
        recipes.clear();
        for (Recipe<?> recipe : all) {
            recipes.computeIfAbsent(recipe.m_6671_(), t -> new LinkedHashMap<>()).put(recipe.m_6423_(), recipe);
        }
    }

    // Stand-in hook: every recipe of every type.
    public List<Recipe<?>> allRecipes() {
        List<Recipe<?>> all = new ArrayList<>();
        recipes.values().forEach(byId -> all.addAll(byId.values()));
        return all;
    }

    // getRecipeFor: the first recipe of that type that matches
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        return this.<C, T>byType(type).stream().filter(recipe -> recipe.m_5818_(container, level)).findFirst();
    }

    // getAllRecipesFor
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        return byType(type);
    }

    // getRecipesFor: every match, sorted by the result's description id as in the game
    public <C extends Container, T extends Recipe<C>> List<T> m_44056_(RecipeType<T> type, C container, Level level) {
        return this.<C, T>byType(type).stream()
                .filter(recipe -> recipe.m_5818_(container, level))
                .sorted(Comparator.comparing(recipe -> recipe.m_8043_().m_41720_().m_5524_()))
                .toList();
    }

    @SuppressWarnings("unchecked")
    private <C extends Container, T extends Recipe<C>> List<T> byType(RecipeType<T> type) {
        return new ArrayList<>((Collection<T>) (Collection<?>) recipes.getOrDefault(type, Map.of()).values());
    }
}
