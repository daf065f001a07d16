// Stand-in for Minecraft 1.18.2's net.minecraft.world.effect.MobEffects: only what the mod calls.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;

public class MobEffects {
    public static final MobEffect f_19597_ = register("slowness"); // MOVEMENT_SLOWDOWN
    public static final MobEffect f_19599_ = register("mining_fatigue"); // DIG_SLOWDOWN
    public static final MobEffect f_19604_ = register("nausea"); // CONFUSION
    public static final MobEffect f_19612_ = register("hunger"); // HUNGER

    private static MobEffect register(String name) {
        return new MobEffect(new ResourceLocation(name));
    }
}
