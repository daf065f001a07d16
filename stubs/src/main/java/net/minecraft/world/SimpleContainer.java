// Stand-in for Minecraft 1.18.2's net.minecraft.world.SimpleContainer: only what the mod calls.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final int size;
    private final NonNullList<ItemStack> items;

    public SimpleContainer(int size) {
        this.size = size;
        this.items = NonNullList.m_122780_(size, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() {
        return size;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < size ? items.get(slot) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = items.get(slot);
        if (stack.m_41619_()) {
            return ItemStack.f_41583_;
        }
        items.set(slot, ItemStack.f_41583_);
        return stack;
    }

    // Keeps the stack itself (no copy) and calls m_6596_, as the game does.
    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        if (!stack.m_41619_() && stack.m_41613_() > m_6893_()) {
            stack.m_41764_(m_6893_());
        }
        m_6596_();
    }

    // The game tells its listeners here; the stand-in keeps none.
    @Override
    public void m_6596_() {
    }

    @Override
    public String toString() {
        return items.toString();
    }
}
