// Stand-in for Forge 1.18.2's net.minecraftforge.fluids.FluidAttributes: only what the mod calls.
package net.minecraftforge.fluids;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

/** A fluid's name; the builder's drawing values are not kept. */
public class FluidAttributes {
    public static final int BUCKET_VOLUME = 1000;

    private final Fluid fluid;

    protected FluidAttributes(Builder builder, Fluid fluid) {
        this.fluid = fluid;
    }

    public static Builder builder(ResourceLocation stillTexture, ResourceLocation flowingTexture) {
        return new Builder();
    }

    /** "fluid.<namespace>.<path>" of the registry name, as Forge makes it. */
    public String getTranslationKey() {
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
        protected Builder() {
        }

        public FluidAttributes build(Fluid fluid) {
            return new FluidAttributes(this, fluid);
        }
    }
}
