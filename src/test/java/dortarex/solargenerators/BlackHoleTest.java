/*
 * Tests a black hole block at (0, 70, 0) by ticking the server level and reading the hole's saved
 * tag back. Items within 1.5 blocks of its centre are eaten, add to a stored count and grow the
 * range. Farther items and players get a velocity toward it. One block at a time is broken,
 * nearest first, every 40 ticks and only within half the range. A containment unit turns it into a
 * contained block that a crouching use releases.
 */
package dortarex.solargenerators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dortarex.solargenerators.blocks.entities.BlackHoleEntity;
import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The black hole pulls, eats, breaks and can be contained. */
class BlackHoleTest extends GameTest {
	private static final BlockPos HOLE = new BlockPos(0, 70, 0);

	@BeforeEach
	void blackHole() {
		// JUnit runs the superclass's freshWorld before this method, so level already holds the
		// new world when the hole is placed.
		place(HOLE, ModBlocks.black_hole.get());
	}

	private ItemEntity drop(ItemStack stack, double x, double y, double z) {
		// The item starts with zero velocity, so any motion seen after a tick comes from the
		// hole's pull alone.
		ItemEntity item = new ItemEntity(level, x, y, z, stack, 0, 0, 0);
		level.m_7967_(item);
		return item;
	}

	private ItemEntity dropAtCentre(ItemStack stack) {
		// The centre of the hole's block, well inside the 1.5-block eating radius.
		return drop(stack, 0.5, 70.5, 0.5);
	}

	private int tag(String key) {
		// Keys in the block entity's saved tag carry the "solargenerators." prefix, so
		// tag("range") reads "solargenerators.range".
		return level.m_7702_(HOLE).m_5995_().m_128451_("solargenerators." + key);
	}

	private Block block(BlockPos pos) {
		return level.m_8055_(pos).m_60734_();
	}

	private void movePlayer(double x, double y, double z) {
		player.m_6034_(x, y, z);
		// Both the server player and the client player are moved, so the two sides agree on where
		// the player stands.
		mc.f_91074_.m_6034_(x, y, z);
	}

	private static void assertVec(double x, double y, double z, Vec3 v) {
		assertEquals(x, v.f_82479_, 1e-9);
		assertEquals(y, v.f_82480_, 1e-9);
		assertEquals(z, v.f_82481_, 1e-9);
	}

	@Test
	void pullsEatsAndBreaksTheNearestBlock() {
		BlockPos stone = HOLE.m_142386_(2), dirt = HOLE.m_142385_(3);
		place(stone, Blocks.f_50069_);
		place(dirt, Blocks.f_50493_);
		movePlayer(3.5, 72, 3.5);
		ItemEntity far = drop(new ItemStack(Items.f_42416_), 3.5, 74, -2.5);
		ItemEntity eaten = dropAtCentre(new ItemStack(Items.f_42416_, 64));

		tick(1);
		// The item sits at offset (+3, +3.5, -3) from the centre (0.5, 70.5, 0.5), so each
		// velocity component has the opposite sign and points back toward the hole.
		assertVec(-0.05, -0.1, 0.05, far.m_20184_());
		assertFalse(far.m_146910_());
		// Players get the players' pull alone, 1.5 times vertically; the client player through PlayerPosSyncS2CPacket.
		assertVec(-0.05, -0.075, -0.05, mc.f_91074_.m_20184_());
		assertVec(-0.05, -0.075, -0.05, player.m_20184_());
		// Health stays at 20 because the player is outside the eating radius; a player at the
		// centre loses one point.
		assertEquals(20.0F, player.m_21223_());
		assertTrue(eaten.m_146910_());
		// The range starts at 10, and one full stack of 64 eaten raises it to 11.
		assertEquals(11, tag("range"));

		tick(39);
		// After 40 ticks the block two away is gone, while the one three away still stands.
		assertEquals(Blocks.f_50016_, block(stone));
		assertEquals(Blocks.f_50493_, block(dirt));
		// The black hole itself (black_hole_dont_break) is nearer still but never broken.
		assertEquals(ModBlocks.black_hole.get(), block(HOLE));
		tick(40);
		// The next 40 ticks take the second block.
		assertEquals(Blocks.f_50016_, block(dirt));
	}

	@Test
	void containedByAUnitAndReleasedByACrouchingUse() {
		dropAtCentre(new ItemStack(Items.f_42416_, 64));
		tick(1);
		assertEquals(11, tag("range"));
		ItemEntity unit = dropAtCentre(new ItemStack(ModItems.black_hole_containment_unit.get()));
		tick(1);
		assertTrue(unit.m_146910_());
		assertEquals(ModBlocks.contained_black_hole.get(), block(HOLE));
		// The contained block has no block entity, so tag() cannot be used until the hole is
		// released.
		assertNull(level.m_7702_(HOLE));

		// A plain use passes and leaves the hole contained; only a crouching use releases it.
		assertEquals(InteractionResult.PASS, use(HOLE));
		assertEquals(ModBlocks.contained_black_hole.get(), block(HOLE));
		mc.setCrouching(true);
		assertEquals(InteractionResult.SUCCESS, use(HOLE));
		assertTrue(level.m_7702_(HOLE) instanceof BlackHoleEntity);
		// The released hole starts again at range 10, not the 11 it had grown to before
		// containment.
		assertEquals(10, tag("range"));
	}

	@Test
	void eatenStacksAddUpAndOnlyWithinOneAndAHalfBlocks() {
		dropAtCentre(new ItemStack(Items.f_42416_, 32));
		ItemEntity outside = drop(new ItemStack(Items.f_42416_, 64), 2.5, 70.5, 0.5);
		movePlayer(0.5, 70, 0.5);
		tick(1);
		// The count of 32 stays below 64, so the range is still 10.
		assertEquals(32, tag("count"));
		assertEquals(10, tag("range"));
		// This stack is two blocks from the centre, outside the 1.5-block radius, so it survives.
		assertFalse(outside.m_146910_());
		assertEquals(19.0F, player.m_21223_());

		// 32 + 40 reaches 64: the range grows by one and the 8 over are not carried.
		dropAtCentre(new ItemStack(Items.f_42416_, 40));
		tick(1);
		assertEquals(11, tag("range"));
		assertEquals(0, tag("count"));
	}

	@Test
	void breaksOnlyWithinHalfItsRange() {
		// With range 10, half is 5: the block five away is broken and the one six away is not.
		BlockPos edge = HOLE.m_142385_(5), far = HOLE.m_142386_(6);
		place(edge, Blocks.f_50069_);
		place(far, Blocks.f_50069_);
		tick(40);
		assertEquals(Blocks.f_50016_, block(edge));
		tick(40);
		assertEquals(Blocks.f_50069_, block(far));
	}

	@Test
	void atRange128ItNeitherGrowsNorBreaks() {
		((BlackHoleEntity) level.m_7702_(HOLE)).setValues(128, 0.5, 0);
		BlockPos stone = HOLE.m_142386_(1);
		place(stone, Blocks.f_50069_);
		dropAtCentre(new ItemStack(Items.f_42416_, 64));
		tick(40);
		assertEquals(128, tag("range"));
		assertEquals(Blocks.f_50069_, block(stone));
	}
}
