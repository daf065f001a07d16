// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.material.Fluids: only what the mod calls.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.fluids.FluidAttributes;
import net.minecraftforge.registries.ForgeRegistries;

public class Fluids {
    // EMPTY
    public static final Fluid f_76191_ = register("empty", new Fluid() {
        @Override
        protected boolean m_6759_() {
            return true;
        }

        @Override
        protected FluidAttributes createAttributes() {
            return FluidAttributes.builder(null, null).build(this);
        }
    });
    // FLOWING_WATER
    public static final FlowingFluid f_76192_ = register("flowing_water", new Vanilla("water", false));
    // WATER
    public static final FlowingFluid f_76193_ = register("water", new Vanilla("water", true));
    // FLOWING_LAVA
    public static final FlowingFluid f_76194_ = register("flowing_lava", new Vanilla("lava", false));
    // LAVA
    public static final FlowingFluid f_76195_ = register("lava", new Vanilla("lava", true));

    private static <T extends Fluid> T register(String name, T fluid) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        ForgeRegistries.FLUIDS.register(id, fluid);
        fluid.setRegistryName(id);
        return fluid;
    }

    // Water or lava, source or flowing.
    private static final class Vanilla extends FlowingFluid {
        private final String kind;
        private final boolean source;

        Vanilla(String kind, boolean source) {
            this.kind = kind;
            this.source = source;
        }

        @Override
        public Fluid m_5615_() {
            return kind.equals("water") ? f_76192_ : f_76194_;
        }

        @Override
        public Fluid m_5613_() {
            return kind.equals("water") ? f_76193_ : f_76195_;
        }

        @Override
        public Item m_6859_() {
            return kind.equals("water") ? Items.f_42447_ : Items.f_42448_;
        }

        @Override
        public boolean m_7444_(FluidState state) {
            return source;
        }

        // Same-kind fluids (source and flowing) count as the same, as in the game.
        @Override
        public boolean m_6212_(Fluid fluid) {
            return fluid == m_5613_() || fluid == m_5615_();
        }

        @Override
        protected FluidAttributes createAttributes() {
            // Only the still and flowing textures are set here, so everything else keeps the
            // builder's defaults, whereas the game's attributes also give such things as water's
            // colour and overlay and lava's light level, density, viscosity and temperature.
            return FluidAttributes.builder(new ResourceLocation("block/" + kind + "_still"),
                    new ResourceLocation("block/" + kind + "_flow")).build(this);
        }
    }
}
