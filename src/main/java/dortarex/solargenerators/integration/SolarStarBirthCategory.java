/*
 * Shows in JEI a protostar turning into one of three star variants. Each variant is a star stack
 * tagged with its type's model, name, energy and output rate, and its slot tooltip gives its
 * chance. setRecipe reads nothing from the recipe, so every SolarStarRecipe gets the same layout.
 * JEIPlugin pairs this category with the proto_star item as its catalyst.
 */
package dortarex.solargenerators.integration;

import dortarex.solargenerators.items.Star;
import dortarex.solargenerators.recipe.SolarStarRecipe;
import dortarex.solargenerators.setup.ModItems;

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

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class SolarStarBirthCategory implements IRecipeCategory<SolarStarRecipe> {

    public final static ResourceLocation UID = new ResourceLocation("solargenerators", "solar_star_birth_gen");
    public final static ResourceLocation TEXTURE = new ResourceLocation("solargenerators", "textures/gui/jei_star_creation.png");

    private final IDrawable background;
    private final IDrawable icon;

    public SolarStarBirthCategory(IGuiHelper helper) {
        // Uses an 80 by 36 region of the star creation texture, starting at x 27, y 23, as the
        // frame for the input at x 1 and the three outputs.
        this.background = helper.createDrawable(TEXTURE, 27, 23, 80, 36);
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, ModItems.proto_star.get().m_7968_());
    }

    @Override
    public Component getTitle() {
        return new TextComponent("Protostar");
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

    public Class<? extends SolarStarRecipe> getRecipeClass() {
        return SolarStarRecipe.class;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, SolarStarRecipe recipe, IFocusGroup focuses) {
        ItemStack stack = ModItems.star.get().m_7968_();
        // The type indices 0 to 2 are passed to Star.StarTypes.getByInt, and each index picks a
        // fixed slot and chance below.
        int[] types = new int[] {0, 1, 2};
        builder.addSlot(RecipeIngredientRole.INPUT, 1, 10).addItemStack(ModItems.proto_star.get().m_7968_());
        for(int i = 0; i < 3; i++) {
            stack = ModItems.star.get().m_7968_();
            CompoundTag tag = stack.m_41784_();
            tag.m_128405_("CustomModelData",  types[i]);
            tag.m_128405_("solargenerators.name", types[i]);
            // Energy and max energy get the same value from the type, so each star shown holds its
            // type's full energy.
            tag.m_128356_("solargenerators.energie", Star.StarTypes.getByInt(types[i]).getEnergy());
            tag.m_128356_("solargenerators.max_energie", Star.StarTypes.getByInt(types[i]).getEnergy());
            tag.m_128405_("solargenerators.feTick", Star.StarTypes.getByInt(types[i]).getFeTick());
            stack.m_41751_(tag);

            // The slots form a small grid: type 0 at x 45, y 1 with 20; type 1 at x 63, y 1 with
            // 50; type 2 at x 45, y 19 with 30. The three chances add up to 100.
            if(types[i] == 0) {
                builder.addSlot(RecipeIngredientRole.OUTPUT, 45, 1).addItemStack(stack).addTooltipCallback(new Callback(20));
            }

            if(types[i] == 1) {
                builder.addSlot(RecipeIngredientRole.OUTPUT, 63, 1).addItemStack(stack).addTooltipCallback(new Callback(50));
            }

            if(types[i] == 2) {
                builder.addSlot(RecipeIngredientRole.OUTPUT, 45, 19).addItemStack(stack).addTooltipCallback(new Callback(30));
            }
        }
    }

    public class Callback implements IRecipeSlotTooltipCallback {

        public float chance = 0f;
        public Callback(float chance) {
            this.chance = chance;
        }

        @Override
        public void onTooltip(IRecipeSlotView recipeSlotView, List<Component> tooltip) {
            // Unlike the recycler's Callback, the value is printed as given without scaling, so a
            // chance of 20 shows as 20.0%.
            tooltip.add(new TextComponent("§7Chance: " + this.chance + "%"));
        }
    }
}
