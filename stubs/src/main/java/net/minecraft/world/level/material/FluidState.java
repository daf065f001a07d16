// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.material.FluidState: only what the mod calls.
package net.minecraft.world.level.material;

// One state per fluid here (no level or falling values): a source fluid's state is a source.
public final class FluidState {
    private final Fluid owner;

    FluidState(Fluid owner) {
        this.owner = owner;
    }

    // getType
    public Fluid m_76152_() {
        return owner;
    }

    // isSource
    public boolean m_76170_() {
        return owner.m_7444_(this);
    }

    // isEmpty
    public boolean m_76178_() {
        return owner.m_6759_();
    }

    @Override
    public String toString() {
        return "FluidState{" + owner + "}";
    }
}
