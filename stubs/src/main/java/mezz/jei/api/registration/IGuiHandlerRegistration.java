// Stand-in for JEI's mezz.jei.api.registration.IGuiHandlerRegistration: only what the mod calls.
package mezz.jei.api.registration;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.resources.ResourceLocation;

public interface IGuiHandlerRegistration {
    <T extends AbstractContainerScreen<?>> void addRecipeClickArea(Class<? extends T> screenClass, int x, int y, int width, int height,
                                                                   ResourceLocation... recipeCategoryUids);
}
