// Stand-in for Minecraft 1.18.2's net.minecraft.world.inventory.AbstractContainerMenu: only what the mod calls.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    public final int f_38840_;
    private final List<DataSlot> dataSlots = new ArrayList<>();
    @Nullable
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;
    @Nullable
    private ContainerSynchronizer synchronizer;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() {
        if (this.menuType == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return this.menuType;
    }

    protected Slot m_38897_(Slot slot) {
        this.f_38839_.add(slot);
        return slot;
    }

    protected DataSlot m_38895_(DataSlot dataSlot) {
        this.dataSlots.add(dataSlot);
        return dataSlot;
    }

    protected void m_38884_(ContainerData data) {
        for (int i = 0; i < data.m_6499_(); i++) {
            this.m_38895_(DataSlot.m_39401_(data, i));
        }
    }

    public Slot m_38853_(int index) {
        return this.f_38839_.get(index);
    }

    public ItemStack m_142621_() {
        return this.carried;
    }

    public boolean m_6366_(Player player, int id) {
        return false;
    }

    // setData: the client menu receives a data slot's value from the server menu.
    public void m_7511_(int id, int value) {
        this.dataSlots.get(id).m_6422_(value);
    }

    // Stand-in hook (vanilla setSynchronizer), set by the server when it opens the menu.
    public void setSynchronizer(ContainerSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
        for (int i = 0; i < this.dataSlots.size(); i++) {
            this.dataSlots.get(i).m_39409_();
            // Only data slots go out here, while the game's first sync also sends every item slot
            // and the carried stack.
            synchronizer.sendDataChange(this, i, this.dataSlots.get(i).m_6501_());
        }
    }

    // broadcastChanges: sends the data slots that changed since the last call (item slots are not sent).
    public void m_38946_() {
        for (int i = 0; i < this.dataSlots.size(); i++) {
            DataSlot dataSlot = this.dataSlots.get(i);
            if (dataSlot.m_39409_() && this.synchronizer != null) {
                this.synchronizer.sendDataChange(this, i, dataSlot.m_6501_());
            }
        }
    }

    public void m_6199_(Container container) {
        this.m_38946_();
    }

    /**
     * The body is empty here, whereas the game gives a server player's carried stack back to the
     * inventory, or drops it when the player is dead or gone, and then clears carried.
     */
    public void m_6877_(Player player) {
    }

    // clearContainer: the server hands the container's items back to the player's inventory.
    protected void m_150411_(Player player, Container container) {
        // A dead or disconnected server player still gets the items put back into the inventory
        // here, while the game drops them instead.
        for (int i = 0; i < container.m_6643_(); i++) {
            if (player instanceof ServerPlayer) {
                player.m_150109_().m_150079_(container.m_8016_(i));
            }
        }
    }

    public abstract boolean m_6875_(Player player);

    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.m_39299_((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) <= 64.0D, true);
    }

    public ItemStack m_7648_(Player player, int index) {
        return this.f_38839_.get(index).m_7993_();
    }

    // moveItemStackTo: tops up matching stacks in [start, end), then the first empty slot that takes it.
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        int i = reverse ? end - 1 : start;
        if (stack.m_41741_() > 1) {
            while (!stack.m_41619_() && (reverse ? i >= start : i < end)) {
                Slot slot = this.f_38839_.get(i);
                ItemStack there = slot.m_7993_();
                if (!there.m_41619_() && ItemStack.m_150942_(stack, there)) {
                    int total = there.m_41613_() + stack.m_41613_();
                    int maxSize = Math.min(slot.m_6641_(), stack.m_41741_());
                    if (total <= maxSize) {
                        stack.m_41764_(0);
                        there.m_41764_(total);
                        slot.m_6654_();
                        moved = true;
                    } else if (there.m_41613_() < maxSize) {
                        stack.m_41774_(maxSize - there.m_41613_());
                        there.m_41764_(maxSize);
                        slot.m_6654_();
                        moved = true;
                    }
                }
                i += reverse ? -1 : 1;
            }
        }
        if (!stack.m_41619_()) {
            i = reverse ? end - 1 : start;
            while (reverse ? i >= start : i < end) {
                Slot slot = this.f_38839_.get(i);
                if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                    slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), slot.m_6641_())));
                    slot.m_6654_();
                    moved = true;
                    break;
                }
                i += reverse ? -1 : 1;
            }
        }
        return moved;
    }
}
