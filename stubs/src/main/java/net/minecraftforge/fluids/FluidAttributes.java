// Stand-in for Forge 1.18.2's net.minecraftforge.fluids.FluidAttributes: only what the mod calls.
package net.minecraftforge.fluids;

import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

/** A fluid's name; the textures and colour the builder takes only matter for drawing, so they are not kept. */
public class FluidAttributes {
    public static final int BUCKET_VOLUME = 1000;

    private final String translationKey;
    private final Fluid fluid;

    protected FluidAttributes(Builder builder, Fluid fluid) {
        this.translationKey = builder.translationKey;
        this.fluid = fluid;
    }

    public static Builder builder(ResourceLocation stillTexture, ResourceLocation flowingTexture) {
        return new Builder();
    }

    /** The builder's key, else "fluid.<namespace>.<path>" of the registry name, as Forge makes it. */
    public String getTranslationKey() {
        if (translationKey != null) return translationKey;
        ResourceLocation id = fluid.getRegistryName();
        return "fluid." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    public Component getDisplayName(FluidStack stack) {
        return new TranslatableComponent(getTranslationKey());
    }

    /** Forge's default, white: colours only tint drawing, so the stand-in keeps none. */
    public int getColor(FluidStack stack) {
        return 0xFFFFFFFF;
    }

    public static class Builder {
        private String translationKey;

        protected Builder() {
        }

        public Builder translationKey(@Nullable String translationKey) {
            this.translationKey = translationKey;
            return this;
        }

        public FluidAttributes build(Fluid fluid) {
            return new FluidAttributes(this, fluid);
        }
    }
}
