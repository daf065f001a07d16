// Stand-in for Minecraft 1.18.2's net.minecraft.data.recipes.SimpleCookingRecipeBuilder: only blasting, as the mod calls.
package net.minecraft.data.recipes;

import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class SimpleCookingRecipeBuilder implements RecipeBuilder {
    private final String type;
    private final Item result;
    private final Ingredient ingredient;
    private final float experience;
    private final int cookingTime;
    private final Advancement.Builder advancement = Advancement.Builder.m_138353_();
    private String group;

    private SimpleCookingRecipeBuilder(String type, ItemLike result, Ingredient ingredient, float experience, int cookingTime) {
        this.type = type;
        this.result = result.m_5456_();
        this.ingredient = ingredient;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    /** blasting */
    public static SimpleCookingRecipeBuilder m_126267_(Ingredient ingredient, ItemLike result, float experience, int cookingTime) {
        return new SimpleCookingRecipeBuilder("minecraft:blasting", result, ingredient, experience, cookingTime);
    }

    public SimpleCookingRecipeBuilder m_142284_(String name, CriterionTriggerInstance trigger) {
        advancement.m_138386_(name, trigger);
        return this;
    }

    public SimpleCookingRecipeBuilder m_142409_(@Nullable String group) {
        this.group = group;
        return this;
    }

    public Item m_142372_() {
        return result;
    }

    /**
     * Minecraft's save throws IllegalStateException when no unlock criterion was added; this
     * method makes no such check before handing the result on.
     */
    public void m_142700_(Consumer<FinishedRecipe> consumer, ResourceLocation id) {
        consumer.accept(new BuilderResult(id, type, result, advancement, json -> {
            if (group != null && !group.isEmpty()) json.addProperty("group", group);
            json.add("ingredient", ingredient.m_43942_());
            json.addProperty("result", result.getRegistryName().toString());
            json.addProperty("experience", experience);
            json.addProperty("cookingtime", cookingTime);
        }));
    }
}
