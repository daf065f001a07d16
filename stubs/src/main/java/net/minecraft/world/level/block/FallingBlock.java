// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.block.FallingBlock: only what the mod calls (it does not fall here).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class FallingBlock extends Block {
    public FallingBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
