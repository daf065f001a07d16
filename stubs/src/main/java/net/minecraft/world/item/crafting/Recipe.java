// Stand-in for Minecraft 1.18.2's net.minecraft.world.item.crafting.Recipe: only what the mod calls.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    // matches
    boolean m_5818_(C container, Level level);

    // assemble
    ItemStack m_5874_(C container);

    // canCraftInDimensions
    boolean m_8004_(int width, int height);

    // getResultItem
    ItemStack m_8043_();

    // getIngredients
    default NonNullList<Ingredient> m_7527_() {
        return NonNullList.m_122779_();
    }

    // getRemainingItems: what stays in each slot after a craft (Forge: the item's container item)
    default NonNullList<ItemStack> m_7457_(C container) {
        NonNullList<ItemStack> remaining = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < remaining.size(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41720_().hasContainerItem(stack)) {
                remaining.set(i, stack.m_41720_().getContainerItem(stack));
            }
        }
        return remaining;
    }

    // getId
    ResourceLocation m_6423_();

    // getSerializer
    RecipeSerializer<?> m_7707_();

    // getType
    RecipeType<?> m_6671_();
}
