package dortarex.solargenerators.screen;

import dortarex.solargenerators.blocks.entities.SolarGeneratorBlockEntity;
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
 * Menu slot layout: 0 star, 1 fail-safe, 2 efficiency, 3 destable, 4–30 main inventory, 31–39
 * hotbar. Data index 0 is the star's energy left in percent, index 1 is 1 while a star is in.
 */
public class SolarGeneratorMenu extends MachineMenu {
    private static final int SLOT_COUNT = 4;
    private final SolarGeneratorBlockEntity blockEntity;
    private final ContainerData data;

    /**
     * Client side: the buffer holds the block position that NetworkHooks.openGui sent.
     */
    public SolarGeneratorMenu(int containerID, Inventory playerInventory, FriendlyByteBuf buf) {
        this(containerID, playerInventory, (SolarGeneratorBlockEntity) playerInventory.f_35978_.f_19853_.m_7702_(buf.m_130135_()), new SimpleContainerData(4));
    }

    public SolarGeneratorMenu(int containerID, Inventory playerInventory, SolarGeneratorBlockEntity entity, ContainerData data) {
        super(ModMenuTypes.solar_generator_menu.get(), containerID, SLOT_COUNT, 0, SLOT_COUNT);
        this.blockEntity = entity;
        this.data = data;

        this.blockEntity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent(handler -> {
            this.m_38897_(new SlotItemHandler(handler, 0, 80, 26));
            this.m_38897_(new SlotItemHandler(handler, 1, 26, 17));
            this.m_38897_(new SlotItemHandler(handler, 2, 26, 35));
            this.m_38897_(new SlotItemHandler(handler, 3, 26, 53));
        });

        addPlayerInventory(playerInventory);

        this.m_38884_(data);
    }

    public SolarGeneratorBlockEntity getBlockEntity() {
        return blockEntity;
    }

    /**
     * 0 without a star; with one, 1 above half its energy, 2 above a fifth and 3 below that, when
     * it is about to burn out.
     */
    public int getStarDangerLvl() {
        if (data.m_6413_(1) == 0) {
            return 0;
        }
        int progress = data.m_6413_(0);
        if (progress > 50) {
            return 1;
        }
        if (progress > 20) {
            return 2;
        }
        return 3;
    }

    @Override
    public boolean m_6875_(Player pPlayer) {
        return m_38889_(ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockEntity.m_58899_()), pPlayer, ModBlocks.generator.get());
    }
}
