// Stand-in for JEI's mezz.jei.api.registration.ISubtypeRegistration: only what the mod calls.
package mezz.jei.api.registration;

import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.subtypes.IIngredientSubtypeInterpreter;

public interface ISubtypeRegistration {
    // base is the Item (or Fluid) whose stacks the interpreter tells apart
    <B, I> void registerSubtypeInterpreter(IIngredientType<I> type, B base, IIngredientSubtypeInterpreter<I> interpreter);
}
