// Stand-in for Minecraft 1.18.2's com.mojang.blaze3d.systems.RenderSystem: only what the mod calls; it keeps the shader colour and textures set.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
    public static final float[] shaderColor = {1.0F, 1.0F, 1.0F, 1.0F};
    public static final ResourceLocation[] shaderTextures = new ResourceLocation[12];

    private RenderSystem() {
    }

    public static void m_157427_(Supplier<ShaderInstance> shaderSupplier) {
    }

    public static void m_157429_(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public static void m_157456_(int unit, ResourceLocation texture) {
        shaderTextures[unit] = texture;
    }
}
