/*
 * An item that keeps a heat count in its tag under solargenerators.heat. It shows that count in
 * the tooltip and as a red bar scaled to 5000 units. getCustomModelData maps a heat value to one
 * of four model indices.
 */
package dortarex.solargenerators.items;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class HeatContainer extends Item {
    public HeatContainer(Properties prop) {
        super(prop.m_41487_(1));

    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
        CompoundTag nbt = stack.m_41784_();
        list.add(new TranslatableComponent("§7Stored Heat: " + nbt.m_128454_("solargenerators.heat") + " Units"));
    }


    public int m_142159_(ItemStack stack) {
        // 0xFF0000 is pure red as an RGB value.
        return 0xFF0000;
    }

    public boolean m_142522_(ItemStack stack) {
        CompoundTag nbt = stack.m_41784_();
        // Returns false only when the stored heat is exactly 0.
        if(nbt.m_128454_("solargenerators.heat") == 0) {
            return false;
        }

        return true;
    }

    // Bar width out of 13 pixels, relative to a capacity of 5000 heat
    public int m_142158_(ItemStack stack) {
        CompoundTag nbt = stack.m_41784_();
        // The division runs on whole numbers before the cast to double, so the fraction is
        // dropped: 2500 heat gives 32500 / 5000 = 6, and 5000 gives 13.
        double tmp = (13 * nbt.m_128454_("solargenerators.heat")) / 5000;
        return (int) tmp;
    }

    /**
     * Index 3 only at exactly 5000, 2 for any other value above 3500, 0 at exactly 0, and 1
     * otherwise; 3500 itself gives 1.
     */
    public static int getCustomModelData(ItemStack stack, long heat) {
        if(heat == 5000) {
            return 3;
        } else if(heat > 3500) {
            return 2;
        } else if(heat == 0) {
            return 0;
        } else {
            return 1;
        }
    }

}
