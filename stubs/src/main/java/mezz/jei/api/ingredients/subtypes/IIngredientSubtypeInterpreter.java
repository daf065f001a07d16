// Stand-in for JEI's mezz.jei.api.ingredients.subtypes.IIngredientSubtypeInterpreter: only what the mod calls.
package mezz.jei.api.ingredients.subtypes;

@FunctionalInterface
public interface IIngredientSubtypeInterpreter<T> {
    String apply(T ingredient, UidContext context);
}
