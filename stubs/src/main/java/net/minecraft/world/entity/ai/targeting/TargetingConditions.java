// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.targeting.TargetingConditions: only what the mod calls.
package net.minecraft.world.entity.ai.targeting;

import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;

// Which living entities count as targets: alive, not the source, and within range of the source.
public class TargetingConditions {
    private double range = -1.0;

    private TargetingConditions() {
    }

    // forNonCombat
    public static TargetingConditions m_148353_() {
        return new TargetingConditions();
    }

    // range
    public TargetingConditions m_26883_(double range) {
        this.range = range;
        return this;
    }

    // ignoreLineOfSight / ignoreInvisibilityTesting: nothing blocks sight or hides here
    public TargetingConditions m_26893_() {
        return this;
    }

    public TargetingConditions m_148355_() {
        return this;
    }

    // test: with no source, as in the game, the range is not checked
    public boolean m_26885_(@Nullable LivingEntity source, LivingEntity target) {
        if (source == target || !target.m_6084_()) {
            return false;
        }
        if (source != null && range > 0) {
            double max = Math.max(range, 2.0);
            return source.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_()) <= max * max;
        }
        return true;
    }
}
