/*
 * Defines a JEI recipe category for the star collapser with a cropped texture as background, the
 * collapser block as icon, and a fixed layout. The layout has four star outputs with chance
 * tooltips, a water-style fluid input gauge and a heat gauge. JEI creates the category with its
 * gui helper, reads the UID, title, background and icon, then calls setRecipe for each
 * SolarStarRecipe it shows. The star stacks are rebuilt on every setRecipe call, with their tag
 * filled from Star.StarTypes, so the preview follows that type table.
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

public class SolarStarCategory implements IRecipeCategory<SolarStarRecipe> {
    /**
     * JEI links recipes to this category by this id; it must differ from
     * SolarStarInfusingCategory's id even though both categories handle SolarStarRecipe.
     */
    public final static ResourceLocation UID = new ResourceLocation("solargenerators", "solar_star_gen");
    public final static ResourceLocation TEXTURE = new ResourceLocation("solargenerators", "textures/gui/jei_star_collapser.png");

    private final IDrawable background;
    private final IDrawable icon;

    public SolarStarCategory(IGuiHelper helper) {
        // Crops a 132 by 59 region starting at 32, 11 of the texture; every slot position in
        // setRecipe is measured from this region's top-left corner.
        background = helper.createDrawable(TEXTURE, 32, 11, 132, 59);
        icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(ModBlocks.star_collapser.get()));
    }

    public Component getTitle() {
        return new TextComponent("Star Collapser");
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
        // Type numbers 2 to 5 select the Star.StarTypes entries shown as outputs and also become
        // each stack's CustomModelData value.
        int types[] = {2,3,4,5};

        for(int i=0; i<4; i++) {
            stack = ModItems.star.get().m_7968_();
            CompoundTag tag = stack.m_41784_();

            tag.m_128405_("CustomModelData", types[i]);
            tag.m_128405_("solargenerators.name", types[i]);
            // energie and max_energie get the same value from the type, so each preview star
            // carries equal stored and maximum energy.
            tag.m_128356_("solargenerators.energie", Star.StarTypes.getByInt(types[i]).getEnergy());
            tag.m_128356_("solargenerators.max_energie", Star.StarTypes.getByInt(types[i]).getEnergy());
            tag.m_128405_("solargenerators.feTick", Star.StarTypes.getByInt(types[i]).getFeTick());

            stack.m_41751_(tag);

            // The four outputs form a 2 by 2 grid 18 pixels apart: types 2 and 3 on the top row at
            // y 13, types 4 and 5 below at y 31. Their chances add up to 10 + 20 + 40 + 30 = 100.
            if(types[i] == 2) {
                builder.addSlot(RecipeIngredientRole.OUTPUT, 40, 13)
                        .addItemStack(stack)
                        .addTooltipCallback(new Callback(10f));
            }

            if(types[i] == 3) {
                builder.addSlot(RecipeIngredientRole.OUTPUT, 58, 13)
                        .addItemStack(stack)
                        .addTooltipCallback(new Callback(20f));
            }

            if(types[i] == 4) {
                builder.addSlot(RecipeIngredientRole.OUTPUT, 40, 31)
                        .addItemStack(stack)
                        .addTooltipCallback(new Callback(40f));
            }
            if(types[i] == 5) {
                builder.addSlot(RecipeIngredientRole.OUTPUT, 58, 31)
                        .addItemStack(stack)
                        .addTooltipCallback(new Callback(30f));
            }

        }

        // Gauge capacity 1000 * 10 equals the 10000 units required, so the 12 by 53 input gauge is
        // drawn full.
        builder.addSlot(RecipeIngredientRole.INPUT, 101, 3)
                .addIngredient(ForgeTypes.FLUID_STACK, new FluidStack(Fluids.f_76193_, 10000))
                .setFluidRenderer(1000 * 10, false, 12, 53);

        // RENDER_ONLY shows the heat gauge without listing heat fluid as an input or output of the
        // recipe; 1000 units in a 1000 capacity draws it full.
        builder.addSlot(RecipeIngredientRole.RENDER_ONLY, 3, 3)
                .addIngredient(ForgeTypes.FLUID_STACK, new FluidStack(ModFluids.HEAT_FLUID.get(), 1000))
                .setFluidRenderer(1000, false, 12, 53);
    }

    /**
     * Tooltip callback attached to one output slot, holding the percentage that slot displays.
     */
    public class Callback implements IRecipeSlotTooltipCallback {
        public float chance;

        public Callback(float chance) {
            this.chance = chance;
        }

        @Override
        public void onTooltip(IRecipeSlotView recipeSlotView, List<Component> tooltip) {
            // Float concatenation prints one decimal, so new Callback(10f) yields "Chance: 10.0%";
            // the §7 prefix is Minecraft's gray text code.
            tooltip.add(new TextComponent("§7Chance: " + chance + "%"));
        }
    }
}
