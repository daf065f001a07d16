/*
 * Subclasses must add their own slots before calling addPlayerInventory, because m_7648_ chooses
 * the direction of a shift-click by comparing the clicked index with slotCount.
 */
package dortarex.solargenerators.screen;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * What the machine menus share: the machine's slots first, then the player's main inventory and
 * hotbar (36 slots, laid out as in AdvancedSmithingTableMenu). Shift-click moves the machine's
 * slots to the player's, and the player's to the machine's slots inputStart to inputEnd - 1.
 */
public abstract class MachineMenu extends AbstractContainerMenu {
    private final int slotCount;
    private final int inputStart;
    /**
     * Exclusive upper bound of the shift-click input range.
     */
    private final int inputEnd;

    protected MachineMenu(MenuType<?> type, int containerID, int slotCount, int inputStart, int inputEnd) {
        super(type, containerID);
        this.slotCount = slotCount;
        this.inputStart = inputStart;
        this.inputEnd = inputEnd;
    }

    protected void addPlayerInventory(Inventory playerInventory) {
        for (int j = 0; j < 3; ++j) {
            for (int k = 0; k < 9; ++k) {
                // Inventory indices 9 to 35 fill three rows, 18 pixels apart, starting at x 8 and
                // y 84. For example, j 1 and k 2 gives inventory index 20, drawn at x 44 and y
                // 102.
                this.m_38897_(new Slot(playerInventory, k + j * 9 + 9, 8 + k * 18, 84 + j * 18));
            }
        }
        for (int i = 0; i < 9; ++i) {
            // Inventory indices 0 to 8 form the hotbar row at y 142.
            this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, 142));
        }
    }

    @Override
    public ItemStack m_7648_(Player pPlayer, int pIndex) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(pIndex);
        if (slot != null && slot.m_6657_()) {
            ItemStack itemstack1 = slot.m_7993_();
            // This copy keeps the count from before the move, while itemstack1 is the slot's own
            // stack, which the move shrinks.
            itemstack = itemstack1.m_41777_();
            if (pIndex < slotCount) {
                // Machine slot: the stack moves into the player range slotCount to slotCount + 36
                // with the flag set to true. With SLOT_COUNT 2, that range is 2 to 38.
                if (!this.m_38903_(itemstack1, slotCount, slotCount + 36, true)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(itemstack1, inputStart, inputEnd, false)) {
                return ItemStack.f_41583_;
            }

            // If the move emptied the slot's stack, the slot is cleared. Otherwise m_6654_ is
            // called on it.
            if (itemstack1.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // An unchanged count means nothing moved, so the empty stack is returned.
            if (itemstack1.m_41613_() == itemstack.m_41613_()) {
                return ItemStack.f_41583_;
            }

            slot.m_142406_(pPlayer, itemstack1);
        }

        return itemstack;
    }
}
