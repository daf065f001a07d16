// Stand-in for JEI's mezz.jei.api.ingredients.subtypes.UidContext: only what the mod calls.
package mezz.jei.api.ingredients.subtypes;

public enum UidContext {
    Ingredient
}
