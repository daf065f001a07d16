/*
 * Block whose BlackHoleItemStorageEntity keeps a stored item count and a handler tag that travel
 * with the block when it is broken and placed. On removal it writes getStoredItems() under
 * "itemamount" and getHandler() under "inventory" into a new storage item and spawns it at the
 * block's centre; on placement it reads those keys back through setStoredItems and setHandler.
 * Using the block opens the entity's menu, and the ticker forwards to
 * BlackHoleItemStorageEntity.tick.
 */
package dortarex.solargenerators.blocks.blackholestorage;

import dortarex.solargenerators.setup.ModBlockEntities;
import dortarex.solargenerators.setup.ModBlocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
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

public class BlackHoleItemStorage extends BaseEntityBlock {

    public BlackHoleItemStorage(BlockBehaviour.Properties p_49795_) {
        super(p_49795_);
    }

    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new BlackHoleItemStorageEntity(blockPos, blockState);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }
    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // The menu opens only when pLevel.m_5776_() is false; unlike the fluid block, no sync call
        // comes before it.
        if (!pLevel.m_5776_()) {
            BlockEntity entity = pLevel.m_7702_(pPos);
            if (entity instanceof BlackHoleItemStorageEntity) {
                NetworkHooks.openGui(((ServerPlayer) pPlayer), (BlackHoleItemStorageEntity) entity, pPos);
            } else {
                throw new IllegalStateException("Our Container provider is missing!");
            }
        }
        return InteractionResult.m_19078_(pLevel.m_5776_());
    }

    @Override
    public void m_6402_(Level pLevel, BlockPos pPos, BlockState pState, LivingEntity pPlacer, ItemStack pStack) {
        if (!pLevel.m_5776_() ) {
            BlockEntity entity = pLevel.m_7702_(pPos);
            // The tag comes from the placing stack; its keys match those written in the removal
            // method below.
            CompoundTag nbt = pStack.m_41784_();
            if (entity instanceof BlackHoleItemStorageEntity) {
                BlackHoleItemStorageEntity ent = (BlackHoleItemStorageEntity) entity;
                ent.setStoredItems(nbt.m_128454_("itemamount"));
                // setHandler receives the "inventory" compound as getHandler wrote it, and m_6596_
                // then marks the entity changed.
                ent.setHandler(nbt.m_128469_("inventory"));
                ent.m_6596_();
            } else {
                throw new IllegalStateException("Illegal Block Entity");
            }

        }
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        // Only a change to another block makes the storage item, so state changes within this
        // block leave the contents in place.
        if (pState.m_60734_() != pNewState.m_60734_()) {
            ItemStack stack = new ItemStack(ModBlocks.black_hole_item_storage.get().m_5456_());
            CompoundTag tag = stack.m_41784_();
            BlockEntity entity = pLevel.m_7702_(pPos);
            if (entity instanceof BlackHoleItemStorageEntity) {
                BlackHoleItemStorageEntity ent = (BlackHoleItemStorageEntity) entity;
                tag.m_128356_("itemamount", ent.getStoredItems());
                // The slot contents travel in the item tag here, so unlike the fluid block there
                // is no drops() call.
                tag.m_128365_("inventory", ent.getHandler());
                stack.m_41751_(tag);
                // Spawned at the block's centre, 0.5 added to each coordinate.
                ItemEntity enti = new ItemEntity(pLevel, pPos.m_123341_()+.5, pPos.m_123342_()+.5, pPos.m_123343_()+.5, stack);
                enti.m_32060_();
                pLevel.m_7967_(enti);

            } else {
                throw new IllegalStateException("Illegal Block Entity");
            }
        }
        // The entity is read above before m_46747_ is called on pPos, which happens when the old
        // state has m_155947_ and either the new block differs or the new state lacks m_155947_.
        if(pState.m_155947_() && (!pState.m_60713_(pNewState.m_60734_()) || !pNewState.m_155947_())) {
            pLevel.m_46747_(pPos);
        }
    }


    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // Returns what m_152132_ yields for the requested type checked against the registered item
        // storage entity type, with a lambda forwarding to the entity's static tick.
        return m_152132_(pBlockEntityType, ModBlockEntities.black_hole_item_storage_entity.get(),
                (level, pos, state, entity) -> BlackHoleItemStorageEntity.tick(level, pos, state, entity));
    }
}
