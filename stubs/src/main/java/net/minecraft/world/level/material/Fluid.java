// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.material.Fluid (with Forge's additions): only what the mod calls.
package net.minecraft.world.level.material;

import javax.annotation.Nullable;
import net.minecraft.core.IdMapper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.fluids.FluidAttributes;

public abstract class Fluid {
    // FLUID_STATE_REGISTRY: numeric ids of fluid states, each fluid's state added when the fluid is made
    public static final IdMapper<FluidState> f_76104_ = new IdMapper<>();

    private final FluidState defaultFluidState;
    @Nullable
    private FluidAttributes attributes;
    @Nullable
    private ResourceLocation registryName;

    protected Fluid() {
        this.defaultFluidState = new FluidState(this);
        f_76104_.add(defaultFluidState);
    }

    @Nullable
    public ResourceLocation getRegistryName() {
        return registryName;
    }

    public Fluid setRegistryName(ResourceLocation name) {
        this.registryName = name;
        return this;
    }

    // defaultFluidState
    public final FluidState m_76145_() {
        return defaultFluidState;
    }

    // getBucket
    public Item m_6859_() {
        return Items.f_41852_;
    }

    // isSource
    public boolean m_7444_(FluidState state) {
        return false;
    }

    // isEmpty
    protected boolean m_6759_() {
        return false;
    }

    // isSame
    public boolean m_6212_(Fluid fluid) {
        return fluid == this;
    }

    // Forge: made once from createAttributes
    public final FluidAttributes getAttributes() {
        if (attributes == null) {
            attributes = createAttributes();
        }
        return attributes;
    }

    protected FluidAttributes createAttributes() {
        throw new UnsupportedOperationException("No attributes for " + this);
    }

    @Override
    public String toString() {
        return "Fluid{" + registryName + "}";
    }
}
