// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.block.RenderShape: only what the mod calls.
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE,
    MODEL
}
