// Stand-in for JEI's mezz.jei.api.forge.ForgeTypes: only what the mod calls.
package mezz.jei.api.forge;

import mezz.jei.api.ingredients.IIngredientType;
import net.minecraftforge.fluids.FluidStack;

public final class ForgeTypes {
    public static final IIngredientType<FluidStack> FLUID_STACK = () -> FluidStack.class;

    private ForgeTypes() {}
}
