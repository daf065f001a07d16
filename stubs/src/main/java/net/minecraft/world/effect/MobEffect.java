// Stand-in for Minecraft 1.18.2's net.minecraft.world.effect.MobEffect: only what the mod calls.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;

public class MobEffect {
    private final ResourceLocation registryName;

    protected MobEffect(ResourceLocation registryName) {
        this.registryName = registryName;
    }

    @Override
    public String toString() {
        return registryName.toString();
    }
}
