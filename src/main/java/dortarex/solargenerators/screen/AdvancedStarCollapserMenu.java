package dortarex.solargenerators.screen;

import dortarex.solargenerators.blocks.entities.AdvancedStarCollapserEntity;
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
 * Menu slot layout: 0 output star, 1 heat container, 2 black dwarf, 3 fluid item, 4–30 main
 * inventory, 31–39 hotbar. Data index 0 is working, index 1 the work progress, index 2 infusing.
 */
public class AdvancedStarCollapserMenu extends MachineMenu {
    private static final int SLOT_COUNT = 4;
    // Widths in pixels of the screen's progress images.
    private static final int WATER_WIDTH = 31;
    private static final int FIRE_WIDTH = 31;
    private static final int ARROW_WIDTH = 24;
    private final AdvancedStarCollapserEntity blockEntity;
    private final ContainerData data;
    private FluidStack fluidStack;

    /**
     * Client side: the buffer holds the block position that NetworkHooks.openGui sent.
     */
    public AdvancedStarCollapserMenu(int containerID, Inventory playerInventory, FriendlyByteBuf buf) {
        this(containerID, playerInventory, (AdvancedStarCollapserEntity) playerInventory.f_35978_.f_19853_.m_7702_(buf.m_130135_()), new SimpleContainerData(3));
    }

    public AdvancedStarCollapserMenu(int containerID, Inventory playerInventory, AdvancedStarCollapserEntity entity, ContainerData data) {
        super(ModMenuTypes.advanced_star_collapser_menu.get(), containerID, SLOT_COUNT, 1, SLOT_COUNT);
        this.blockEntity = entity;
        this.data = data;
        this.fluidStack = entity.getFluid();

        this.blockEntity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent(handler -> {
            this.m_38897_(new SlotItemHandler(handler, 0, 80, 32));
            this.m_38897_(new SlotItemHandler(handler, 1, 34, 58));
            this.m_38897_(new SlotItemHandler(handler, 2, 34, 32));
            this.m_38897_(new SlotItemHandler(handler, 3, 116, 58));
        });

        addPlayerInventory(playerInventory);

        this.m_38884_(data);
    }

    public AdvancedStarCollapserEntity getBlockEntity() {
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
        return data.m_6413_(1) * WATER_WIDTH / AdvancedStarCollapserEntity.maxProgress;
    }

    public int getScaledProgressFire() {
        return data.m_6413_(1) * FIRE_WIDTH / AdvancedStarCollapserEntity.maxProgress;
    }

    // Width of the infusion arrow.
    public int getScaledProgress() {
        return data.m_6413_(1) * ARROW_WIDTH / AdvancedStarCollapserEntity.maxProgress;
    }

    // True while slot 2 holds a black dwarf.
    public boolean isInfusing() {
        return data.m_6413_(2) == 1;
    }

    /**
     * Button 0 is the screen's start button, sent through m_105208_.
     */
    @Override
    public boolean m_6366_(Player pPlayer, int pId) {
        if (pId == 0) {
            blockEntity.startWorking = true;
            return true;
        }
        return false;
    }

    @Override
    public boolean m_6875_(Player pPlayer) {
        return m_38889_(ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockEntity.m_58899_()), pPlayer, ModBlocks.advanced_star_collapser.get());
    }
}
