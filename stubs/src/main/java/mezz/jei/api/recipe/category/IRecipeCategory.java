// Stand-in for JEI's mezz.jei.api.recipe.category.IRecipeCategory: only what the mod's categories override.
package mezz.jei.api.recipe.category;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.recipe.IFocusGroup;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public interface IRecipeCategory<T> {
    Component getTitle();

    IDrawable getBackground();

    IDrawable getIcon();

    ResourceLocation getUid();

    Class<? extends T> getRecipeClass();

    void setRecipe(IRecipeLayoutBuilder builder, T recipe, IFocusGroup focuses);
}
