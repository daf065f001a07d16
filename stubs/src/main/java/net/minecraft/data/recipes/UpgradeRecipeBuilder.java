// Stand-in for Minecraft 1.18.2's net.minecraft.data.recipes.UpgradeRecipeBuilder: only what the mod calls; writes minecraft:smithing.
package net.minecraft.data.recipes;

import java.util.function.Consumer;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;

public class UpgradeRecipeBuilder {
    private final Ingredient base;
    private final Ingredient addition;
    private final Item result;
    private final Advancement.Builder advancement = Advancement.Builder.m_138353_();

    /**
     * Minecraft's constructor also takes the recipe serializer first; here the type is fixed to
     * smithing at save.
     */
    public UpgradeRecipeBuilder(Ingredient base, Ingredient addition, Item result) {
        this.base = base;
        this.addition = addition;
        this.result = result;
    }

    /** smithing */
    public static UpgradeRecipeBuilder m_126385_(Ingredient base, Ingredient addition, Item result) {
        return new UpgradeRecipeBuilder(base, addition, result);
    }

    /** unlocks */
    public UpgradeRecipeBuilder m_126389_(String name, CriterionTriggerInstance trigger) {
        advancement.m_138386_(name, trigger);
        return this;
    }

    /** save under a name; a name without namespace is in "minecraft", as in vanilla. */
    public void m_126392_(Consumer<FinishedRecipe> consumer, String name) {
        m_126395_(consumer, new ResourceLocation(name));
    }

    /** save */
    public void m_126395_(Consumer<FinishedRecipe> consumer, ResourceLocation id) {
        // No check for a missing unlock criterion is made here, unlike Minecraft's save, which
        // throws.
        consumer.accept(new BuilderResult(id, "minecraft:smithing", result, advancement, json -> {
            json.add("base", base.m_43942_());
            json.add("addition", addition.m_43942_());
            json.add("result", BuilderResult.itemJson(result, 1));
        }));
    }
}
