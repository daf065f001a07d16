/*
 * Turns itself into a live black hole when a sneaking player uses it; any other use passes on to
 * default handling.
 */
package dortarex.solargenerators.blocks;

import dortarex.solargenerators.blocks.entities.BlackHoleEntity;
import dortarex.solargenerators.setup.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ContainedBlackHole extends Block {
    public ContainedBlackHole(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState blockState, Level level, BlockPos blockPos, Player player, InteractionHand p_60507_, BlockHitResult p_60508_) {
        if (player.m_6047_()) {
            // Flag 3 notifies neighbours and sends the change to clients. The new block's entity
            // is created as part of this set, which is why it can be fetched on the next line.
            level.m_7731_(blockPos, ModBlocks.black_hole.get().m_49966_(), 3);
            BlockEntity ent = level.m_7702_(blockPos);
            // The instanceof check skips seeding when no black hole entity is at the position.
            // There is no client-side check here, so both sides run the swap.
            if (ent instanceof BlackHoleEntity black) black.setValues(10,0.5,0);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }
}
