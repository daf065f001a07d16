// Stand-in for JEI's mezz.jei.api.gui.builder.IRecipeSlotBuilder: only what the mod calls.
package mezz.jei.api.gui.builder;

import mezz.jei.api.gui.ingredient.IRecipeSlotTooltipCallback;
import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public interface IRecipeSlotBuilder {
    IRecipeSlotBuilder addItemStack(ItemStack stack);

    IRecipeSlotBuilder addIngredients(Ingredient ingredient);

    <I> IRecipeSlotBuilder addIngredient(IIngredientType<I> type, I ingredient);

    IRecipeSlotBuilder addTooltipCallback(IRecipeSlotTooltipCallback callback);

    IRecipeSlotBuilder setFluidRenderer(int capacity, boolean showCapacity, int width, int height);
}
