// Stand-in for Forge 1.18.2's net.minecraftforge.items.SlotItemHandler: a Slot that reads and writes an IItemHandler.
package net.minecraftforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike Forge's SlotItemHandler, this stub does not route Slot's remove through the handler's
 * extractItem.
 */
public class SlotItemHandler extends Slot {
    private final IItemHandler itemHandler;
    private final int index;

    public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        super(new SimpleContainer(0), index, xPosition, yPosition);
        this.itemHandler = itemHandler;
        this.index = index;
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

    @Override
    public boolean m_8010_(Player player) {
        return !this.itemHandler.extractItem(this.index, 1, true).m_41619_();
    }
}
