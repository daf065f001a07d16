/*
 * Block that owns a RecyclerEntity. Each placed block gets its own entity, is drawn as a model,
 * opens the entity's menu on use, and has its ticks forwarded to RecyclerEntity.tick. When another
 * block takes its place, the entity drops its contents first and the block entity is removed
 * afterwards. The entity also serves as the menu provider for NetworkHooks.openGui.
 */
package dortarex.solargenerators.blocks;

import dortarex.solargenerators.blocks.entities.RecyclerEntity;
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

public class Recycler extends BaseEntityBlock {

    public Recycler(BlockBehaviour.Properties p_49795_) {super(p_49795_);}

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {return new RecyclerEntity(pos, state);}

    /**
     * Returning MODEL replaces the shape BaseEntityBlock would report, so the block model is
     * drawn.
     */
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    /**
     * Drops run before the block entity is removed, while the entity and its inventory still
     * exist.
     */
    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Contents drop only when a different block replaces this one.
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof RecyclerEntity) {
                ((RecyclerEntity) blockEntity).drops();
            }
        }
        // Removal needs m_155947_ on the old state plus either a new state that is not this block
        // (m_60713_) or one without m_155947_. Changing state within the same block leaves the
        // entity in place.
        if (state.m_155947_() && (!state.m_60713_(newState.m_60734_()) || !newState.m_155947_())) {
            level.m_46747_(pos);
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos position, Player player, InteractionHand p_60507_, BlockHitResult blockHitResult) {
        // The menu is opened only where m_5776_ is false, where the player is a ServerPlayer.
        if(!level.m_5776_()) {
            BlockEntity entity = level.m_7702_(position);
            // Throws instead of casting when the position holds no RecyclerEntity.
            if (!(entity instanceof RecyclerEntity)) {
                throw new IllegalStateException("Our Container provider is missing!");
            }
            // The position goes with the request so the client menu can look up the same entity.
            NetworkHooks.openGui(((ServerPlayer)player), (RecyclerEntity) entity, position);
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level p_155253_, BlockState p_155254_, BlockEntityType<T> blockEntityType) {
        // Both the requested type and the registered recycler_entity type go to m_152132_, and the
        // lambda forwards its four arguments to RecyclerEntity.tick.
        return m_152132_(blockEntityType, ModBlockEntities.recycler_entity.get(),
                (p_155792_, p_155793_, p_155794_, e) -> RecyclerEntity.tick(p_155792_, p_155793_, p_155794_, e));
    }

}
