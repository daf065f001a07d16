// Stand-in for Minecraft 1.18.2's net.minecraft.core.particles.ParticleOptions: only what the mod calls.
package net.minecraft.core.particles;

// What ServerLevel.sendParticles takes; particles draw nothing here.
public interface ParticleOptions {
}
