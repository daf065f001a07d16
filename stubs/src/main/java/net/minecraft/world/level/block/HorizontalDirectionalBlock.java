// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.block.HorizontalDirectionalBlock: only what the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

// Subclasses add f_54117_ in their m_7926_ themselves, as in the game.
public abstract class HorizontalDirectionalBlock extends Block {
    // FACING
    public static final DirectionProperty f_54117_ = DirectionProperty.m_61546_("facing", Direction.Plane.HORIZONTAL);

    protected HorizontalDirectionalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
