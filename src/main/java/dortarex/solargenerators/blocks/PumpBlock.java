/*
 * Creates a PumpBlockEntity for each placed block, draws the block from its model, opens that
 * entity's menu when the block is used, and ticks the entity. On use, the branch where
 * level.m_5776_() is false looks up the entity at the clicked position and hands it to
 * NetworkHooks.openGui.
 */
package dortarex.solargenerators.blocks;

import dortarex.solargenerators.blocks.entities.PumpBlockEntity;
import dortarex.solargenerators.setup.ModBlockEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class PumpBlock extends BaseEntityBlock {

    public PumpBlock(BlockBehaviour.Properties p_49795_) {super(p_49795_);}

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {return new PumpBlockEntity(pos, state);}

    @Override
    public RenderShape m_7514_(BlockState state) {
        // BaseEntityBlock otherwise renders invisibly, so MODEL is what lets the block be drawn
        // from its block model.
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos position, Player player, InteractionHand p_60507_, BlockHitResult blockHitResult) {
        if(!level.m_5776_()) {
            BlockEntity entity = level.m_7702_(position);
            if (!(entity instanceof PumpBlockEntity)) {
                // With no entity here, or one of another type, there is no menu provider, so this
                // throws instead of opening nothing.
                throw new IllegalStateException("Our Container provider is missing!");
            }
            NetworkHooks.openGui(((ServerPlayer)player), (PumpBlockEntity) entity, position);
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level p_155253_, BlockState p_155254_, BlockEntityType<T> blockEntityType) {
        // m_152132_ receives the requested type, the registered pump type and a lambda that
        // forwards to PumpBlockEntity.tick, which ties the returned ticker to pump entities.
        return m_152132_(blockEntityType, ModBlockEntities.pump_block_entity.get(),
                (p_155792_, p_155793_, p_155794_, e) -> PumpBlockEntity.tick(p_155792_, p_155793_, p_155794_, e));
    }

}
