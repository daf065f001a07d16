// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.block.LiquidBlock: only what the stand-in needs (a source block of one fluid).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;

public class LiquidBlock extends Block {
    private final FlowingFluid fluid;

    public LiquidBlock(FlowingFluid fluid, BlockBehaviour.Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    // getFluidState: the source state of its fluid
    @Override
    public FluidState m_5888_(BlockState state) {
        return fluid.m_76145_();
    }
}
