/*
 * Tells JEI how to show a SolarSmithingRecipe: a 125 by 18 strip of the advanced smithing table
 * texture as the background, the table block as the icon, and three slots filled from the recipe.
 * JEIPlugin builds it with JEI's GUI helper. It pairs its UID with the smithing recipe list, with
 * the table block as catalyst, and with a click area on the table's screen.
 */
package dortarex.solargenerators.integration;

import dortarex.solargenerators.recipe.SolarSmithingRecipe;
import dortarex.solargenerators.setup.ModBlocks;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class AdvancedSmithingTableCategory implements IRecipeCategory<SolarSmithingRecipe> {

    /**
     * This UID ties the category to the recipe list, the catalyst and the click area that
     * JEIPlugin registers.
     */
    public final static ResourceLocation UID = new ResourceLocation("solargenerators", "solar_gen_smithing");
    public final static ResourceLocation TEXTURE = new ResourceLocation("solargenerators", "textures/gui/advanced_smithing_table_gui.png");

    private final IDrawable background;
    private final IDrawable icon;

    public AdvancedSmithingTableCategory(IGuiHelper helper) {
        // Crops the texture to a 125 by 18 region starting at x 26, y 46, so the slot coordinates
        // below are relative to that corner.
        this.background = helper.createDrawable(TEXTURE, 26, 46, 125, 18);
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(ModBlocks.advanced_smithing_table.get()));
    }

    @Override
    public Component getTitle() {
        return new TextComponent("Advanced Smithing Table");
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

    public Class<? extends SolarSmithingRecipe> getRecipeClass() {
        return SolarSmithingRecipe.class;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, SolarSmithingRecipe recipe, IFocusGroup focuses) {
        // Reads the first two entries of m_7527_, so the recipe needs at least two entries. The
        // second entry is shown as a catalyst at x 50 and the m_8043_ stack as the output at x
        // 108.
        builder.addSlot(RecipeIngredientRole.INPUT, 1, 1).addIngredients(recipe.m_7527_().get(0));
        builder.addSlot(RecipeIngredientRole.CATALYST, 50, 1).addIngredients(recipe.m_7527_().get(1));
        builder.addSlot(RecipeIngredientRole.OUTPUT, 108, 1).addItemStack(recipe.m_8043_());
    }
}
