/*
 * Menu for the pump that holds only the player's inventory slots, plus a copy of the pump's fluid
 * for the screen to show. Both constructors end in the one that takes the block entity. The fluid
 * is read once from the entity there. After that it changes only through setFluid, so the screen
 * shows whatever value was last set.
 */
package dortarex.solargenerators.screen;

import dortarex.solargenerators.blocks.entities.PumpBlockEntity;
import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraftforge.fluids.FluidStack;

/**
 * The pump has no slots of its own: 0–26 main inventory, 27–35 hotbar.
 */
public class PumpBlockMenu extends MachineMenu {
    private final PumpBlockEntity blockEntity;
    private FluidStack fluidStack;

    /**
     * Client side: the buffer holds the block position that NetworkHooks.openGui sent.
     */
    public PumpBlockMenu(int containerID, Inventory playerInventory, FriendlyByteBuf buf) {
        // The block entity at the sent position is cast to the pump's type, so any other entity
        // there makes the cast fail.
        this(containerID, playerInventory, (PumpBlockEntity) playerInventory.f_35978_.f_19853_.m_7702_(buf.m_130135_()));
    }

    public PumpBlockMenu(int containerID, Inventory playerInventory, PumpBlockEntity entity) {
        super(ModMenuTypes.pump_block_menu.get(), containerID, 0, 0, 0);
        this.blockEntity = entity;
        this.fluidStack = entity.getFluid();

        addPlayerInventory(playerInventory);
    }

    public PumpBlockEntity getBlockEntity() {
        return blockEntity;
    }

    public FluidStack getFluid() {
        return fluidStack;
    }

    public void setFluid(FluidStack fluidStack) {
        this.fluidStack = fluidStack;
    }

    @Override
    public boolean m_6875_(Player pPlayer) {
        return m_38889_(ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockEntity.m_58899_()), pPlayer, ModBlocks.pump_block.get());
    }
}
