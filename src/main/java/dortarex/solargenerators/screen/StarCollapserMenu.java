/*
 * Menu for the star collapser that ties three machine slots, two tracked values and a copy of the
 * fluid to the player's inventory, and turns button 0 into a start request on the block entity.
 * The progress getters read data index 1, while getWorking reads index 0. Heat is read straight
 * from the entity's heat storage, not through the tracked data. The fluid is taken from the entity
 * when the menu is built and afterwards changes only through setFluid.
 */
package dortarex.solargenerators.screen;

import dortarex.solargenerators.blocks.entities.StarCollapserEntity;
import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Menu slot layout: 0 output star, 1 heat container, 2 fluid item, 3–29 main inventory, 30–38
 * hotbar. Data index 0 is working, index 1 the work progress.
 */
public class StarCollapserMenu extends MachineMenu {
    private static final int SLOT_COUNT = 3;
    // A run takes 100 work steps (StarCollapserEntity.work).
    private static final int MAX_PROGRESS = 100;
    // Widths in pixels of the screen's progress images.
    private static final int WATER_WIDTH = 31;
    private static final int FIRE_WIDTH = 31;
    private final StarCollapserEntity blockEntity;
    private final ContainerData data;
    private FluidStack fluidStack;

    /**
     * Client side: the buffer holds the block position that NetworkHooks.openGui sent.
     */
    public StarCollapserMenu(int containerID, Inventory playerInventory, FriendlyByteBuf buf) {
        // Two values, one for data index 0 and one for data index 1.
        this(containerID, playerInventory, (StarCollapserEntity) playerInventory.f_35978_.f_19853_.m_7702_(buf.m_130135_()), new SimpleContainerData(2));
    }

    public StarCollapserMenu(int containerID, Inventory playerInventory, StarCollapserEntity entity, ContainerData data) {
        super(ModMenuTypes.star_collapser_menu.get(), containerID, SLOT_COUNT, 1, SLOT_COUNT);
        this.blockEntity = entity;
        this.data = data;
        this.fluidStack = entity.getFluid();

        // Machine slots go in before the player's, so menu indices 0–2 equal handler indices 0–2.
        // Without an item handler none are added.
        this.blockEntity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent(handler -> {
            this.m_38897_(new SlotItemHandler(handler, 0, 80, 32));
            this.m_38897_(new SlotItemHandler(handler, 1, 34, 58));
            this.m_38897_(new SlotItemHandler(handler, 2, 116, 58));
        });

        addPlayerInventory(playerInventory);

        this.m_38884_(data);
    }

    public StarCollapserEntity getBlockEntity() {
        return blockEntity;
    }

    public FluidStack getFluid() {
        return fluidStack;
    }

    public void setFluid(FluidStack fluidStack) {
        this.fluidStack = fluidStack;
    }

    public int getHeat() {
        return blockEntity.HEAT_STORAGE.getEnergyStored();
    }

    // True from the first work step until the finished star has been handed out.
    public boolean getWorking() {
        return data.m_6413_(0) == 1;
    }

    public boolean isWorking() {
        return data.m_6413_(1) > 0;
    }

    public int getProgress() {
        return data.m_6413_(1);
    }

    public int getScaledProgressWater() {
        // Both images are 31 pixels wide, so the water and fire bars always match. Progress 50
        // gives 50 * 31 / 100 = 1550 / 100 = 15 pixels.
        return data.m_6413_(1) * WATER_WIDTH / MAX_PROGRESS;
    }

    public int getScaledProgressFire() {
        return data.m_6413_(1) * FIRE_WIDTH / MAX_PROGRESS;
    }

    /**
     * Button 0 is the screen's start button, sent through m_105208_.
     */
    @Override
    public boolean m_6366_(Player pPlayer, int pId) {
        if (pId == 0) {
            // Only the flag is set here, and the work itself is left to the block entity. Any
            // other id changes nothing and returns false.
            blockEntity.startWorking = true;
            return true;
        }
        return false;
    }

    @Override
    public boolean m_6875_(Player pPlayer) {
        return m_38889_(ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockEntity.m_58899_()), pPlayer, ModBlocks.star_collapser.get());
    }
}
