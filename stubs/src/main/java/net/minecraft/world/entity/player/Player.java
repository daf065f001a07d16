// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.player.Player: only what the mod calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// Hands are the selected hotbar slot and the offhand slot; the open menu is null when none is open.
public abstract class Player extends LivingEntity {
    @Nullable
    public AbstractContainerMenu f_36096_; // containerMenu
    private final Inventory inventory = new Inventory(this);
    /** Stand-in: messages shown with m_5661_ (the client player also gets the server player's). */
    public final List<Component> messages = new ArrayList<>();

    protected Player(Level level, UUID uuid) {
        super(EntityType.f_20532_, level);
        m_20084_(uuid);
    }

    // getInventory
    public Inventory m_150109_() {
        return inventory;
    }

    // getItemInHand / setItemInHand / getMainHandItem / getOffhandItem
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : inventory.f_35976_.get(0);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.f_35974_.set(inventory.f_35977_, stack);
        } else {
            inventory.f_35976_.set(0, stack);
        }
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    // displayClientMessage
    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }

    // closeContainer
    public void m_6915_() {
        doCloseContainer();
    }

    /** Stand-in hook: this side's part of closing (the menu's m_6877_ removed, then no menu). */
    public void doCloseContainer() {
        if (f_36096_ != null) {
            f_36096_.m_6877_(this);
        }
        f_36096_ = null;
    }
}
