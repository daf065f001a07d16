/*
 * Builds recycling recipes for data generation, mapping one input item to several result
 * ingredients, each with a chance. The recycling factory splits IngredientWithChance values into
 * two parallel lists. m_142700_ completes the advancement and passes a Result to the consumer.
 * Result writes guaranteed and chance-based outputs into separate JSON arrays for
 * SolarRecyclingRecipe.Serializer.INSTANCE. Index i of results and chances must describe the same
 * output, and the first result's first item stands in wherever one item is needed.
 */
package dortarex.solargenerators.data.custom;

import dortarex.solargenerators.recipe.SolarRecyclingRecipe;
import dortarex.solargenerators.util.IngredientWithChance;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedList;
import java.util.List;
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;

public class RecylingRecipeBuilder implements RecipeBuilder {
    private final Item ingredient;
    private final List<Ingredient> results;
    private final List<Float> chances;
    private final Advancement.Builder advancement = Advancement.Builder.m_138353_();

    /**
     * The lists are kept as given, not copied here. Result walks the positions of chances and
     * reads results at the same index, so results needs at least as many entries.
     */
    public RecylingRecipeBuilder(ItemLike ingredient, List<Ingredient> results, List<Float> chances) {
        this.ingredient = ingredient.m_5456_();
        this.results = results;
        this.chances = chances;
    }

    /**
     * Fills both lists in lockstep, so results[i] pairs with chances[i]. With no arguments both
     * lists are empty, and the later get(0) in m_142372_ and m_142700_ throws.
     */
    public static RecylingRecipeBuilder recycling(ItemLike ingredient, IngredientWithChance...in) {
        List<Ingredient> results = new LinkedList<>();
        List<Float> chances = new LinkedList<>();
        for (int i = 0; i < in.length; i ++) {
            results.add(in[i].getIngredient());
            chances.add(in[i].getChance());
        }
        return new RecylingRecipeBuilder(ingredient, results, chances);
    }

    /**
     * Adds a named criterion to the shared advancement builder and returns this for chaining.
     */
    public RecipeBuilder m_142284_(String pCriterionName, CriterionTriggerInstance pCriterionTrigger) {
        this.advancement.m_138386_(pCriterionName, pCriterionTrigger);
        return this;
    }

    /**
     * The group name is not stored and never reaches the JSON.
     */
    public RecipeBuilder m_142409_(String groupName) {
        return this;
    }

    /**
     * The first item of the first result ingredient represents the recipe. An empty list or an
     * ingredient with no items throws.
     */
    public Item m_142372_() {
        return results.get(0).m_43908_()[0].m_41720_();
    }

    public void m_142700_(Consumer<FinishedRecipe> con, ResourceLocation pRecipeId) {
        // Completes the advancement with parent recipes/root, a has_the_recipe criterion and a
        // reward, both tied to pRecipeId, before the Result is built.
        this.advancement.m_138396_(new ResourceLocation("recipes/root")).m_138386_("has_the_recipe", RecipeUnlockedTrigger.m_63728_(pRecipeId)).m_138354_(AdvancementRewards.Builder.m_10009_(pRecipeId)).m_138360_(RequirementsStrategy.f_15979_);
        // The advancement id keeps the recipe id's namespace and nests its path under recipes/ and
        // a segment taken from the first result item.
        con.accept(new RecylingRecipeBuilder.Result(pRecipeId, this.results,this.chances, ingredient, this.advancement, new ResourceLocation(pRecipeId.m_135827_(), "recipes/" + this.results.get(0).m_43908_()[0].m_41720_().m_41471_().m_40783_() + "/" + pRecipeId.m_135815_())));
    }

    public static class Result implements FinishedRecipe {
        private final ResourceLocation id;
        private final Item ingredient;
        private final List<Ingredient> results;
        private final List<Float> chances;
        private final Advancement.Builder advancement;
        private final ResourceLocation advancementId;

        public Result(ResourceLocation pId, List<Ingredient> results, List<Float> chances , Item ingredient, Advancement.Builder pAdvancement, ResourceLocation pAdvancementId) {
            this.id = pId;
            this.results = results;
            this.chances = chances;
            this.ingredient = ingredient;
            this.advancement = pAdvancement;
            this.advancementId = pAdvancementId;
        }
        public void m_7917_(JsonObject json) {
            // The input is written as an object naming the single input item by registry name.
            JsonObject in = new JsonObject();
            in.addProperty("item", this.ingredient.getRegistryName().toString());
            json.add("input", in);

            JsonArray jsonarray = new JsonArray();
            // Only a chance of exactly 1F counts as a guaranteed output. The comparison is exact,
            // so 0.999F lands in the chance array.
            for (int i = 0; i < this.chances.size(); i ++) {
                if (this.chances.get(i) == 1F) {
                    jsonarray.add(this.results.get(i).m_43942_());
                }
            }
            json.add("output", jsonarray);
            // Other outputs go in as flat pairs, ingredient JSON then chance. For example, chances
            // [1, 0.25, 0.5] give output [r0] and output_with_chance [r1, 0.25, r2, 0.5]. Both
            // arrays are written even when empty.
            JsonArray jsonarray2 = new JsonArray();
            for (int i = 0; i < this.chances.size(); i ++) {
                if (this.chances.get(i) != 1F) {
                    jsonarray2.add(this.results.get(i).m_43942_());
                    jsonarray2.add(this.chances.get(i));
                }
            }
            json.add("output_with_chance", jsonarray2);
        }
        
        public ResourceLocation m_6445_() {
            // The id given to m_142700_, which the advancement unlocks too.
            return this.id;
        }

        public RecipeSerializer<?> m_6637_() {
            return SolarRecyclingRecipe.Serializer.INSTANCE;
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
