// Stand-in for JEI's mezz.jei.api.gui.ingredient.IRecipeSlotTooltipCallback: only what the mod overrides.
package mezz.jei.api.gui.ingredient;

import java.util.List;
import net.minecraft.network.chat.Component;

public interface IRecipeSlotTooltipCallback {
    void onTooltip(IRecipeSlotView recipeSlotView, List<Component> tooltip);
}
