/*
 * Menu for a BlackHoleFluidStorageEntity. It places two item-handler slots ahead of the player
 * slots that MachineMenu adds, with shift-clicks from the player going to slots 0 and 1. It also
 * keeps a FluidStack for the screen, copied from the entity's fluid when the menu is built and
 * replaced through setFluid after that.
 */
package dortarex.solargenerators.screen;

import dortarex.solargenerators.blocks.blackholestorage.BlackHoleFluidStorageEntity;
import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Menu slot layout: 0 item emptied into the tank, 1 item filled from it, 2–28 main inventory,
 * 29–37 hotbar.
 */
public class BlackHoleFluidStorageMenu extends MachineMenu {
    private static final int SLOT_COUNT = 2;
    private final BlackHoleFluidStorageEntity blockEntity;
    /**
     * Holds the entity's fluid as read at construction, or whatever setFluid last stored. It is
     * not read from the entity again.
     */
    private FluidStack fluidStack;

    /**
     * Client side: the buffer holds the block position that NetworkHooks.openGui sent.
     */
    public BlackHoleFluidStorageMenu(int containerID, Inventory playerInventory, FriendlyByteBuf buf) {
        // The cast assumes the entity found at the sent position is a BlackHoleFluidStorageEntity.
        this(containerID, playerInventory, (BlackHoleFluidStorageEntity) playerInventory.f_35978_.f_19853_.m_7702_(buf.m_130135_()));
    }

    public BlackHoleFluidStorageMenu(int containerID, Inventory playerInventory, BlackHoleFluidStorageEntity entity) {
        // The input range 0 to SLOT_COUNT covers both machine slots.
        super(ModMenuTypes.black_hole_fluid_storage_menu.get(), containerID, SLOT_COUNT, 0, SLOT_COUNT);
        this.blockEntity = entity;
        this.fluidStack = entity.getFluid();

        // These slots are added before addPlayerInventory so that indices 0 and 1 are the
        // machine's, as MachineMenu expects.
        this.blockEntity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent(handler -> {
            this.m_38897_(new SlotItemHandler(handler, 0, 26, 35));
            this.m_38897_(new SlotItemHandler(handler, 1, 134, 35));
        });

        addPlayerInventory(playerInventory);
    }

    public BlackHoleFluidStorageEntity getBlockEntity() {
        return blockEntity;
    }

    public FluidStack getFluid() {
        return fluidStack;
    }

    /**
     * Replaces the stored reference, so getFluid returns exactly this stack until the next call.
     */
    public void setFluid(FluidStack fluidStack) {
        this.fluidStack = fluidStack;
    }

    @Override
    public boolean m_6875_(Player pPlayer) {
        // Stays valid while the block at the entity's position is still black_hole_fluid_storage
        // and m_38889_ accepts the player.
        return m_38889_(ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockEntity.m_58899_()), pPlayer, ModBlocks.black_hole_fluid_storage.get());
    }
}
