// Stand-in for Minecraft 1.18.2's net.minecraft.world.phys.shapes.BooleanOp: only what the mod calls.
package net.minecraft.world.phys.shapes;

public interface BooleanOp {
    BooleanOp f_82695_ = (a, b) -> a || b; // OR

    // apply
    boolean m_82701_(boolean first, boolean second);
}
