// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.storage.loot.parameters.LootContextParamSets: only what the mod names.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

public class LootContextParamSets {
    /** BLOCK */
    public static final LootContextParamSet f_81421_ = new LootContextParamSet(new ResourceLocation("block"));
}
