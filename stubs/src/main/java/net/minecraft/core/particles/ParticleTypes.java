// Stand-in for Minecraft 1.18.2's net.minecraft.core.particles.ParticleTypes: only what the mod calls.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType("flame"); // FLAME
    public static final SimpleParticleType f_123813_ = new SimpleParticleType("explosion"); // EXPLOSION
}
