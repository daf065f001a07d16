/*
 * Pushes nearby players or other entities toward a block position. Each call finds its targets in
 * a box around the position, then adds a push of size factor on every axis. Players get the push
 * added to their current motion vector, while other entities get the three components through
 * m_5997_.
 */
package dortarex.solargenerators.util;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ModGravity {

	// Each axis of the force points from the entity toward the block position.
	public static void applyGravityPlayers(Level level, BlockPos pos, int range, double factor) {
		List<Player> list = getPlayersFromWorld(level, pos, range);
		for (int i = 0; i < list.size(); i++) {
			Player entity = list.get(i);
			Vec3 force = new Vec3(0, 0, 0);
			// The comparison is strict against the block's integer coordinate: with factor 0.1 and
			// pos x 10, an entity at x 10.5 gets -0.1 and one at exactly 10 gets +0.1, so no axis
			// is left at zero and the push is the same size at any distance.
			if (entity.m_20185_() > pos.m_123341_()) {
				force = force.m_82520_(-1 * factor, 0, 0);
			} else {
				force = force.m_82520_(1 * factor, 0, 0);
			}
			if (entity.m_20186_() > pos.m_123342_()) {
				force = force.m_82520_(0, -1 * factor, 0);
			} else {
				force = force.m_82520_(0, 1 * factor, 0);
			}
			if (entity.m_20189_() > pos.m_123343_()) {
				force = force.m_82520_(0, 0, -1 * factor);
			} else {
				force = force.m_82520_(0, 0, 1 * factor);
			}
			// The force is added to the vector from m_20184_ and the sum is written back through
			// m_20256_.
			entity.m_20256_(entity.m_20184_().m_82549_(force));
		}
	}
	
	/**
	 * Uses the same per-axis rule as for players, applied to the list from getEntitiesFromWorld.
	 */
	public static void applyGravityEntities(Level level, BlockPos pos, int range, double factor) {
		List<Entity> list = getEntitiesFromWorld(level, pos, range);
		for (int i = 0; i < list.size(); i++) {
			Entity entity = list.get(i);
			Vec3 force = new Vec3(0, 0, 0);
			if (entity.m_20185_() > pos.m_123341_()) {
				force = force.m_82520_(-1 * factor, 0, 0);
			} else {
				force = force.m_82520_(1 * factor, 0, 0);
			}
			if (entity.m_20186_() > pos.m_123342_()) {
				force = force.m_82520_(0, -1 * factor, 0);
			} else {
				force = force.m_82520_(0, 1 * factor, 0);
			}
			if (entity.m_20189_() > pos.m_123343_()) {
				force = force.m_82520_(0, 0, -1 * factor);
			} else {
				force = force.m_82520_(0, 0, 1 * factor);
			}
			entity.m_5997_(force.f_82479_, force.f_82480_, force.f_82481_);
		}
	}

	private static List<Entity> getEntitiesFromWorld(Level level, BlockPos pos, int range) {
		return level.m_45933_(null, new AABB(pos).m_82400_(range));
	}

	private static List<Player> getPlayersFromWorld(Level level, BlockPos pos, int range) {
		// Players are filtered by the TargetingConditions chain, which is also given range, as
		// well as by the box.
		return level.m_45955_(TargetingConditions.m_148353_().m_26893_().m_148355_().m_26883_(range), null,
				new AABB(pos).m_82400_(range));
	}
}
