package dortarex.solargenerators.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Hammer extends Item {
    public Hammer(Properties prop) {
        super(prop);
    }
    @Override
    public boolean hasContainerItem(ItemStack stack) {
        // Always true, so every craft hands back a hammer through getContainerItem instead of
        // using it up.
        return true;
    }

    // The hammer stays in the crafting grid, taking one point of damage per use, until it breaks
    @Override
    public ItemStack getContainerItem(ItemStack itemStack) {
        ItemStack ret = itemStack.m_41777_();
        ret.m_41721_(itemStack.m_41773_() + 1);
        return ret.m_41773_() >= ret.m_41776_() ? ItemStack.f_41583_ : ret;
    }

}
