// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.storage.loot.parameters.LootContextParamSet: a named set (its params are left out).
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

public class LootContextParamSet {
    private final ResourceLocation name;

    LootContextParamSet(ResourceLocation name) {
        this.name = name;
    }

    /** The set's id, written as a loot table's "type". */
    public ResourceLocation name() {
        return name;
    }
}
