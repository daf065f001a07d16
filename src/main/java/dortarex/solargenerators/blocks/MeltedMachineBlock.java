package dortarex.solargenerators.blocks;

import dortarex.solargenerators.blocks.entities.MeltedMachineEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * What a star collapser becomes when it melts down. It keeps the star that was in the making.
 */
public class MeltedMachineBlock extends BaseEntityBlock {

    public MeltedMachineBlock(BlockBehaviour.Properties p_49795_) {super(p_49795_);}

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {return new MeltedMachineEntity(pos, state);}

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // The star drops only when a different block replaces this one.
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof MeltedMachineEntity) {
                ((MeltedMachineEntity) blockEntity).drops();
            }
        }
        if (state.m_155947_() && (!state.m_60713_(newState.m_60734_()) || !newState.m_155947_())) {
            level.m_46747_(pos);
        }
    }
}
