// Stand-in for JEI's mezz.jei.api.gui.ingredient.IRecipeSlotView: the mod calls none of its members.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotView {
}
