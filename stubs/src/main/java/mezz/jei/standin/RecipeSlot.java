// Stand-in for JEI's recipe slot (not part of JEI's API): keeps role, x, ingredients, tooltip callbacks.
package mezz.jei.standin;

import java.util.ArrayList;
import java.util.List;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotTooltipCallback;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.RecipeIngredientRole;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class RecipeSlot implements IRecipeSlotBuilder, IRecipeSlotView {
    public final RecipeIngredientRole role;
    public final int x;
    public final List<Object> ingredients = new ArrayList<>();
    public final List<IRecipeSlotTooltipCallback> tooltipCallbacks = new ArrayList<>();

    public RecipeSlot(RecipeIngredientRole role, int x) {
        this.role = role;
        this.x = x;
    }

    @Override
    public IRecipeSlotBuilder addItemStack(ItemStack stack) {
        ingredients.add(stack);
        return this;
    }

    @Override
    public IRecipeSlotBuilder addIngredients(Ingredient ingredient) {
        ingredients.addAll(List.of(ingredient.m_43908_()));
        return this;
    }

    @Override
    public <I> IRecipeSlotBuilder addIngredient(IIngredientType<I> type, I ingredient) {
        ingredients.add(ingredient);
        return this;
    }

    @Override
    public IRecipeSlotBuilder addTooltipCallback(IRecipeSlotTooltipCallback callback) {
        tooltipCallbacks.add(callback);
        return this;
    }

    @Override
    public IRecipeSlotBuilder setFluidRenderer(int capacity, boolean showCapacity, int width, int height) {
        // All four arguments are ignored and the slot keeps no renderer, whereas JEI uses them to
        // draw the fluid at that size, scaled against the capacity.
        return this;
    }

    // The lines the callbacks add; JEI would put the ingredient's own tooltip before them.
    public List<Component> tooltip() {
        List<Component> tooltip = new ArrayList<>();
        for (IRecipeSlotTooltipCallback callback : tooltipCallbacks) {
            callback.onTooltip(this, tooltip);
        }
        return tooltip;
    }
}
