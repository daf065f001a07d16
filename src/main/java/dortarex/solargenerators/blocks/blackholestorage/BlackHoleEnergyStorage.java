/*
 * Defines a storage block whose stored energy goes with its item when the block is broken and
 * placed again. When it is replaced by a different block, it builds a stack of its own item,
 * writes the entity's energy under the "energy" tag key, lets the entity drop its slot items and
 * spawns the stack; m_6402_ later reads that key back into the new entity. Using the block sends a
 * fresh energy sync through update() before the menu opens.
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

public class BlackHoleEnergyStorage extends BaseEntityBlock {

    public BlackHoleEnergyStorage(BlockBehaviour.Properties p_49795_) {
        super(p_49795_);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {return new BlackHoleEnergyStorageEntity(pos, state);}

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos position, Player player, InteractionHand p_60507_, BlockHitResult blockHitResult) {
        if(!level.m_5776_()) {
            BlockEntity entity = level.m_7702_(position);
            if (!(entity instanceof BlackHoleEnergyStorageEntity storage)) {
                throw new IllegalStateException("Our Container provider is missing!");
            }
            // update() pushes the current stored amount to clients first, so they hold the present
            // value when the menu opens.
            storage.update();
            NetworkHooks.openGui(((ServerPlayer) player), storage, position);
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public void m_6402_(Level level, BlockPos position, BlockState state, @Nullable LivingEntity p_49629_, ItemStack itemStack) {
        if(!level.m_5776_()) {
            BlockEntity entity = level.m_7702_(position);
            // The stack's tag holds the value that m_6810_ wrote under "energy" when a storage
            // block was broken; that key is separate from the entity's own
            // "solargenerators.energy" save key.
            CompoundTag nbt = itemStack.m_41784_();

            if((entity instanceof BlackHoleEnergyStorageEntity ent)) {
                ent.setEnergy(nbt.m_128451_("energy"));
                ent.m_6596_();
            }
            else throw new IllegalStateException("Illegal Block Entity");
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos position, BlockState newState, boolean isMoving) {
        // Only a change to a different block produces the energy item, so a state change on the
        // same block leaves the entity and its energy in place.
        if (state.m_60734_() != newState.m_60734_()) {
            ItemStack stack = new ItemStack(ModBlocks.black_hole_energy_storage.get().m_5456_());
            CompoundTag tag = stack.m_41784_();

            BlockEntity entity = level.m_7702_(position);
            if((entity instanceof BlackHoleEnergyStorageEntity ent)) {
                // For example, an entity holding 5000 yields a stack whose tag has energy = 5000,
                // and placing that stack sets 5000 again through m_6402_. drops() spills only the
                // two slot items, so the stored energy leaves only through this stack.
                tag.m_128405_("energy", ent.getEnergy());
                ent.drops();
                stack.m_41751_(tag);
                // The 0.5 offsets spawn the stack at the centre of the block position.
                ItemEntity itemEntity = new ItemEntity(level, position.m_123341_() + 0.5D, position.m_123342_() + 0.5D, position.m_123343_() + 0.5D, stack);
                itemEntity.m_32060_();
                level.m_7967_(itemEntity);
            }
            else throw new IllegalStateException("Illegal Block Entity");
        }
        if (state.m_155947_() && (!state.m_60713_(newState.m_60734_()) || !newState.m_155947_())) {
            level.m_46747_(position);
        }
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level p_155253_, BlockState p_155254_, BlockEntityType<T> blockEntityType) {
        return m_152132_(blockEntityType, ModBlockEntities.black_hole_energy_storage_entity.get(),
                (p_155792_, p_155793_, p_155794_, e) -> BlackHoleEnergyStorageEntity.tick(p_155792_, p_155793_, p_155794_, e));
    }
}
