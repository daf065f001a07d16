// Stand-in for Minecraft 1.18.2's net.minecraft.advancements.critereon.RecipeUnlockedTrigger: only what the mod calls.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;

/**
 * The game's instance also carries a player condition; this stub writes only the recipe.
 */
public class RecipeUnlockedTrigger {
    static final ResourceLocation ID = new ResourceLocation("recipe_unlocked");

    /** unlocked: met once the player knows the recipe. */
    public static TriggerInstance m_63728_(ResourceLocation recipe) {
        return new TriggerInstance(recipe);
    }

    public static class TriggerInstance implements CriterionTriggerInstance {
        private final ResourceLocation recipe;

        public TriggerInstance(ResourceLocation recipe) {
            this.recipe = recipe;
        }

        public ResourceLocation m_7294_() {
            return ID;
        }

        public JsonObject m_7683_() {
            JsonObject json = new JsonObject();
            json.addProperty("recipe", recipe.toString());
            return json;
        }
    }
}
