// Stand-in for Minecraft 1.18.2's net.minecraft.world.effect.MobEffectInstance: only what the mod calls.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    // getEffect / getAmplifier
    public MobEffect m_19544_() {
        return effect;
    }

    public int m_19564_() {
        return amplifier;
    }

    // update: merges the same effect added again; true if it changed
    public boolean m_19558_(MobEffectInstance other) {
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
            return true;
        }
        if (other.amplifier == amplifier && other.duration > duration) {
            duration = other.duration;
            return true;
        }
        return false;
    }

    // Stand-in hook for LivingEntity's effect tick: counts the duration down; false once it has run out.
    public boolean tickDown() {
        return --duration > 0;
    }

    @Override
    public String toString() {
        return effect + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}
