// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.material.FlowingFluid: only what the mod calls (fluids do not flow here).
package net.minecraft.world.level.material;

public abstract class FlowingFluid extends Fluid {
    // getFlowing
    public abstract Fluid m_5615_();

    // getSource
    public abstract Fluid m_5613_();
}
