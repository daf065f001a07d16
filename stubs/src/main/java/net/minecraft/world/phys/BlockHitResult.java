// Stand-in for Minecraft 1.18.2's net.minecraft.world.phys.BlockHitResult: only what the mod calls.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

// Where a player's use hits a block; only the face and the block are kept.
public class BlockHitResult {
    private final Direction direction;
    private final BlockPos blockPos;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
        this.direction = direction;
        this.blockPos = blockPos;
    }

    // getDirection
    public Direction m_82434_() {
        return direction;
    }

    // getBlockPos
    public BlockPos m_82425_() {
        return blockPos;
    }
}
