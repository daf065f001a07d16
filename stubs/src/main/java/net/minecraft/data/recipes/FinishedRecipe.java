// Stand-in for Minecraft 1.18.2's net.minecraft.data.recipes.FinishedRecipe: a built recipe ready to write as JSON.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;

public interface FinishedRecipe {
    /** serializeRecipeData */
    void m_7917_(JsonObject json);

    /** serializeRecipe: "type" is the serializer's registry name, then the recipe's own data. */
    default JsonObject m_125966_() {
        JsonObject json = new JsonObject();
        json.addProperty("type", m_6637_().getRegistryName().toString());
        m_7917_(json);
        return json;
    }

    /** getId */
    ResourceLocation m_6445_();

    /** getType */
    RecipeSerializer<?> m_6637_();

    /** serializeAdvancement */
    @Nullable
    JsonObject m_5860_();

    /** getAdvancementId */
    @Nullable
    ResourceLocation m_6448_();
}
