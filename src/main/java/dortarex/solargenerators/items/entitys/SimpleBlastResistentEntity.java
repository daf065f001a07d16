/*
 * Item entity that reports itself invulnerable to any damage source for which m_19372_ is true,
 * and leaves every other source to ItemEntity's own check.
 */
package dortarex.solargenerators.items.entitys;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Item entity that explosions cannot hurt. Star.createEntity spawns it for every star stack.
 */
public class SimpleBlastResistentEntity extends ItemEntity {

    public SimpleBlastResistentEntity(Level level, double x, double y, double z, ItemStack stack, double deltaX, double deltaY, double deltaZ) {
        super(level, x, y, z, stack, deltaX, deltaY, deltaZ);
    }

    @Override
    public boolean m_6673_(DamageSource src) {
        if (src.m_19372_()) {
            return true;
        }
        return super.m_6673_(src);
    }
}
