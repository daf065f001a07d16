package dortarex.solargenerators.screen;

import dortarex.solargenerators.blocks.blackholestorage.BlackHoleEnergyStorageEntity;
import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Menu slot layout: 0 item whose energy is pulled in, 1 item charged from the storage, 2–28 main
 * inventory, 29–37 hotbar.
 */
public class BlackHoleEnergyStorageMenu extends AbstractContainerMenu {
    private static final int SLOT_COUNT = 2;
    private final BlackHoleEnergyStorageEntity blockEntity;

    /**
     * Client side: the buffer holds the block position that NetworkHooks.openGui sent.
     */
    public BlackHoleEnergyStorageMenu(int containerID, Inventory playerInventory, FriendlyByteBuf buf) {
        this(containerID, playerInventory, (BlackHoleEnergyStorageEntity) playerInventory.f_35978_.f_19853_.m_7702_(buf.m_130135_()));
    }

    public BlackHoleEnergyStorageMenu(int containerID, Inventory playerInventory, BlackHoleEnergyStorageEntity entity) {
        super(ModMenuTypes.black_hole_energy_storage_menu.get(), containerID);
        this.blockEntity = entity;

        this.blockEntity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent(handler -> {
            this.m_38897_(new SlotItemHandler(handler, 0, 26, 35));
            this.m_38897_(new SlotItemHandler(handler, 1, 134, 35));
        });

        for (int j = 0; j < 3; ++j) {
            for (int k = 0; k < 9; ++k) {
                this.m_38897_(new Slot(playerInventory, k + j * 9 + 9, 8 + k * 18, 84 + j * 18));
            }
        }
        for (int i = 0; i < 9; ++i) {
            this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, 142));
        }
    }

    public BlackHoleEnergyStorageEntity getBlockEntity() {
        return blockEntity;
    }

    @Override
    public boolean m_6875_(Player pPlayer) {
        return m_38889_(ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockEntity.m_58899_()), pPlayer, ModBlocks.black_hole_energy_storage.get());
    }

    /**
     * Shift-click: the storage's slots go to the player's (2–37), and the player's go to the
     * first storage slot that takes them.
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
            } else if (!this.m_38903_(itemstack1, 0, SLOT_COUNT, false)) {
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
