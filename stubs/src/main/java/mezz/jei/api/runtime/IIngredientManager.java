// Stand-in for JEI's mezz.jei.api.runtime.IIngredientManager: only what the mod calls, plus getAllIngredients to read it.
package mezz.jei.api.runtime;

import java.util.Collection;
import mezz.jei.api.ingredients.IIngredientType;

public interface IIngredientManager {
    <V> Collection<V> getAllIngredients(IIngredientType<V> ingredientType);

    <V> void removeIngredientsAtRuntime(IIngredientType<V> ingredientType, Collection<V> ingredients);
}
