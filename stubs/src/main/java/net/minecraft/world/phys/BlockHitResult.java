// Stand-in for Minecraft 1.18.2's net.minecraft.world.phys.BlockHitResult: only what the mod calls.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

// Where a player's use hits a block: the point, the face, the block, and whether the point is inside it.
public class BlockHitResult {
    private final Vec3 location;
    private final Direction direction;
    private final BlockPos blockPos;
    private final boolean inside;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
        this.location = location;
        this.direction = direction;
        this.blockPos = blockPos;
        this.inside = inside;
    }

    // getLocation
    public Vec3 m_82450_() {
        return location;
    }

    // getDirection
    public Direction m_82434_() {
        return direction;
    }

    // getBlockPos
    public BlockPos m_82425_() {
        return blockPos;
    }

    // isInside
    public boolean m_82436_() {
        return inside;
    }
}
