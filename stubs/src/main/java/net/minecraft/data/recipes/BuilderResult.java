// Stand-in helper (not in Minecraft): the FinishedRecipe of the vanilla builders, shared by all of them.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import java.util.function.Consumer;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.advancements.RequirementsStrategy;
import net.minecraft.advancements.critereon.RecipeUnlockedTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;

final class BuilderResult implements FinishedRecipe {
    private final ResourceLocation id;
    private final String type;
    private final Advancement.Builder advancement;
    private final ResourceLocation advancementId;
    private final Consumer<JsonObject> data;

    /** Finishes the unlock advancement as the vanilla builders do; the recipe data comes from `data`. */
    BuilderResult(ResourceLocation id, String type, Item result, Advancement.Builder advancement, Consumer<JsonObject> data) {
        if (advancement.getCriteria().isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        advancement.m_138396_(new ResourceLocation("recipes/root"))
                .m_138386_("has_the_recipe", RecipeUnlockedTrigger.m_63728_(id))
                .m_138354_(AdvancementRewards.Builder.m_10009_(id))
                .m_138360_(RequirementsStrategy.f_15979_);
        this.id = id;
        this.type = type;
        this.advancement = advancement;
        this.advancementId = new ResourceLocation(id.m_135827_(), "recipes/" + result.m_41471_().m_40783_() + "/" + id.m_135815_());
        this.data = data;
    }

    public void m_7917_(JsonObject json) {
        data.accept(json);
    }

    /** The stand-in has no vanilla recipe serializers, so the type is written by name. */
    public JsonObject m_125966_() {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        m_7917_(json);
        return json;
    }

    public ResourceLocation m_6445_() {
        return id;
    }

    /**
     * Null here, while the game's builders return their serializer; the default m_125966_ reads
     * this value, which is why it is overridden above.
     */
    public RecipeSerializer<?> m_6637_() {
        return null;
    }

    public JsonObject m_5860_() {
        return advancement.m_138400_();
    }

    public ResourceLocation m_6448_() {
        return advancementId;
    }

    static JsonObject itemJson(Item item, int count) {
        JsonObject json = new JsonObject();
        json.addProperty("item", item.getRegistryName().toString());
        if (count > 1) json.addProperty("count", count);
        return json;
    }
}
