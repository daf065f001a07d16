// Stand-in for Minecraft 1.18.2's net.minecraft.world.inventory.Slot: only what the mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int f_40217_;
    public final Container f_40218_;
    public final int f_40220_;
    public final int f_40221_;

    public Slot(Container container, int slot, int x, int y) {
        this.f_40218_ = container;
        this.f_40217_ = slot;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    // onQuickCraft: the game only tells crafting-result slots how many were made; plain slots ignore it.
    public void m_40234_(ItemStack oldStack, ItemStack newStack) {
    }

    public void m_142406_(Player player, ItemStack stack) {
        this.m_6654_();
    }

    public boolean m_5857_(ItemStack stack) {
        return true;
    }

    public ItemStack m_7993_() {
        return this.f_40218_.m_8020_(this.f_40217_);
    }

    public boolean m_6657_() {
        return !this.m_7993_().m_41619_();
    }

    public void m_5852_(ItemStack stack) {
        this.f_40218_.m_6836_(this.f_40217_, stack);
        this.m_6654_();
    }

    public void m_6654_() {
        this.f_40218_.m_6596_();
    }

    public int m_6641_() {
        return this.f_40218_.m_6893_();
    }

    public boolean m_8010_(Player player) {
        return true;
    }

    public boolean m_6659_() {
        return true;
    }
}
