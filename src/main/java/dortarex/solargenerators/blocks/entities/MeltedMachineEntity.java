/*
 * Block entity with a one-slot item inventory. It exposes that inventory through the item-handler
 * capability, writes and reads it under the "inventory" key, and can spill it into the world. Each
 * change to the slot calls the entity's m_6596_.
 */
package dortarex.solargenerators.blocks.entities;

import dortarex.solargenerators.setup.ModBlockEntities;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Containers;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Holds the star of a melted star collapser in slot 0.
 */
public class MeltedMachineEntity extends BlockEntity {

    /**
     * Sized 1, so the loop in drops runs once.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }
    };

    /**
     * Made with the entity rather than in onLoad: StarCollapserEntity inserts the star right after
     * it places this block.
     */
    private final LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.of(() -> itemHandler);

    public MeltedMachineEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.melted_machine_entity.get(), pPos, pBlockState);
    }

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // The side is ignored, so every side gets the same handler.
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return lazyItemHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // The optional is final and never rebuilt, so after this getCapability keeps returning the
        // same, now invalid, optional.
        lazyItemHandler.invalidate();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // Stored under the same key that m_142466_ reads back.
        tag.m_128365_("inventory", itemHandler.serializeNBT());
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        // Uses the same key that m_183515_ writes.
        itemHandler.deserializeNBT(nbt.m_128469_("inventory"));
    }

    public void drops() {
        // The stacks are copied into a SimpleContainer because m_19002_ takes a container and
        // spills it at f_58858_ in f_58857_.
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }
        Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    }
}
