// Stand-in for Forge 1.18.2's net.minecraftforge.items.SlotItemHandler: a Slot that reads and writes an IItemHandler.
package net.minecraftforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final IItemHandler itemHandler;
    private final int index;

    public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        super(new SimpleContainer(0), index, xPosition, yPosition);
        this.itemHandler = itemHandler;
        this.index = index;
    }

    public IItemHandler getItemHandler() {
        return this.itemHandler;
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        return !stack.m_41619_() && this.itemHandler.isItemValid(this.index, stack);
    }

    @Override
    public ItemStack m_7993_() {
        return this.itemHandler.getStackInSlot(this.index);
    }

    @Override
    public void m_5852_(ItemStack stack) {
        ((IItemHandlerModifiable) this.itemHandler).setStackInSlot(this.index, stack);
        this.m_6654_();
    }

    @Override
    public int m_6641_() {
        return this.itemHandler.getSlotLimit(this.index);
    }

    // How many of this stack the handler would take into the (emptied) slot.
    @Override
    public int m_5866_(ItemStack stack) {
        ItemStack maxAdd = stack.m_41777_();
        int maxInput = stack.m_41741_();
        maxAdd.m_41764_(maxInput);
        ItemStack current = this.itemHandler.getStackInSlot(this.index);
        if (this.itemHandler instanceof IItemHandlerModifiable modifiable) {
            modifiable.setStackInSlot(this.index, ItemStack.f_41583_);
            ItemStack remainder = modifiable.insertItem(this.index, maxAdd, true);
            modifiable.setStackInSlot(this.index, current);
            return maxInput - remainder.m_41613_();
        }
        ItemStack remainder = this.itemHandler.insertItem(this.index, maxAdd, true);
        return current.m_41613_() + maxInput - remainder.m_41613_();
    }

    @Override
    public boolean m_8010_(Player player) {
        return !this.itemHandler.extractItem(this.index, 1, true).m_41619_();
    }

    @Override
    public ItemStack m_6201_(int amount) {
        return this.itemHandler.extractItem(this.index, amount, false);
    }
}
