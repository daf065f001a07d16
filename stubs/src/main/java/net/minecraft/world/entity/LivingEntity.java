// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.LivingEntity: only what the mod calls.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

// Health with the game's hurt cooldown, and effects that count down each tick.
public abstract class LivingEntity extends Entity {
    private float health;
    private int invulnerableTime;
    private float lastHurt;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.health = m_21233_();
    }

    // getMaxHealth / getHealth / setHealth
    public float m_21233_() {
        return 20.0F;
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    // hurt: for 10 ticks after a hit only the part above that hit's amount counts, as in the game
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || health <= 0.0F) {
            return false;
        }
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) {
                return false;
            }
            m_21153_(health - (amount - lastHurt));
        } else {
            invulnerableTime = 20;
            m_21153_(health - amount);
        }
        lastHurt = amount;
        return true;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0.0F;
    }

    // addEffect: a new effect is kept as given; the same effect again merges as the game does
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = effects.get(effect.m_19544_());
        if (old == null) {
            effects.put(effect.m_19544_(), effect);
            return true;
        }
        return old.m_19558_(effect);
    }

    // hasEffect / getEffect
    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (invulnerableTime > 0) {
            invulnerableTime--;
        }
        effects.values().removeIf(e -> !e.tickDown());
    }
}
