// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.block.RotatedPillarBlock: only what the mod calls (no axis property here).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class RotatedPillarBlock extends Block {
    public RotatedPillarBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
