// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.item.ItemEntity: only what the mod calls.
package net.minecraft.world.entity.item;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

// A dropped stack: 5 health, a pickup delay, and despawn after its lifespan (6000 ticks).
public class ItemEntity extends Entity {
    private static final int LIFESPAN = 6000;
    private ItemStack item = ItemStack.f_41583_;
    private int age;
    private int pickupDelay;
    private float health = 5.0F;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    // As in the game, the motion is a small random sideways push from the level's random and 0.2 up.
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(level, x, y, z, stack, level.f_46441_.nextDouble() * 0.2 - 0.1, 0.2, level.f_46441_.nextDouble() * 0.2 - 0.1);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
        this(EntityType.f_20461_, level);
        m_6034_(x, y, z);
        m_20256_(new Vec3(dx, dy, dz));
        m_32045_(stack);
    }

    // getItem / setItem
    public ItemStack m_32055_() {
        return item;
    }

    public void m_32045_(ItemStack stack) {
        item = stack;
    }

    // setPickUpDelay / setDefaultPickUpDelay
    public void m_32010_(int ticks) {
        pickupDelay = ticks;
    }

    public void m_32060_() {
        pickupDelay = 10;
    }

    // hurt: each hit takes health; at 0 the item is gone (immune sources do nothing)
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source)) {
            return false;
        }
        health -= amount;
        if (health <= 0.0F) {
            m_146870_();
        }
        return false;
    }

    @Override
    public void m_6075_() {
        if (item.m_41619_()) {
            m_146870_();
            return;
        }
        super.m_6075_();
        if (pickupDelay > 0 && pickupDelay != 32767) {
            pickupDelay--;
        }
        if (++age >= LIFESPAN) {
            m_146870_();
        }
    }
}
