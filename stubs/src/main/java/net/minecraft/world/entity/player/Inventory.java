// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.player.Inventory: only what the mod calls.
package net.minecraft.world.entity.player;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

// Slots 0-35 are the main items (0-8 the hotbar), 36-39 armor, 40 the offhand.
public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_); // items
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_); // armor
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_); // offhand
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
    public int f_35977_; // selected hotbar slot
    public final Player f_35978_; // player

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    // getSelected
    public ItemStack m_36056_() {
        return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_;
    }

    // add: tops up equal stacks (selected, offhand, main), then free main slots; true if all went in
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        fillSameStack(f_35977_, stack);
        fillSameStack(40, stack);
        for (int i = 0; i < f_35974_.size(); i++) {
            fillSameStack(i, stack);
        }
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack.m_41620_(stack.m_41741_()));
            }
        }
        // For a player in creative mode the game empties the stack and returns true even when
        // nothing fit; this stub has no such case and returns false with the rest left in the
        // stack.
        return stack.m_41619_();
    }

    // placeItemBackInInventory: what does not fit is dropped at the player, as the game's drop does
    public void m_150079_(ItemStack stack) {
        if (!m_36054_(stack) && !stack.m_41619_() && !f_35978_.f_19853_.f_46443_) {
            ItemEntity dropped = new ItemEntity(f_35978_.f_19853_, f_35978_.m_20185_(), f_35978_.m_20186_() + 1.32, f_35978_.m_20189_(), stack);
            dropped.m_32010_(40);
            f_35978_.f_19853_.m_7967_(dropped);
        }
    }

    private void fillSameStack(int slot, ItemStack stack) {
        ItemStack there = m_8020_(slot);
        if (!stack.m_41619_() && !there.m_41619_() && ItemStack.m_150942_(there, stack)) {
            int moved = Math.min(stack.m_41613_(), there.m_41741_() - there.m_41613_());
            if (moved > 0) {
                there.m_41769_(moved);
                stack.m_41774_(moved);
            }
        }
    }

    // getContainerSize / getItem / setItem / removeItemNoUpdate
    @Override
    public int m_6643_() {
        return 41;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < 41 ? listOf(slot).get(indexIn(slot)) : ItemStack.f_41583_;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        // A slot of 41 or more throws here by indexing the offhand list out of range, where the
        // game's setItem and removeItemNoUpdate ignore such a slot.
        listOf(slot).set(indexIn(slot), stack);
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack there = m_8020_(slot);
        m_6836_(slot, ItemStack.f_41583_);
        return there;
    }

    // setChanged
    @Override
    public void m_6596_() {
    }

    private NonNullList<ItemStack> listOf(int slot) {
        return slot < 36 ? f_35974_ : slot < 40 ? f_35975_ : f_35976_;
    }

    private static int indexIn(int slot) {
        return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40;
    }

    /** Stand-in hook for Level.tick: each stack's inventoryTick. */
    public void tick() {
        for (NonNullList<ItemStack> list : compartments) {
            for (int i = 0; i < list.size(); i++) {
                ItemStack stack = list.get(i);
                if (!stack.m_41619_()) {
                    stack.m_41720_().m_6883_(stack, f_35978_.f_19853_, f_35978_, i, f_35977_ == i);
                }
            }
        }
    }
}
