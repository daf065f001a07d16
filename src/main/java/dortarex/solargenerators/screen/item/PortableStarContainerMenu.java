package dortarex.solargenerators.screen.item;

import dortarex.solargenerators.items.PortableStarContainer;
import dortarex.solargenerators.screen.MachineMenu;
import dortarex.solargenerators.setup.ModMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Menu over the container in the main hand. Slot layout: 0–7 the container's stars, 8–34 main
 * inventory, 35–43 hotbar.
 */
public class PortableStarContainerMenu extends MachineMenu {
    private static final int SLOT_COUNT = 8;
    private final ItemStack stack;
    private final IItemHandler itemHandler;

    /**
     * Client side. The buffer only holds the player's position and is not read.
     */
    public PortableStarContainerMenu(int containerID, Inventory playerInventory, FriendlyByteBuf buf) {
        this(containerID, playerInventory);
    }

    public PortableStarContainerMenu(int containerID, Inventory playerInventory) {
        super(ModMenuTypes.portable_star_container_menu.get(), containerID, SLOT_COUNT, 0, SLOT_COUNT);
        this.stack = playerInventory.f_35978_.m_21205_();
        this.itemHandler = ((PortableStarContainer) stack.m_41720_()).getInventory(stack);

        for (int i = 0; i < SLOT_COUNT; ++i) {
            this.m_38897_(new SlotItemHandler(itemHandler, i, 17 + i * 18, 35));
        }

        for (int j = 0; j < 3; ++j) {
            for (int k = 0; k < 9; ++k) {
                this.m_38897_(new Slot(playerInventory, k + j * 9 + 9, 8 + k * 18, 84 + j * 18));
            }
        }
        for (int i = 0; i < 9; ++i) {
            if (playerInventory.m_8020_(i) == stack) {
                // The open container stays where it is, so saveInventory writes to the stack held.
                this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, 142) {
                    public boolean m_8010_(Player pPlayer) {
                        return false;
                    }
                });
            } else {
                this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, 142));
            }
        }
    }

    @Override
    public boolean m_6875_(Player pPlayer) {
        return pPlayer.m_21205_() == stack;
    }

    // The contents go back into the container's tag when the menu closes.
    @Override
    public void m_6877_(Player pPlayer) {
        super.m_6877_(pPlayer);
        ((PortableStarContainer) stack.m_41720_()).saveInventory(stack, itemHandler);
    }
}
