/*
 * Runs a two-input crafting menu for the advanced smithing table, where slots 0 and 1 take inputs,
 * slot 2 shows the result, and slots 3 to 38 mirror the player's inventory. Each edit to the input
 * container calls m_6199_, which looks up the first matching smithing recipe and fills the result
 * container. Taking the result runs the crafted hook, records the recipe, damages or consumes the
 * inputs and fires a level event at the block. Closing hands the inputs back, and the menu stays
 * valid only near that block.
 */
package dortarex.solargenerators.screen;

import dortarex.solargenerators.recipe.SolarSmithingRecipe;
import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModMenuTypes;
import dortarex.solargenerators.util.ModTags;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class AdvancedSmithingTableMenu extends AbstractContainerMenu {
    public static final int INPUT_SLOT = 0;
    public static final int ADDITIONAL_SLOT = 1;
    public static final int RESULT_SLOT = 2;
    protected final ResultContainer resultSlots = new ResultContainer();
    /**
     * Overriding setChanged sends every input edit into m_6199_, so the result is recomputed as
     * soon as a slot changes.
     */
    protected final Container inputSlots = new SimpleContainer(2) {
        public void m_6596_() {
            super.m_6596_();
            AdvancedSmithingTableMenu.this.m_6199_(this);
        }
    };
    protected final ContainerLevelAccess access;
    protected final Player player;

    public boolean mayPickup(Player pPlayer, boolean pHasItem) {
        // Checks the chosen recipe again against the current inputs, so a result can't be taken
        // once the inputs no longer match it.
        return this.selectedRecipe != null && this.selectedRecipe.m_5818_(this.inputSlots, this.player.f_19853_);
    }

    protected void onTake(Player pPlayer, ItemStack pStack) {
        pStack.m_41678_(pPlayer.f_19853_, pPlayer, pStack.m_41613_());
        this.resultSlots.m_8015_(pPlayer);
        // Each shrink writes back into inputSlots, which calls m_6199_ and looks up a new result
        // for what is left.
        this.shrinkStackInSlot(INPUT_SLOT);
        this.shrinkStackInSlot(ADDITIONAL_SLOT);
        // Runs only when the access is bound to a level position; the client-side menu built with
        // the empty access skips it.
        this.access.m_39292_((level, pos) -> {
            level.m_46796_(1044, pos, 0);
        });
    }

    // A hammer (any item of the hammer tag) is not consumed; it takes one point of damage instead,
    // until it breaks
    private void shrinkStackInSlot(int pIndex) {
        ItemStack itemstack = this.inputSlots.m_8020_(pIndex);
        if (itemstack.m_204117_(ModTags.Items.hammer)) {
            itemstack.m_41721_(itemstack.m_41773_() + 1);
            // At its maximum damage the hammer breaks.
            if (itemstack.m_41773_() >= itemstack.m_41776_()) {
                itemstack.m_41774_(1);
            }
        }
        else {
            itemstack.m_41774_(1);
        }

        this.inputSlots.m_6836_(pIndex, itemstack);
    }

    protected boolean isValidBlock(BlockState pState) {
        return pState.m_60713_(ModBlocks.advanced_smithing_table.get());
    }

    /**
     * Set by createResult to the first matching recipe; null until some match is found.
     */
    @Nullable
    private SolarSmithingRecipe selectedRecipe;

    public AdvancedSmithingTableMenu(int containerID, Inventory playerInventory, FriendlyByteBuf buf) {
        // Client-side constructor: the buffer is not read, and the empty level access makes
        // stillValid use its default and skips returning inputs on close.
        this(containerID, playerInventory, ContainerLevelAccess.f_39287_);
    }

    public AdvancedSmithingTableMenu(int containerID, Inventory playerInventory, ContainerLevelAccess levelAccess) {
        super(ModMenuTypes.advanced_smithing_table_menu.get(), containerID);
        this.access = levelAccess;
        this.player = playerInventory.f_35978_;

        m_38897_(new Slot(inputSlots, INPUT_SLOT, 27, 47));
        m_38897_(new Slot(inputSlots, ADDITIONAL_SLOT, 76, 47));
        m_38897_(new Slot(resultSlots, RESULT_SLOT, 134, 47) {
            public boolean m_5857_(ItemStack pStack) {
                return false;
            }

            public boolean m_8010_(Player pPlayer) {
                return AdvancedSmithingTableMenu.this.mayPickup(pPlayer, this.m_6657_());
            }

            public void m_142406_(Player pPlayer, ItemStack pStack) {
                AdvancedSmithingTableMenu.this.onTake(pPlayer, pStack);
            }
        });

        // 27 main inventory slots become menu indices 3 to 29; inventory index k + j*9 + 9 skips
        // the hotbar, e.g. j=1, k=2 gives inventory slot 20 drawn at (44, 102).
        for (int j = 0; j < 3; ++j) {
            for (int k = 0; k < 9; ++k) {
                this.m_38897_(new Slot(playerInventory, k + j * 9 + 9, 8 + k * 18, 84 + j * 18));
            }
        }

        // Hotbar slots 0 to 8 become menu indices 30 to 38 on a single row at y 142.
        for (int i = 0; i < 9; ++i) {
            this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, 142));
        }
    }

    public void createResult(){
        // Gets every smithing recipe that matches the two inputs in the player's level; only the
        // first one is used.
        List<SolarSmithingRecipe> list = this.player.f_19853_.m_7465_().m_44056_(SolarSmithingRecipe.Type.INSTANCE, this.inputSlots, this.player.f_19853_);
        if (list.isEmpty()) {
            // selectedRecipe keeps its previous value on this branch, and mayPickup's re-check is
            // what ties it to the current inputs.
            this.resultSlots.m_6836_(0, ItemStack.f_41583_);
        } else {
            this.selectedRecipe = list.get(0);
            ItemStack itemstack = this.selectedRecipe.m_5874_(this.inputSlots);
            // Stores the recipe in the result container so that m_8015_ in onTake can award it as
            // used.
            this.resultSlots.m_6029_(this.selectedRecipe);
            this.resultSlots.m_6836_(0, itemstack);
        }
    }

    public void m_6199_(Container pContainer) {
        super.m_6199_(pContainer);
        if (pContainer == this.inputSlots) {
            this.createResult();
        }

    }

    public void m_6877_(Player pPlayer) {
        super.m_6877_(pPlayer);
        this.access.m_39292_((level, pos) -> {
            // Moves both inputs back to the player, or drops them, when the menu closes with a
            // level position bound.
            this.m_150411_(pPlayer, this.inputSlots);
        });
    }

    public boolean m_6875_(Player pPlayer) {
        return this.access.m_39299_((level, pos) -> {
            // Valid only while the block at the position is the advanced smithing table and the
            // squared distance to its centre is at most 64, i.e. within 8 blocks; with no position
            // bound it defaults to true.
            return !this.isValidBlock(level.m_8055_(pos)) ? false : pPlayer.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) <= 64.0D;
        }, true);
    }

    protected boolean shouldQuickMoveToAdditionalSlot(ItemStack pStack) {
        return false;
    }

    /**
     * Shift-click: the result moves to player slots 3 to 38, filled from the end; player slots
     * move into inputs 0 and 1; inputs move back to player slots. Returns a copy of the original
     * stack, or empty when nothing moved so the caller stops repeating.
     */
    public ItemStack m_7648_(Player pPlayer, int pIndex) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(pIndex);
        if (slot != null && slot.m_6657_()) {
            ItemStack itemstack1 = slot.m_7993_();
            itemstack = itemstack1.m_41777_();
            if (pIndex == RESULT_SLOT) {
                if (!this.m_38903_(itemstack1, 3, 39, true)) {
                    return ItemStack.f_41583_;
                }

                // Passes the original copy and the remainder to the slot so it can account for the
                // quick-crafted amount.
                slot.m_40234_(itemstack1, itemstack);
            } else if (pIndex != ADDITIONAL_SLOT && pIndex != INPUT_SLOT) {
                if (pIndex >= 3 && pIndex < 39) {
                    // shouldQuickMoveToAdditionalSlot returns false here, so the target range
                    // always starts at INPUT_SLOT and covers slots 0 and 1.
                    int i = this.shouldQuickMoveToAdditionalSlot(itemstack) ? ADDITIONAL_SLOT : INPUT_SLOT;
                    if (!this.m_38903_(itemstack1, i, 2, false)) {
                        return ItemStack.f_41583_;
                    }
                }
            } else if (!this.m_38903_(itemstack1, 3, 39, false)) {
                return ItemStack.f_41583_;
            }

            if (itemstack1.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // An unchanged count means nothing moved, and returning empty ends the shift-click
            // loop.
            if (itemstack1.m_41613_() == itemstack.m_41613_()) {
                return ItemStack.f_41583_;
            }

            // Runs the slot's take handler, so a shift-click on the result also consumes the
            // inputs like a normal pickup.
            slot.m_142406_(pPlayer, itemstack1);
        }

        return itemstack;
    }
}
