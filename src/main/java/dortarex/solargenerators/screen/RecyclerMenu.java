/*
 * Menu that links a recycler's item handler and one tracked progress value to the player's
 * inventory. The client constructor builds an empty one-value data holder in place of the
 * entity's. Both paths add the ten machine slots before the player's, so menu indices 0–9 match
 * the handler's indices. The screen reads the progress through isWorking and getScaledProgress.
 */
package dortarex.solargenerators.screen;

import dortarex.solargenerators.blocks.entities.RecyclerEntity;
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
 * Menu slot layout: 0 input, 1–9 results in a 3 by 3 grid, 10–36 main inventory, 37–45 hotbar.
 * Data index 0 is the progress, which reaches 100 when an item is recycled.
 */
public class RecyclerMenu extends MachineMenu {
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
        // The holder has a single value because only data index 0 is ever read.
        this(containerID, playerInventory, (RecyclerEntity) playerInventory.f_35978_.f_19853_.m_7702_(buf.m_130135_()), new SimpleContainerData(1));
    }

    public RecyclerMenu(int containerID, Inventory playerInventory, RecyclerEntity entity, ContainerData data) {
        super(ModMenuTypes.recycler_menu.get(), containerID, SLOT_COUNT, 0, 1);
        this.blockEntity = entity;
        this.data = data;

        // If the entity offers no item handler, no machine slots are added and the player's
        // inventory starts at menu index 0.
        this.blockEntity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent(handler -> {
            this.m_38897_(new SlotItemHandler(handler, 0, 44, 32));
            for (int j = 0; j < 3; ++j) {
                for (int k = 0; k < 3; ++k) {
                    // Handler indices run row by row: j = 1, k = 2 gives index 6, drawn at (134,
                    // 32).
                    this.m_38897_(new SlotItemHandler(handler, 1 + k + j * 3, 98 + k * 18, 14 + j * 18));
                }
            }
        });

        addPlayerInventory(playerInventory);

        this.m_38884_(data);
    }

    public RecyclerEntity getBlockEntity() {
        return blockEntity;
    }

    public boolean isWorking() {
        return data.m_6413_(0) > 0;
    }

    public int getScaledProgress() {
        // Integer division truncates. Progress 50 gives 50 * 24 / 100 = 12 pixels, progress 3
        // gives 0, and 100 fills all 24.
        return data.m_6413_(0) * ARROW_WIDTH / MAX_PROGRESS;
    }

    @Override
    public boolean m_6875_(Player pPlayer) {
        return m_38889_(ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockEntity.m_58899_()), pPlayer, ModBlocks.recycler.get());
    }
}
