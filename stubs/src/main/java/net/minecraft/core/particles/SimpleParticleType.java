// Stand-in for Minecraft 1.18.2's net.minecraft.core.particles.SimpleParticleType: only what the mod calls.
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {
    private final String name;

    public SimpleParticleType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
