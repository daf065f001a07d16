// Stand-in for Minecraft 1.18.2's net.minecraft.advancements.AdvancementRewards: only recipe rewards, as the mod uses.
package net.minecraft.advancements;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class AdvancementRewards {
    public static final AdvancementRewards EMPTY = new AdvancementRewards(List.of());
    private final List<ResourceLocation> recipes;

    public AdvancementRewards(List<ResourceLocation> recipes) {
        this.recipes = recipes;
    }

    /**
     * Only recipe rewards exist here; vanilla also writes experience, loot and function entries
     * when they are set.
     */
    public JsonElement serializeToJson() {
        if (this == EMPTY) return JsonNull.INSTANCE;
        JsonObject json = new JsonObject();
        if (!recipes.isEmpty()) {
            JsonArray array = new JsonArray();
            recipes.forEach(id -> array.add(id.toString()));
            json.add("recipes", array);
        }
        return json;
    }

    public static class Builder {
        private final List<ResourceLocation> recipes = new ArrayList<>();

        /** recipe: a builder that rewards the one recipe. */
        public static Builder m_10009_(ResourceLocation recipe) {
            Builder builder = new Builder();
            builder.recipes.add(recipe);
            return builder;
        }

        public AdvancementRewards build() {
            return new AdvancementRewards(List.copyOf(recipes));
        }
    }
}
