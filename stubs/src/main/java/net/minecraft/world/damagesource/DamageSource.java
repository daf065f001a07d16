// Stand-in for Minecraft 1.18.2's net.minecraft.world.damagesource.DamageSource: only what the mod calls.
package net.minecraft.world.damagesource;

public class DamageSource {
    public static final DamageSource f_19314_ = new DamageSource("cactus"); // CACTUS
    public static final DamageSource f_19318_ = new DamageSource("generic"); // GENERIC

    public final String f_19326_; // msgId
    private boolean explosion;

    public DamageSource(String msgId) {
        this.f_19326_ = msgId;
    }

    // setExplosion: an explosion makes its source with new DamageSource("explosion").m_19375_()
    public DamageSource m_19375_() {
        this.explosion = true;
        return this;
    }

    // isExplosion
    public boolean m_19372_() {
        return explosion;
    }

    @Override
    public String toString() {
        return "DamageSource (" + f_19326_ + ")";
    }
}
