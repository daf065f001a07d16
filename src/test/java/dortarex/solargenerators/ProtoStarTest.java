/*
 * Checks the star items: a dropped proto star becomes a ProtoStarEntity that, on the server only,
 * scans nearby blocks on a fixed period, collects some of them and then leaves a star whose type,
 * energy and output follow from how much it collected. The tests also cover star and proto star
 * entities outliving a blast, mining one ore only with one star type, effects from carried stars,
 * and a hammer recipe returning its hammer. drop and bornStar are shared by the proto star tests;
 * star builds a star stack of a given type.
 */
package dortarex.solargenerators;

import static org.junit.jupiter.api.Assertions.*;

import dortarex.solargenerators.items.Star;
import dortarex.solargenerators.items.entitys.ProtoStarEntity;
import dortarex.solargenerators.items.entitys.SimpleBlastResistentEntity;
import dortarex.solargenerators.recipe.SolarSmithingRecipe;
import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModItems;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** Proto stars are born in fire, stars are used, hammers last. */
class ProtoStarTest extends GameTest {
	private final BlockPos at = new BlockPos(10, 64, 10);

	/**
	 * The entity is looked up again rather than kept, because the returned entity may be of
	 * another class than the ItemEntity added; the newest one in the block's box is taken to be
	 * the last in the list.
	 */
	private Entity drop(ItemStack stack, BlockPos pos) {
		level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, stack));
		List<Entity> there = level.m_45933_(null, new AABB(pos));
		return there.get(there.size() - 1);
	}

	private static ItemStack star(Star.StarTypes type) {
		ItemStack star = new ItemStack(ModItems.star.get());
		star.m_41784_().m_128405_("solargenerators.name", type.ordinal());
		return star;
	}

	/** The star left where the proto star was, once it has exploded. */
	private CompoundTag bornStar(Entity proto) {
		// Requires the proto entity to be gone and exactly one SimpleBlastResistentEntity holding
		// a star in the block's box, full to its max_energie, with CustomModelData equal to its
		// type.
		assertTrue(proto.m_146910_());
		List<SimpleBlastResistentEntity> stars = level.m_45976_(SimpleBlastResistentEntity.class, new AABB(at));
		assertEquals(1, stars.size());
		assertSame(ModItems.star.get(), stars.get(0).m_32055_().m_41720_());
		CompoundTag nbt = stars.get(0).m_32055_().m_41783_();
		assertEquals(nbt.m_128454_("solargenerators.energie"), nbt.m_128454_("solargenerators.max_energie"));
		assertEquals(nbt.m_128451_("solargenerators.name"), nbt.m_128451_("CustomModelData"));
		return nbt;
	}

	@Test
	void protoStarInFireEatsFireAndLavaThenExplodesIntoAStar() {
		place(at, Blocks.f_50083_);
		place(at.m_142082_(3, 0, 0), Blocks.f_49991_);
		place(at.m_142082_(0, 0, 2), Blocks.f_50069_);
		Entity proto = drop(new ItemStack(ModItems.proto_star.get()), at);
		assertInstanceOf(ProtoStarEntity.class, proto);

		// One scan every 11 ticks, 60 scans, and the blast on the tick after the last.
		tick(650);
		// 60 scans 11 ticks apart span 59 × 11 = 649 ticks after the first, so 650 ticks include
		// the last scan but not the blast, which comes on tick 651.
		assertFalse(proto.m_146910_());
		assertSame(Blocks.f_50016_, level.m_8055_(at).m_60734_());
		assertSame(Blocks.f_50080_, level.m_8055_(at.m_142082_(3, 0, 0)).m_60734_());
		tick(1);
		// The block two along z goes only with the blast, while the collected blocks were already
		// changed by the scans.
		assertSame(Blocks.f_50016_, level.m_8055_(at.m_142082_(0, 0, 2)).m_60734_());
		assertSame(Blocks.f_50080_, level.m_8055_(at.m_142082_(3, 0, 0)).m_60734_());

		// 1 fire + 10 lava = 11, under 50: a red dwarf of 11 million FE and a little more.
		CompoundTag nbt = bornStar(proto);
		assertEquals(Star.StarTypes.RED_DWARF.ordinal(), nbt.m_128451_("solargenerators.name"));
		long energie = nbt.m_128454_("solargenerators.energie");
		// Each collected unit gives 1,000,000 FE, plus an extra of up to 110,900: 11 units yield
		// 11,000,000 to 11,110,900.
		assertTrue(energie >= 11_000_000 && energie <= 11_110_900, "energie " + energie);
		int feTick = nbt.m_128451_("solargenerators.feTick");
		// For this small a count the output lies from 10 up to 24 per tick.
		assertTrue(feTick >= 10 && feTick < 25, "feTick " + feTick);
	}

	@Test
	void fiftyCollectedGivesOneOfTheFirstThreeTypes() {
		place(at, Blocks.f_50083_);
		for (int i = 1; i <= 5; i++) {
			// Offsets (1,-1,-1) to (5,-1,-5): the scan reaches one level down and five blocks out
			// diagonally; with the block at `at` this reaches the count of 51 that the energy
			// range below expects.
			place(at.m_142082_(i, -1, -i), Blocks.f_49991_);
		}
		Entity proto = drop(new ItemStack(ModItems.proto_star.get()), at);
		tick(651);
		CompoundTag nbt = bornStar(proto);
		int type = nbt.m_128451_("solargenerators.name");
		int feTick = nbt.m_128451_("solargenerators.feTick");
		long energie = nbt.m_128454_("solargenerators.energie");
		assertTrue(type >= 0 && type <= 2, "type " + type);
		// Type 2 gives 30 to 54 per tick; types 0 and 1 give 10 to 34.
		assertTrue(type == 2 ? feTick >= 30 && feTick < 55 : feTick >= 10 && feTick < 35, "feTick " + feTick);
		assertTrue(energie >= 51_000_000 && energie <= 51_110_900, "energie " + energie);
	}

	@Test
	void withoutFireItWaitsAndFlowingLavaDoesNotCount() {
		BlockPos flowing = at.m_142082_(2, 0, 2);
		level.m_7731_(flowing, Blocks.f_49991_.m_49966_().m_61124_(LiquidBlock.f_54688_, 3), 3);
		Entity proto = drop(new ItemStack(ModItems.proto_star.get()), at);
		// 700 ticks, more than the 651 a full cycle needs, pass without a blast while no block
		// stands at `at`.
		tick(700);
		assertFalse(proto.m_146910_());

		place(at, Blocks.f_50083_);
		tick(651);
		long energie = bornStar(proto).m_128454_("solargenerators.energie");
		// Only the one block placed at `at` counts, giving the lowest range of 1,000,000 to
		// 1,110,900.
		assertTrue(energie >= 1_000_000 && energie <= 1_110_900, "energie " + energie);
		assertSame(Blocks.f_49991_, level.m_8055_(flowing).m_60734_());
	}

	@Test
	void theClientsCopyOfAProtoStarLeavesTheScanToTheServer() {
		place(at, Blocks.f_50083_);
		// Built directly in the client's level and ticked by hand, so no server side runs for this
		// copy.
		ProtoStarEntity client = new ProtoStarEntity(mc.f_91073_, at.m_123341_() + 0.5, at.m_123342_(), at.m_123343_() + 0.5, new ItemStack(ModItems.proto_star.get()), 0, 0, 0);
		for (int i = 0; i < 651; i++) {
			client.m_6075_();
		}
		// After 651 of its own ticks it is still there: the scan and the blast happen only on the
		// server.
		assertFalse(client.m_146910_());
	}

	@Test
	void droppedStarsAndProtoStarsSurviveABlastThatTakesOtherItems() {
		Entity star = drop(star(Star.StarTypes.RED_DWARF), at);
		Entity proto = drop(new ItemStack(ModItems.proto_star.get()), at);
		Entity ingot = drop(new ItemStack(Items.f_42416_), at);
		assertInstanceOf(SimpleBlastResistentEntity.class, star);
		// Power 5 with DESTROY, centred one block along z from the items, close enough to take the
		// plain ingot.
		level.m_46511_(null, at.m_123341_() + 0.5, at.m_123342_(), at.m_123343_() + 1.5, 5, Explosion.BlockInteraction.DESTROY);
		assertTrue(ingot.m_146910_());
		assertFalse(star.m_146910_());
		assertFalse(proto.m_146910_());
	}

	@Test
	void onlyAStrangeDwarfMinesPoorStrangeOre() {
		place(at, ModBlocks.poor_strange_ore.get());
		hold(star(Star.StarTypes.WHITE_DWARF));
		// Using a white dwarf on the ore leaves it in place.
		use(at);
		assertSame(ModBlocks.poor_strange_ore.get(), level.m_8055_(at).m_60734_());

		hold(star(Star.StarTypes.STRANGE_DWARF));
		use(at);
		assertSame(Blocks.f_50016_, level.m_8055_(at).m_60734_());
		List<ItemEntity> drops = level.m_45976_(ItemEntity.class, new AABB(at));
		assertEquals(1, drops.size());
		ItemStack ingots = drops.get(0).m_32055_();
		assertSame(ModItems.strange_ingot.get(), ingots.m_41720_());
		// The drop comes as one stack of 1 to 5 ingots.
		assertTrue(ingots.m_41613_() >= 1 && ingots.m_41613_() <= 5, "count " + ingots.m_41613_());
	}

	@Test
	void aPlayerCarryingAStarGetsItsEffects() {
		ItemStack star = star(Star.StarTypes.RED_DWARF);
		// A pertick value of 70 on the carried star gives level 2 of both effects after one tick
		// and is then reset to 0.
		star.m_41784_().m_128405_("solargenerators.pertick", 70);
		hold(star);
		tick(1);
		assertEquals(2, player.m_21124_(MobEffects.f_19597_).m_19564_());
		assertEquals(2, player.m_21124_(MobEffects.f_19599_).m_19564_());
		assertFalse(player.m_21023_(MobEffects.f_19604_));
		assertEquals(0, star.m_41783_().m_128451_("solargenerators.pertick"));

		// A pulsar carried alongside raises both effect levels to 4 and adds two more effects.
		player.m_150109_().m_6836_(5, star(Star.StarTypes.PULSAR));
		tick(1);
		assertEquals(4, player.m_21124_(MobEffects.f_19597_).m_19564_());
		assertEquals(4, player.m_21124_(MobEffects.f_19599_).m_19564_());
		assertTrue(player.m_21023_(MobEffects.f_19604_) && player.m_21023_(MobEffects.f_19612_));
	}

	@Test
	void aHammerUsedInARecipeComesBackWithOneMoreDamage() {
		SimpleContainer inputs = new SimpleContainer(2);
		inputs.m_6836_(0, new ItemStack(ModItems.crude_enhanced_iron_copper_ingot.get()));
		ItemStack hammer = new ItemStack(ModItems.golden_hammer.get());
		hammer.m_41721_(3);
		inputs.m_6836_(1, hammer);
		// orElseThrow fails the test if no smithing recipe matches these two inputs.
		SolarSmithingRecipe recipe = level.m_7465_().m_44015_(SolarSmithingRecipe.Type.INSTANCE, inputs, level).orElseThrow();
		List<ItemStack> left = recipe.m_7457_(inputs);
		assertTrue(left.get(0).m_41619_());
		assertSame(ModItems.golden_hammer.get(), left.get(1).m_41720_());
		// The returned hammer carries one more damage, 4 against 3, while the input hammer keeps
		// its 3, so the recipe hands back a changed stack rather than altering the input.
		assertEquals(4, left.get(1).m_41773_());
		assertEquals(3, hammer.m_41773_());
	}
}
