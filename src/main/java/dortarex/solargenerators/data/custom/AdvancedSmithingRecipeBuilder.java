/*
 * Builds two-ingredient smithing recipes for data generation. A factory or constructor fixes two
 * ingredients, a result item and a count, and optional criteria go into an advancement builder.
 * m_142700_ then completes that advancement and hands a Result to the consumer. Result writes the
 * recipe JSON, builds its own recipe id and points at SolarSmithingRecipe.Serializer.INSTANCE. The
 * advancement builder is passed to Result by reference, so criteria must be added before m_142700_
 * runs. It is only turned into JSON when m_5860_ is called.
 */
package dortarex.solargenerators.data.custom;

import dortarex.solargenerators.recipe.SolarSmithingRecipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.advancements.RequirementsStrategy;
import net.minecraft.advancements.critereon.RecipeUnlockedTrigger;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;

public class AdvancedSmithingRecipeBuilder implements RecipeBuilder {
    private final Item result;
    private final Ingredient ingredient;
    private final Ingredient ingredient2;
    private final int count;
    /**
     * One advancement builder per recipe builder. Criteria added through m_142284_ and the unlock
     * criterion added in m_142700_ all collect here.
     */
    private final Advancement.Builder advancement = Advancement.Builder.m_138353_();

    /**
     * Both ingredients come from single items here. The next constructor differs only in taking
     * the second ingredient from an item tag, so any item in that tag matches that slot.
     */
    public AdvancedSmithingRecipeBuilder(ItemLike ingredient, ItemLike ingredient2, ItemLike result, int count) {
        this.ingredient = Ingredient.m_43929_(ingredient);
        this.ingredient2 = Ingredient.m_43929_(ingredient2);
        this.result = result.m_5456_();
        this.count = count;
    }
    public AdvancedSmithingRecipeBuilder(ItemLike ingredient, TagKey<Item> ingredient2, ItemLike result, int count) {
        this.ingredient = Ingredient.m_43929_(ingredient);
        this.ingredient2 = Ingredient.m_204132_(ingredient2);
        this.result = result.m_5456_();
        this.count = count;
    }

    /**
     * The factories only forward to the constructors. The result parameter is an Item, which is
     * itself an ItemLike.
     */
    public static AdvancedSmithingRecipeBuilder smithing(ItemLike ingredient, ItemLike ingredient2, Item result, int count) {
        return new AdvancedSmithingRecipeBuilder(ingredient, ingredient2, result, count);
    }

    public static AdvancedSmithingRecipeBuilder smithing(ItemLike ingredient, TagKey<Item> ingredient2, Item result, int count) {
        return new AdvancedSmithingRecipeBuilder(ingredient, ingredient2, result, count);
    }

    /**
     * Adds a named criterion to the shared advancement builder and returns this, so calls can be
     * chained before m_142700_.
     */
    public RecipeBuilder m_142284_(String pCriterionName, CriterionTriggerInstance pCriterionTrigger) {
        this.advancement.m_138386_(pCriterionName, pCriterionTrigger);
        return this;
    }

    /**
     * The group name is not stored, so nothing about a group reaches the written JSON. Only the
     * chaining return remains.
     */
    public RecipeBuilder m_142409_(@Nullable String pGroupName) {
        return this;
    }

    public Item m_142372_() {
        return this.result;
    }

    public void m_142700_(Consumer<FinishedRecipe> pFinishedRecipeConsumer, ResourceLocation pRecipeId) {
        // Completes the advancement before the Result is built: parent recipes/root, a
        // has_the_recipe criterion tied to pRecipeId, a reward tied to the same id, and
        // requirements strategy f_15979_.
        this.advancement.m_138396_(new ResourceLocation("recipes/root")).m_138386_("has_the_recipe", RecipeUnlockedTrigger.m_63728_(pRecipeId)).m_138354_(AdvancementRewards.Builder.m_10009_(pRecipeId)).m_138360_(RequirementsStrategy.f_15979_);
        // The advancement id keeps the recipe id's namespace and nests its path under recipes/ and
        // a segment taken from the result item. For example, recipe id solargenerators:foo gives
        // solargenerators:recipes/<segment>/foo.
        pFinishedRecipeConsumer.accept(new AdvancedSmithingRecipeBuilder.Result(pRecipeId, this.result, this.count, this.ingredient, this.ingredient2, this.advancement, new ResourceLocation(pRecipeId.m_135827_(), "recipes/" + this.result.m_41471_().m_40783_() + "/" + pRecipeId.m_135815_())));
    }

    public static class Result implements FinishedRecipe {
        private final Item result;
        private final Ingredient ingredient;
        private final Ingredient ingredient2;
        private final int count;
        private final Advancement.Builder advancement;
        private final ResourceLocation advancementId;

        public Result(ResourceLocation pId, Item pResult, int pCount, Ingredient ingredient, Ingredient ingredient2, Advancement.Builder pAdvancement, ResourceLocation pAdvancementId) {
            this.result = pResult;
            this.count = pCount;
            this.ingredient = ingredient;
            this.ingredient2 = ingredient2;
            this.advancement = pAdvancement;
            this.advancementId = pAdvancementId;
        }
        /**
         * Writes ingredients as a two-element array, the first ingredient then the second, and
         * output as an object holding the result's registry name.
         */
        public void m_7917_(JsonObject pJson) {
            JsonArray jsonarray = new JsonArray();
            jsonarray.add(this.ingredient.m_43942_());
            jsonarray.add(this.ingredient2.m_43942_());
            pJson.add("ingredients", jsonarray);

            JsonObject jsonobject = new JsonObject();
            jsonobject.addProperty("item", this.result.getRegistryName().toString());
            // Count is written only when above 1, so a count of 1, 0 or less leaves the key out
            // entirely.
            if (this.count > 1) {
                jsonobject.addProperty("count", this.count);
            }

            pJson.add("output", jsonobject);
        }
        
        public ResourceLocation m_6445_() {
            // The id lives in the solargenerators namespace and joins three parts with
            // underscores: the first matching item of the first ingredient, the result's path, and
            // advanced_smithing. An ingredient with no items makes the [0] index throw.
            return new ResourceLocation("solargenerators", this.ingredient.m_43908_()[0].m_41720_().toString() + "_" + this.result.getRegistryName().m_135815_() + "_" + "advanced_smithing");
        }

        public RecipeSerializer<?> m_6637_() {
            return SolarSmithingRecipe.Serializer.INSTANCE;
        }

        @Nullable
        public JsonObject m_5860_() {
            // Serializes whatever criteria the shared builder holds at the moment of the call.
            return this.advancement.m_138400_();
        }

        @Nullable
        public ResourceLocation m_6448_() {
            return this.advancementId;
        }
    }
}
