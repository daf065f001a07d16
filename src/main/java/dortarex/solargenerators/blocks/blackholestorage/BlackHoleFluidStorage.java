/*
 * Block that owns a BlackHoleFluidStorageEntity and carries its fluid through being broken and
 * placed again. On removal it writes the entity's fluid amount and an integer fluid key into the
 * tag of a new storage item, calls the entity's drops() for the two item slots, and spawns that
 * item; on placement it reads the same "amount" and "type" keys back into the new entity. Using
 * the block pushes a fluid sync packet before opening the menu, and the ticker forwards to the
 * entity's static tick.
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
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.network.NetworkHooks;

public class BlackHoleFluidStorage extends BaseEntityBlock {
    public BlackHoleFluidStorage(BlockBehaviour.Properties p_49795_) {
        super(p_49795_);
    }

    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new BlackHoleFluidStorageEntity(blockPos, blockState);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // The entity lookup, sync and menu opening run only when pLevel.m_5776_() is false, and
        // the cast to ServerPlayer is made only inside that branch.
        if (!pLevel.m_5776_()) {
            BlockEntity entity = pLevel.m_7702_(pPos);
            if (entity instanceof BlackHoleFluidStorageEntity) {
                BlackHoleFluidStorageEntity containerProvider = (BlackHoleFluidStorageEntity) entity;
                // update() sends the tank's current fluid to clients before the menu opens, so the
                // opened menu starts from the present contents.
                containerProvider.update();
                NetworkHooks.openGui(((ServerPlayer) pPlayer), containerProvider, pPos);
            } else {
                throw new IllegalStateException("Our Container provider is missing!");
            }
        }
        // Both branches return m_19078_ of the same flag, so the result depends only on which side
        // handled the call.
        return InteractionResult.m_19078_(pLevel.m_5776_());
    }

    @Override
    public void m_6402_(Level pLevel, BlockPos pPos, BlockState pState, LivingEntity pPlacer, ItemStack pStack) {
        if (!pLevel.m_5776_() ) {
            BlockEntity entity = pLevel.m_7702_(pPos);
            // The tag is read from the placing stack; its "type" and "amount" integers are the
            // ones written by the removal method below.
            CompoundTag nbt = pStack.m_41784_();
            if (entity instanceof BlackHoleFluidStorageEntity) {
                BlackHoleFluidStorageEntity ent = (BlackHoleFluidStorageEntity) entity;
                // The "type" integer is read back through Fluid.f_76104_.m_7942_, paired with the
                // m_7447_ call that wrote it on removal, and the stack's amount is the stored
                // "amount".
                FluidStack fluid = new FluidStack(Fluid.f_76104_.m_7942_(nbt.m_128451_("type")).m_76152_(),nbt.m_128451_("amount"));
                ent.setFluid(fluid);
                ent.m_6596_();
            } else {
                throw new IllegalStateException("Illegal Block Entity");
            }

        }
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        // Only a change to another block produces the storage item; a state change that keeps the
        // same block skips it.
        if (pState.m_60734_() != pNewState.m_60734_()) {
            ItemStack stack = new ItemStack(ModBlocks.black_hole_fluid_storage.get().m_5456_());
            CompoundTag tag = stack.m_41784_();
            BlockEntity entity = pLevel.m_7702_(pPos);
            if (entity instanceof BlackHoleFluidStorageEntity) {
                BlackHoleFluidStorageEntity ent = (BlackHoleFluidStorageEntity) entity;
                // Amount and fluid key are stored as plain integers in the item tag, not in the
                // tank's own NBT format that the entity uses when it saves.
                tag.m_128405_("amount", ent.getFluid().getAmount());
                tag.m_128405_("type", Fluid.f_76104_.m_7447_(ent.getFluid().getFluid().m_76145_()));
                // The two item slots are not put in the tag; drops() passes them to
                // Containers.m_19002_ at this position instead.
                ent.drops();
                stack.m_41751_(tag);
                // The item is spawned at the block's centre, 0.5 added to each coordinate.
                ItemEntity enti = new ItemEntity(pLevel, pPos.m_123341_()+.5, pPos.m_123342_()+.5, pPos.m_123343_()+.5, stack);
                enti.m_32060_();
                pLevel.m_7967_(enti);

            } else {
                throw new IllegalStateException("Illegal Block Entity");
            }
        }
        // The entity is read above before this check calls m_46747_ on pPos, which happens when
        // the old state has m_155947_ and either the new block differs or the new state lacks
        // m_155947_.
        if(pState.m_155947_() && (!pState.m_60713_(pNewState.m_60734_()) || !pNewState.m_155947_())) {
            pLevel.m_46747_(pPos);
        }
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // m_152132_ receives both the requested type and the registered storage entity type, and
        // the lambda forwards to BlackHoleFluidStorageEntity.tick with the entity already typed.
        return m_152132_(pBlockEntityType, ModBlockEntities.black_hole_fluid_storage_entity.get(),
                (level, pos, state, entity) -> BlackHoleFluidStorageEntity.tick(level, pos, state, entity));
    }
}
