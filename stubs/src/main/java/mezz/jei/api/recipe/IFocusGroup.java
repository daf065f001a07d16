// Stand-in for JEI's mezz.jei.api.recipe.IFocusGroup: the mod calls none of its members.
package mezz.jei.api.recipe;

public interface IFocusGroup {
}
