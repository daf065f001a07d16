// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.Explosion: only what the mod calls.
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    public enum BlockInteraction {
        NONE,
        DESTROY
    }

    private final Level level;
    @Nullable
    private final Entity source;
    private final double x, y, z;
    private final float radius;
    private final BlockInteraction interaction;
    private final DamageSource damageSource = new DamageSource("explosion").m_19375_();

    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius, BlockInteraction interaction) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.interaction = interaction;
    }

    /** explode + finalizeExplosion, server only: entities take damage, blocks the mean ray still breaks become air. */
    public void m_46061_() {
        if (level.f_46443_) {
            return;
        }
        double reach = radius * 2.0;
        AABB box = new AABB(x - reach - 1, y - reach - 1, z - reach - 1, x + reach + 1, y + reach + 1, z + reach + 1);
        for (Entity e : level.m_45933_(source, box)) {
            double dist = Math.sqrt(e.m_20275_(x, y, z)) / reach;
            if (dist <= 1.0) {
                double impact = 1.0 - dist;
                // The game also scales impact by how much of the entity the blast can see, and
                // pushes it back; neither happens here.
                e.m_6469_(damageSource, (int) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
            }
        }
        if (interaction == BlockInteraction.NONE) {
            return;
        }
        int r = (int) Math.ceil(radius / 0.75);
        BlockPos center = new BlockPos(x, y, z);
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    BlockPos pos = center.m_142082_(dx, dy, dz);
                    BlockState state = level.m_8055_(pos);
                    double d = Math.sqrt(Vec3.m_82512_(pos).m_82531_(x, y, z));
                    // The game casts rays of random strength and drops loot from broken blocks;
                    // this fixed cube test only sets air.
                    if (!state.m_60795_() && radius - 0.75 * d > (state.m_60734_().m_7325_() + 0.3F) * 0.3F) {
                        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                    }
                }
            }
        }
    }
}
