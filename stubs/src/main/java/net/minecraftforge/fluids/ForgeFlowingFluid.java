// Stand-in for Forge 1.18.2's net.minecraftforge.fluids.ForgeFlowingFluid: only what the mod calls.
package net.minecraftforge.fluids;

import java.util.function.Supplier;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

/** A mod fluid whose source and flowing forms are looked up lazily (registered after the properties). */
public abstract class ForgeFlowingFluid extends FlowingFluid {
    private final Supplier<? extends Fluid> still;
    private final Supplier<? extends Fluid> flowing;
    private final FluidAttributes.Builder attributes;

    protected ForgeFlowingFluid(Properties properties) {
        this.still = properties.still;
        this.flowing = properties.flowing;
        this.attributes = properties.attributes;
    }

    @Override
    public Fluid m_5613_() {
        return still.get();
    }

    @Override
    public Fluid m_5615_() {
        return flowing.get();
    }

    @Override
    public boolean m_6212_(Fluid fluid) {
        return fluid == m_5613_() || fluid == m_5615_();
    }

    @Override
    protected FluidAttributes createAttributes() {
        return attributes.build(this);
    }

    public static class Source extends ForgeFlowingFluid {
        public Source(Properties properties) {
            super(properties);
        }

        @Override
        public boolean m_7444_(FluidState state) {
            return true;
        }
    }

    public static class Flowing extends ForgeFlowingFluid {
        public Flowing(Properties properties) {
            super(properties);
        }

        @Override
        public boolean m_7444_(FluidState state) {
            return false;
        }
    }

    /**
     * Keeps only the two fluids and the attributes builder; Forge's Properties also carries
     * bucket, block, slope distance, level decrease, tick rate, explosion resistance and
     * canMultiply settings.
     */
    public static class Properties {
        private final Supplier<? extends Fluid> still;
        private final Supplier<? extends Fluid> flowing;
        private final FluidAttributes.Builder attributes;

        public Properties(Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing, FluidAttributes.Builder attributes) {
            this.still = still;
            this.flowing = flowing;
            this.attributes = attributes;
        }
    }
}
