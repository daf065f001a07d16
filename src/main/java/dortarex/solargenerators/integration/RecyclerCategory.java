/*
 * Shows a SolarRecyclingRecipe in JEI as one input slot plus output slots laid out in a grid, over
 * a cropped part of the recycler GUI texture. setRecipe places the guaranteed outputs first and
 * the chance outputs after them, with one position counter shared by both. Each output slot gets a
 * Callback that adds its chance as a percentage to the tooltip.
 */
package dortarex.solargenerators.integration;

import dortarex.solargenerators.recipe.SolarRecyclingRecipe;
import dortarex.solargenerators.setup.ModBlocks;

import java.util.List;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotTooltipCallback;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class RecyclerCategory implements IRecipeCategory<SolarRecyclingRecipe> {

    public final static ResourceLocation UID = new ResourceLocation("solargenerators", "solar_gen_recycling");
    public final static ResourceLocation TEXTURE = new ResourceLocation("solargenerators", "textures/gui/recycler_gui.png");

    private final IDrawable background;
    private final IDrawable icon;

    public RecyclerCategory(IGuiHelper helper) {
        // Crops a 120 by 54 region starting at x 31, y 13; the slot coordinates below are relative
        // to it.
        this.background = helper.createDrawable(TEXTURE, 31, 13, 120, 54);
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(ModBlocks.recycler.get()));
    }

    @Override
    public Component getTitle() {
        return new TextComponent("Recycler");
    }

    @Override
    public IDrawable getBackground() {
        return this.background;
    }

    @Override
    public IDrawable getIcon() {
        return this.icon;
    }

    public ResourceLocation getUid() {
        return UID;
    }

    public Class<? extends SolarRecyclingRecipe> getRecipeClass() {
        return SolarRecyclingRecipe.class;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, SolarRecyclingRecipe recipe, IFocusGroup focuses) {
        builder.addSlot(RecipeIngredientRole.INPUT, 5, 20).addItemStack(recipe.getInput());
        // outputs fill a 3x3 grid: guaranteed ones first, then the chance-based ones
        int i = 0;
        // j is the row index. i is declared outside both loops so the chance outputs continue in
        // the grid right after the guaranteed ones.
        int j = 0;
        int[] x = new int[] {67, 85, 103};
        int[] y = new int[] {1, 19, 37};
        // Guaranteed outputs come from m_7527_ and get a Callback of 1, shown as 100.0%. The
        // column is i%3 and the row changes at i 3 and 6, so for example i = 4 lands at x 85, y
        // 19.
        for(; i < recipe.m_7527_().size(); i++) {
            if(i == 3) j = 1;
            if(i == 6) j = 2;
            builder.addSlot(RecipeIngredientRole.OUTPUT, x[i%3], y[j]).addIngredients(recipe.m_7527_().get(i)).addTooltipCallback(new Callback(1));
        }
        // The row checks are repeated here because i can reach 3 or 6 inside this loop. For
        // example, with two guaranteed outputs, the first chance output sits at i = 2 (x 103, y 1)
        // and the next at i = 3 (x 67, y 19).
        for(int z = 0; z < recipe.getIngredientsChance().size(); z++) {
            if(i == 3) j = 1;
            if(i == 6) j = 2;
            builder.addSlot(RecipeIngredientRole.OUTPUT, x[i%3], y[j]).addIngredients(recipe.getIngredientsChance().get(z).getIngredient()).addTooltipCallback(new Callback(recipe.getIngredientsChance().get(z).getChance()));
            i++;
        }
    }

    public class Callback implements IRecipeSlotTooltipCallback {

        public float chance = 0f;
        public Callback(float chance) {
            this.chance = chance;
        }

        @Override
        public void onTooltip(IRecipeSlotView recipeSlotView, List<Component> tooltip) {
            // Multiplies the stored fraction by 100, so a chance of 0.25 shows as 25.0%; the §
            // prefix is a Minecraft text formatting code.
            tooltip.add(new TextComponent("§7Chance: " + (this.chance * 100.0F) + "%"));
        }
    }
}
