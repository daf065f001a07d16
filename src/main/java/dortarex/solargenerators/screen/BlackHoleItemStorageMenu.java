package dortarex.solargenerators.screen;

import dortarex.solargenerators.blocks.blackholestorage.BlackHoleItemStorageEntity;
import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Menu slot layout: 0 input, 1 output, 2 the stored type's marker, 3–29 main inventory, 30–38
 * hotbar. Data indices 0 and 1 are the stored count split by Integer.MAX_VALUE.
 */
public class BlackHoleItemStorageMenu extends MachineMenu {
    private static final int SLOT_COUNT = 3;
    private final BlackHoleItemStorageEntity blockEntity;
    private final ContainerData data;

    /**
     * Client side: the buffer holds the block position that NetworkHooks.openGui sent.
     */
    public BlackHoleItemStorageMenu(int containerID, Inventory playerInventory, FriendlyByteBuf buf) {
        this(containerID, playerInventory, (BlackHoleItemStorageEntity) playerInventory.f_35978_.f_19853_.m_7702_(buf.m_130135_()), new SimpleContainerData(2));
    }

    public BlackHoleItemStorageMenu(int containerID, Inventory playerInventory, BlackHoleItemStorageEntity entity, ContainerData data) {
        super(ModMenuTypes.black_hole_item_storage_menu.get(), containerID, SLOT_COUNT, 0, 1);
        this.blockEntity = entity;
        this.data = data;

        this.blockEntity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent(handler -> {
            this.m_38897_(new SlotItemHandler(handler, 0, 44, 35));
            this.m_38897_(new SlotItemHandler(handler, 1, 116, 35));
            // The marker is only shown; taking it would hand out an item that is not stored.
            this.m_38897_(new SlotItemHandler(handler, 2, 80, 35) {
                public boolean m_8010_(Player pPlayer) {
                    return false;
                }
            });
        });

        addPlayerInventory(playerInventory);

        this.m_38884_(data);
    }

    // Rebuilds the count the entity split: high * Integer.MAX_VALUE + low.
    public long getStoredItems() {
        return (long) data.m_6413_(0) * Integer.MAX_VALUE + data.m_6413_(1);
    }

    @Override
    public boolean m_6875_(Player pPlayer) {
        return m_38889_(ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockEntity.m_58899_()), pPlayer, ModBlocks.black_hole_item_storage.get());
    }
}
