// Stand-in for JEI's ingredient list (not part of JEI's API): registered items and source fluids, with runtime removal.
package mezz.jei.standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.forge.ForgeTypes;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.subtypes.IIngredientSubtypeInterpreter;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.runtime.IIngredientManager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidAttributes;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.registries.ForgeRegistries;

public class IngredientList implements IIngredientManager {
    private final Map<IIngredientType<?>, List<Object>> ingredients = new LinkedHashMap<>();
    private final Map<Object, IIngredientSubtypeInterpreter<?>> subtypeInterpreters;
    /**
     * Not in JEI: every ingredient ever passed to removeIngredientsAtRuntime is appended here,
     * duplicates and unlisted ones included, even though only ingredients with matching uids leave
     * the list.
     */
    public final List<Object> removed = new ArrayList<>();

    /**
     * The caller's map is kept by reference and keyed by Item or Fluid, so interpreters put in it
     * later change uids at once; JEI gathers interpreters through its subtype registration
     * instead.
     */
    public IngredientList(Map<Object, IIngredientSubtypeInterpreter<?>> subtypeInterpreters) {
        this.subtypeInterpreters = subtypeInterpreters;
    }

    // One stack of each registered item, one bucket of each registered source fluid (as JEI lists them).
    public void addRegistered() {
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            ItemStack stack = new ItemStack(item);
            if (!stack.m_41619_()) {
                list(VanillaTypes.ITEM_STACK).add(stack);
            }
        }
        for (Fluid fluid : ForgeRegistries.FLUIDS.getValues()) {
            boolean source = !(fluid instanceof FlowingFluid flowing) || flowing.m_5613_() == flowing;
            if (fluid != Fluids.f_76191_ && source) {
                list(ForgeTypes.FLUID_STACK).add(new FluidStack(fluid, FluidAttributes.BUCKET_VOLUME));
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <V> Collection<V> getAllIngredients(IIngredientType<V> ingredientType) {
        return List.copyOf((List<V>) list(ingredientType));
    }

    // Removes every listed ingredient with the same uid as one given, as JEI does.
    @Override
    public <V> void removeIngredientsAtRuntime(IIngredientType<V> ingredientType, Collection<V> toRemove) {
        Set<String> uids = new HashSet<>();
        for (V ingredient : toRemove) {
            uids.add(uid(ingredient));
            removed.add(ingredient);
        }
        list(ingredientType).removeIf(ingredient -> uids.contains(uid(ingredient)));
    }

    // JEI's uid: the registry name, plus the subtype string if an interpreter is registered.
    public String uid(Object ingredient) {
        if (ingredient instanceof ItemStack stack) {
            return "item:" + stack.m_41720_().getRegistryName() + subtype(stack.m_41720_(), stack);
        }
        if (ingredient instanceof FluidStack stack) {
            return "fluid:" + stack.getFluid().getRegistryName() + subtype(stack.getFluid(), stack);
        }
        return String.valueOf(ingredient);
    }

    @SuppressWarnings("unchecked")
    private String subtype(Object base, Object ingredient) {
        IIngredientSubtypeInterpreter<Object> interpreter = (IIngredientSubtypeInterpreter<Object>) subtypeInterpreters.get(base);
        return interpreter == null ? "" : ":" + interpreter.apply(ingredient, UidContext.Ingredient);
    }

    private List<Object> list(IIngredientType<?> type) {
        return ingredients.computeIfAbsent(type, t -> new ArrayList<>());
    }
}
