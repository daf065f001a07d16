/*
 * A single-stack item that opens PortableStarContainerMenu when used in the main hand on the
 * server, and keeps an eight-slot inventory of stars and black dwarfs in its own tag. getInventory
 * builds a new handler from the saved tag and sets CustomModelData to 1. saveInventory writes the
 * handler back and resets that value to 0. Callers must pair the two calls, and changes to a
 * handler are kept only once saveInventory writes them.
 */
package dortarex.solargenerators.items;

import dortarex.solargenerators.screen.item.PortableStarContainerMenu;
import dortarex.solargenerators.setup.ModItems;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.NetworkHooks;

public class PortableStarContainer extends Item {
    /**
     * Slot count for every handler built by getInventory.
     */
    private final int slots = 8;
    public PortableStarContainer(Properties prop) {
        super(prop.m_41487_(1));
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // The menu opens only for the main hand on the server side, where NetworkHooks.openGui
        // sends it to the client; every other case just returns the stack.
        if(hand == InteractionHand.MAIN_HAND && !level.f_46443_ && player instanceof ServerPlayer) {
            // The menu title is taken from the stack itself.
            NetworkHooks.openGui((ServerPlayer) player, new SimpleMenuProvider((containerId, inventory, menuPlayer) -> {

                return new PortableStarContainerMenu(containerId, inventory);
            }, stack.m_41786_()), player.m_142538_());
        }

        return InteractionResultHolder.m_19090_(stack);
    }

    public IItemHandler getInventory(ItemStack stack) {
        ItemStackHandler stackHandler = new ItemStackHandler(slots) {
            @Override
            public boolean isItemValid(int slot, ItemStack stack) {
                // Only star and black dwarf stacks may be inserted into any slot.
                return stack.m_150930_(ModItems.star.get()) || stack.m_150930_(ModItems.black_dwarf.get());
            }
        };


        //Load NBT Data
        stackHandler.deserializeNBT(stack.m_41784_().m_128469_("solargenerators.inventory"));

        // Switches the model index to 1 while a handler is out; saveInventory sets it back to 0.
        stack.m_41784_().m_128405_("CustomModelData", 1);

        return stackHandler;
    }

    public void saveInventory(ItemStack stack, IItemHandler itemHandler) {
        //Save NBT Data
        if(itemHandler instanceof ItemStackHandler) {
            // Only ItemStackHandler contents are serialized; any other handler's items are not
            // written, though the model index is still reset below.
            stack.m_41784_().m_128365_("solargenerators.inventory", ((ItemStackHandler) itemHandler).serializeNBT());
        }
        stack.m_41784_().m_128405_("CustomModelData", 0);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
        // With shift held, the full description key is shown; otherwise a hint key is added in its
        // place.
        if (Screen.m_96638_()) {
            list.add(new TranslatableComponent("solargenerators.tooltip.item.portable_star_container"));
        } else {

            list.add(new TranslatableComponent("solargenerators.tooltip.shift"));
        }
    }
}
