// Stand-in for Minecraft 1.18.2's net.minecraft.data.recipes.RecipeProvider: writes each recipe and its unlock advancement.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.data.HashCache;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class RecipeProvider implements DataProvider {
    protected final DataGenerator generator;

    public RecipeProvider(DataGenerator generator) {
        this.generator = generator;
    }

    /** Writes each recipe's and advancement's JSON; a repeated id fails. */
    public void m_6865_(HashCache cache) throws IOException {
        Path out = generator.m_123916_();
        Set<ResourceLocation> ids = new HashSet<>();
        try {
            // Unlike the game, no data/minecraft/advancements/recipes/root.json is written after
            // the recipes, though each recipe advancement names recipes/root as its parent.
            m_176531_(recipe -> {
                ResourceLocation id = recipe.m_6445_();
                if (!ids.add(id)) throw new IllegalStateException("Duplicate recipe " + id);
                try {
                    DataProvider.save(cache, recipe.m_125966_(), out.resolve("data/" + id.m_135827_() + "/recipes/" + id.m_135815_() + ".json"));
                    JsonObject advancement = recipe.m_5860_();
                    if (advancement != null) {
                        DataProvider.save(cache, advancement, out.resolve("data/" + id.m_135827_() + "/advancements/" + recipe.m_6448_().m_135815_() + ".json"));
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        } catch (UncheckedIOException e) {
            // A failed write ends the run here; the game logs it per file and continues.
            throw e.getCause();
        }
    }

    /** buildCraftingRecipes: vanilla's own recipes; the stand-in has none. */
    protected void m_176531_(Consumer<FinishedRecipe> consumer) {
    }

    /** has: met when the player's inventory holds the item. */
    protected static InventoryChangeTrigger.TriggerInstance m_125977_(ItemLike item) {
        return InventoryChangeTrigger.TriggerInstance.hasItems(item);
    }

    /** getItemName */
    protected static String m_176632_(ItemLike item) {
        return item.m_5456_().getRegistryName().m_135815_();
    }

    /** getBlastingRecipeName */
    protected static String m_176668_(ItemLike item) {
        return m_176632_(item) + "_from_blasting";
    }

    public String m_6055_() {
        return "Recipes";
    }
}
