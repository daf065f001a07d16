package dortarex.solargenerators.screen;

import dortarex.solargenerators.blocks.entities.RecyclerEntity;
import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Menu slot layout: 0 input, 1–9 results in a 3 by 3 grid, 10–36 main inventory, 37–45 hotbar.
 * Data index 0 is the progress, which reaches 100 when an item is recycled.
 */
public class RecyclerMenu extends AbstractContainerMenu {
    private static final int SLOT_COUNT = 10;
    private static final int MAX_PROGRESS = 100;
    // Width in pixels of the screen's progress arrow.
    private static final int ARROW_WIDTH = 24;
    private final RecyclerEntity blockEntity;
    private final ContainerData data;

    /**
     * Client side: the buffer holds the block position that NetworkHooks.openGui sent.
     */
    public RecyclerMenu(int containerID, Inventory playerInventory, FriendlyByteBuf buf) {
        this(containerID, playerInventory, (RecyclerEntity) playerInventory.f_35978_.f_19853_.m_7702_(buf.m_130135_()), new SimpleContainerData(1));
    }

    public RecyclerMenu(int containerID, Inventory playerInventory, RecyclerEntity entity, ContainerData data) {
        super(ModMenuTypes.recycler_menu.get(), containerID);
        this.blockEntity = entity;
        this.data = data;

        this.blockEntity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent(handler -> {
            this.m_38897_(new SlotItemHandler(handler, 0, 44, 32));
            for (int j = 0; j < 3; ++j) {
                for (int k = 0; k < 3; ++k) {
                    this.m_38897_(new SlotItemHandler(handler, 1 + k + j * 3, 98 + k * 18, 14 + j * 18));
                }
            }
        });

        for (int j = 0; j < 3; ++j) {
            for (int k = 0; k < 9; ++k) {
                this.m_38897_(new Slot(playerInventory, k + j * 9 + 9, 8 + k * 18, 84 + j * 18));
            }
        }
        for (int i = 0; i < 9; ++i) {
            this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, 142));
        }

        this.m_38884_(data);
    }

    public RecyclerEntity getBlockEntity() {
        return blockEntity;
    }

    public boolean isWorking() {
        return data.m_6413_(0) > 0;
    }

    public int getScaledProgress() {
        return data.m_6413_(0) * ARROW_WIDTH / MAX_PROGRESS;
    }

    @Override
    public boolean m_6875_(Player pPlayer) {
        return m_38889_(ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockEntity.m_58899_()), pPlayer, ModBlocks.recycler.get());
    }

    /**
     * Shift-click: the recycler's slots go to the player's (10–45), and the player's go to the
     * input, slot 0.
     */
    @Override
    public ItemStack m_7648_(Player pPlayer, int pIndex) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(pIndex);
        if (slot != null && slot.m_6657_()) {
            ItemStack itemstack1 = slot.m_7993_();
            itemstack = itemstack1.m_41777_();
            if (pIndex < SLOT_COUNT) {
                if (!this.m_38903_(itemstack1, SLOT_COUNT, SLOT_COUNT + 36, true)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(itemstack1, 0, 1, false)) {
                return ItemStack.f_41583_;
            }

            if (itemstack1.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            if (itemstack1.m_41613_() == itemstack.m_41613_()) {
                return ItemStack.f_41583_;
            }

            slot.m_142406_(pPlayer, itemstack1);
        }

        return itemstack;
    }
}
