/*
 * Registers a source and a flowing heat fluid in a separate solargenerators fluid register, both
 * built from one shared properties object that reuses lava textures. Unlike the Registration
 * registers used elsewhere, this one takes effect only once register(IEventBus) is called with the
 * mod event bus.
 */
package dortarex.solargenerators.setup;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.FluidAttributes;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFluids {
    /**
     * Paths without a namespace resolve under minecraft, so these point at the vanilla lava
     * textures.
     */
    public static final ResourceLocation LAVA_STILL_RL = new ResourceLocation("block/lava_still");
    public static final ResourceLocation LAVA_FLOWING_RL = new ResourceLocation("block/lava_flow");
    public static final ResourceLocation LAVA_OVERLAY_RL = new ResourceLocation("block/lava_overlay");

    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(ForgeRegistries.FLUIDS, "solargenerators");

    /**
     * HEAT_PROPERTIES is declared below and is still null while these fields initialise. The
     * qualified name lets the forward reference compile, and the suppliers read it only at
     * registration time, after static initialisation is done.
     */
    public static final RegistryObject<FlowingFluid> HEAT_FLUID = FLUIDS.register("heat_fluid", () -> new ForgeFlowingFluid.Source(ModFluids.HEAT_PROPERTIES));
    public static final RegistryObject<FlowingFluid> HEAT_FLOWING = FLUIDS.register("heat_flowing",  () -> new ForgeFlowingFluid.Flowing(ModFluids.HEAT_PROPERTIES));

    /**
     * Takes the two RegistryObjects themselves rather than resolved fluids, which is why it can be
     * built before registration has run.
     */
    public static final ForgeFlowingFluid.Properties HEAT_PROPERTIES = new ForgeFlowingFluid.Properties(HEAT_FLUID, HEAT_FLOWING,
            FluidAttributes.builder(LAVA_STILL_RL, LAVA_FLOWING_RL));

    public static void register(IEventBus eventBus) {
        FLUIDS.register(eventBus);
    }
}
