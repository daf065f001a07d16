// Stand-in for Minecraft 1.18.2's net.minecraft.data.recipes.RecipeBuilder: only what the mod calls or implements.
package net.minecraft.data.recipes;

import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public interface RecipeBuilder {
    /** unlockedBy */
    RecipeBuilder m_142284_(String name, CriterionTriggerInstance trigger);

    /** group */
    RecipeBuilder m_142409_(@Nullable String group);

    /** getResult */
    Item m_142372_();

    /** save */
    void m_142700_(Consumer<FinishedRecipe> consumer, ResourceLocation id);

    /** save under the result's registry name. */
    default void m_176498_(Consumer<FinishedRecipe> consumer) {
        m_142700_(consumer, m_176493_(m_142372_()));
    }

    /** save under a name; a name without namespace is in "minecraft", as in vanilla. */
    default void m_176500_(Consumer<FinishedRecipe> consumer, String name) {
        ResourceLocation id = new ResourceLocation(name);
        if (id.equals(m_176493_(m_142372_()))) {
            throw new IllegalStateException("Recipe " + name + " should remove its 'save' argument as it is equal to default one");
        }
        m_142700_(consumer, id);
    }

    /** getDefaultRecipeId */
    static ResourceLocation m_176493_(ItemLike item) {
        return item.m_5456_().getRegistryName();
    }
}
