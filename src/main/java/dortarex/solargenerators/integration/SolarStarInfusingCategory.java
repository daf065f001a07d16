/*
 * Defines the JEI category for the advanced star collapser, showing a black dwarf item as input
 * and three star outputs that each carry a 33% chance tooltip. It also shows a 10000-unit fluid
 * input gauge and a render-only heat gauge. It follows the same flow as SolarStarCategory: JEI
 * builds it with a gui helper, reads its id, title, background and icon, and calls setRecipe for
 * each SolarStarRecipe. Output stacks are rebuilt on each call, with tag values looked up from
 * Star.StarTypes.
 */
package dortarex.solargenerators.integration;

import dortarex.solargenerators.items.Star;
import dortarex.solargenerators.recipe.SolarStarRecipe;
import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModFluids;
import dortarex.solargenerators.setup.ModItems;

import java.util.List;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.forge.ForgeTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotTooltipCallback;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;

public class SolarStarInfusingCategory implements IRecipeCategory<SolarStarRecipe> {
    /**
     * Distinct from SolarStarCategory.UID, so the same SolarStarRecipe class can be listed under
     * both categories.
     */
    public final static ResourceLocation UID = new ResourceLocation("solargenerators", "solar_star_infusing_gen");
    public final static ResourceLocation TEXTURE = new ResourceLocation("solargenerators", "textures/gui/jei_star_infusing_collapser.png");

    private final IDrawable background;
    private final IDrawable icon;

    public SolarStarInfusingCategory(IGuiHelper helper) {
        // Crops a 144 by 57 region at 9, 12 of the texture; all slot coordinates in setRecipe are
        // relative to its top-left corner.
        background = helper.createDrawable(TEXTURE, 9, 12, 144, 57);
        icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(ModBlocks.advanced_star_collapser.get()));
    }

    public Component getTitle() {
        return new TextComponent("Advanced Star Collapser");
    }

    public IDrawable getBackground() {return background;}

    @Override
    public IDrawable getIcon() {return icon;}

    @Override
    public ResourceLocation getUid() {
        return UID;
    }

    @Override
    public Class<? extends SolarStarRecipe> getRecipeClass() {
        return SolarStarRecipe.class;
    }


    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, SolarStarRecipe recipe, IFocusGroup focuses) {

        ItemStack stack = ModItems.star.get().m_7968_();
        // Types 13, 14 and 16 are the outputs, with 15 skipped; the loop bound 3 must match this
        // array's length.
        int types[] = {13,14,16};

        // The black dwarf input sits left of the outputs and carries no tag.
        builder.addSlot(RecipeIngredientRole.INPUT, 19, 21).addItemStack(ModItems.black_dwarf.get().m_7968_());
        for(int i=0; i<3; i++) {
            stack = ModItems.star.get().m_7968_();
            CompoundTag tag = stack.m_41784_();

            tag.m_128405_("CustomModelData", types[i]);
            tag.m_128405_("solargenerators.name", types[i]);
            // Both energy keys get the same value from the type, as in the basic collapser.
            tag.m_128356_("solargenerators.energie", Star.StarTypes.getByInt(types[i]).getEnergy());
            tag.m_128356_("solargenerators.max_energie", Star.StarTypes.getByInt(types[i]).getEnergy());
            tag.m_128405_("solargenerators.feTick", Star.StarTypes.getByInt(types[i]).getFeTick());

            stack.m_41751_(tag);

            // The three outputs fill three corners of a 2 by 2 grid 18 pixels apart: type 13 at
            // 63, 12, type 14 at 81, 12 and type 16 at 63, 30.
            if(types[i] == 13) {
                builder.addSlot(RecipeIngredientRole.OUTPUT, 63, 12)
                        .addItemStack(stack)
                        .addTooltipCallback(new Callback());
            }

            if(types[i] == 14) {
                builder.addSlot(RecipeIngredientRole.OUTPUT, 81, 12)
                        .addItemStack(stack)
                        .addTooltipCallback(new Callback());
            }

            if(types[i] == 16) {
                builder.addSlot(RecipeIngredientRole.OUTPUT, 63, 30)
                        .addItemStack(stack)
                        .addTooltipCallback(new Callback());
            }

        }

        // Capacity 10000 matches the 10000 units shown, so the input gauge renders full.
        builder.addSlot(RecipeIngredientRole.INPUT, 114, 2)
                .addIngredient(ForgeTypes.FLUID_STACK, new FluidStack(Fluids.f_76193_, 10000))
                .setFluidRenderer(1000 * 10, false, 12, 53);

        // The heat gauge is for display only and is not registered as a recipe ingredient.
        builder.addSlot(RecipeIngredientRole.RENDER_ONLY, 2, 2)
                .addIngredient(ForgeTypes.FLUID_STACK, new FluidStack(ModFluids.HEAT_FLUID.get(), 1000))
                .setFluidRenderer(1000, false, 12, 53);
    }

    /**
     * Unlike SolarStarCategory.Callback, this one takes no chance value, so every output slot
     * shows the same 33% text.
     */
    public class Callback implements IRecipeSlotTooltipCallback {
        @Override
        public void onTooltip(IRecipeSlotView recipeSlotView, List<Component> tooltip) {
            tooltip.add(new TextComponent("§7Chance: 33%"));
        }
    }
}
