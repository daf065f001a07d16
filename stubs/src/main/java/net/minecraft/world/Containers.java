// Stand-in for Minecraft 1.18.2's net.minecraft.world.Containers: only what the mod calls.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    // dropContents: item entities at the block's centre, in chunks of 10 to 30
    public static void m_19002_(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            while (!stack.m_41619_()) {
                ItemStack part = stack.m_41620_(level.f_46441_.nextInt(21) + 10);
                level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, part));
            }
        }
    }
}
