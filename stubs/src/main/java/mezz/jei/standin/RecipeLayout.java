// Stand-in for JEI's recipe layout (not part of JEI's API): keeps the slots a category's setRecipe adds.
package mezz.jei.standin;

import java.util.ArrayList;
import java.util.List;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.recipe.RecipeIngredientRole;

public class RecipeLayout implements IRecipeLayoutBuilder {
    public final List<RecipeSlot> slots = new ArrayList<>();

    @Override
    public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
        RecipeSlot slot = new RecipeSlot(role, x);
        slots.add(slot);
        return slot;
    }

    public List<RecipeSlot> slots(RecipeIngredientRole role) {
        return slots.stream().filter(s -> s.role == role).toList();
    }
}
