// Stand-in for Minecraft 1.18.2's net.minecraft.world.item.TooltipFlag: only what the mod calls.
package net.minecraft.world.item;

public interface TooltipFlag {
    enum Default implements TooltipFlag {
        NORMAL
    }
}
