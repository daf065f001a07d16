// Stand-in for Minecraft 1.18.2's net.minecraft.data.recipes.ShapelessRecipeBuilder: only what the mod calls; writes minecraft:crafting_shapeless.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class ShapelessRecipeBuilder implements RecipeBuilder {
    private final Item result;
    private final int count;
    private final List<Ingredient> ingredients = new ArrayList<>();
    private final Advancement.Builder advancement = Advancement.Builder.m_138353_();
    private String group;

    public ShapelessRecipeBuilder(ItemLike result, int count) {
        this.result = result.m_5456_();
        this.count = count;
    }

    /** shapeless */
    public static ShapelessRecipeBuilder m_126189_(ItemLike result) {
        return new ShapelessRecipeBuilder(result, 1);
    }

    /** shapeless, with a result count */
    public static ShapelessRecipeBuilder m_126191_(ItemLike result, int count) {
        return new ShapelessRecipeBuilder(result, count);
    }

    /** requires a tag */
    public ShapelessRecipeBuilder m_206419_(TagKey<Item> tag) {
        ingredients.add(Ingredient.m_204132_(tag));
        return this;
    }

    /** requires */
    public ShapelessRecipeBuilder m_126209_(ItemLike item) {
        return m_126211_(item, 1);
    }

    /** requires `quantity` copies */
    public ShapelessRecipeBuilder m_126211_(ItemLike item, int quantity) {
        for (int i = 0; i < quantity; i++) ingredients.add(Ingredient.m_43929_(item));
        return this;
    }

    public ShapelessRecipeBuilder m_142284_(String name, CriterionTriggerInstance trigger) {
        advancement.m_138386_(name, trigger);
        return this;
    }

    public ShapelessRecipeBuilder m_142409_(@Nullable String group) {
        this.group = group;
        return this;
    }

    public Item m_142372_() {
        return result;
    }

    public void m_142700_(Consumer<FinishedRecipe> consumer, ResourceLocation id) {
        consumer.accept(new BuilderResult(id, "minecraft:crafting_shapeless", result, advancement, json -> {
            // As in the shaped builder, group is read when the JSON is built rather than captured
            // at save as the game does.
            if (group != null && !group.isEmpty()) json.addProperty("group", group);
            JsonArray array = new JsonArray();
            ingredients.forEach(ingredient -> array.add(ingredient.m_43942_()));
            json.add("ingredients", array);
            json.add("result", BuilderResult.itemJson(result, count));
        }));
    }
}
