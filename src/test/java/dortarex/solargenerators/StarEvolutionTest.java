/*
 * Checks how spent stars change inside a generator. Each test builds a frame with
 * GeneratorTest.buildFrame, puts a star from GeneratorTest.star(type ordinal, charge, rate) into
 * slot 0 through the item handler, then ticks the level. Results are read from the stack's tags,
 * from the block's SolarGeneratorTier1.STAR property (asserted as the type ordinal plus one), and
 * from blocks around the frame. Where a random outcome matters, the seed passed to Minecraft.setUp
 * fixes it.
 */
package dortarex.solargenerators;

import static dortarex.solargenerators.GeneratorTest.buildFrame;
import static dortarex.solargenerators.GeneratorTest.charge;
import static dortarex.solargenerators.GeneratorTest.star;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dortarex.solargenerators.blocks.SolarGeneratorTier1;
import dortarex.solargenerators.blocks.entities.SolarGeneratorBlockEntity;
import dortarex.solargenerators.items.Star.StarTypes;
import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;
import org.junit.jupiter.api.Test;

/** Stars burn out and evolve in the generator. */
class StarEvolutionTest extends GameTest {
	private final BlockPos gen = new BlockPos(3, 64, 0);

	/**
	 * The cast gives setStackInSlot, which overwrites a slot whatever it holds.
	 */
	private IItemHandlerModifiable slots(BlockPos pos) {
		return (IItemHandlerModifiable) level.m_7702_(pos).getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orElse(null);
	}

	/**
	 * The asserts read this property as the star type's ordinal plus one.
	 */
	private int starState(BlockPos pos) {
		return level.m_8055_(pos).m_61143_(SolarGeneratorTier1.STAR);
	}

	@Test
	void spentRedDwarfBecomesWhiteDwarfThenBlackDwarf() {
		// Seed 2: the red dwarf's 20% strange-dwarf roll fails, so it becomes a white dwarf.
		level = Minecraft.setUp(2L);
		player = mc.getServerPlayer();
		buildFrame(gen, this::place);
		// A row of five blocks at y − 3 and z + 3 from the generator, for the burn-out to act on.
		for (int x = -2; x <= 2; x++) {
			place(gen.m_142082_(x, -3, 3), Blocks.f_50493_);
		}
		tick(1);
		// 10 FE at 50 a tick: a single tick spends the whole charge.
		slots(gen).setStackInSlot(0, star(StarTypes.RED_DWARF.ordinal(), 10, 50));
		tick(1);
		CompoundTag tag = slots(gen).getStackInSlot(0).m_41783_();
		assertEquals(StarTypes.WHITE_DWARF.ordinal(), tag.m_128451_("solargenerators.name"));
		assertEquals(StarTypes.WHITE_DWARF.getEnergy(), tag.m_128454_("solargenerators.energie"));
		assertEquals(StarTypes.WHITE_DWARF.getFeTick(), tag.m_128451_("solargenerators.feTick"));
		assertSame(Blocks.f_50083_, level.m_8055_(gen.m_6630_(2)).m_60734_(), "fire on top of the frame");
		int ore = 0;
		for (int x = -2; x <= 2; x++) {
			assertSame(Blocks.f_50083_, level.m_8055_(gen.m_142082_(x, -2, 3)).m_60734_(), "fire on the dirt");
			if (level.m_8055_(gen.m_142082_(x, -3, 3)).m_60734_() == ModBlocks.poor_strange_ore.get()) {
				ore++;
			}
		}
		assertTrue(ore >= 1, "dirt turned into ore");
		tick(2);
		assertEquals(StarTypes.WHITE_DWARF.ordinal() + 1, starState(gen));

		// Drops the white dwarf's charge to 5 through the tag read above. Two ticks later slot 0
		// holds a black dwarf.
		tag.m_128356_("solargenerators.energie", 5L);
		tick(2);
		assertSame(ModItems.black_dwarf.get(), slots(gen).getStackInSlot(0).m_41720_());
		assertEquals(StarTypes.BLACK_DWARF.ordinal() + 1, starState(gen));
		SolarGeneratorBlockEntity generator = (SolarGeneratorBlockEntity) level.m_7702_(gen);
		int energy = generator.getEnergyStorage().getEnergyStored();
		tick(3);
		assertEquals(energy, generator.getEnergyStorage().getEnergyStored(), "a black dwarf makes no power");
		assertEquals(StarTypes.BLACK_DWARF.ordinal() + 1, starState(gen));
	}

	@Test
	void blackholeStarCollapsesUnlessAFailSafeIsIn() {
		// A second generator 100 blocks along x gets the same star plus a fail-safe in slot 1, so
		// the two differ only in that upgrade.
		BlockPos safe = gen.m_142082_(100, 0, 0);
		buildFrame(gen, this::place);
		buildFrame(safe, this::place);
		tick(1);
		slots(gen).setStackInSlot(0, star(StarTypes.BLACKHOLE_STAR.ordinal(), 10, 50));
		slots(safe).setStackInSlot(0, star(StarTypes.BLACKHOLE_STAR.ordinal(), 10, 50));
		slots(safe).setStackInSlot(1, new ItemStack(ModItems.upgrade_fail_safe.get()));
		tick(3);
		assertSame(ModBlocks.black_hole.get(), level.m_8055_(gen).m_60734_());
		assertSame(ModBlocks.generator.get(), level.m_8055_(safe).m_60734_());
		// The spent star stays at zero charge and gives nothing after its last 10 FE.
		assertEquals(0, charge(slots(safe).getStackInSlot(0)));
		assertEquals(10, ((SolarGeneratorBlockEntity) level.m_7702_(safe)).getEnergyStorage().getEnergyStored());
		// The property keeps the blackhole star's value even after the charge has run out.
		assertEquals(StarTypes.BLACKHOLE_STAR.ordinal() + 1, starState(safe));
	}

	@Test
	void spentGiantCollapsesByChance() {
		// Seed 1: the first roll is 85, above the red super giant's 84, so it collapses.
		buildFrame(gen, this::place);
		tick(1);
		// 10 FE at 50 a tick runs out on the first tick, and then the seeded roll decides.
		slots(gen).setStackInSlot(0, star(StarTypes.RED_SUPER_GIANT.ordinal(), 10, 50));
		tick(1);
		assertSame(ModBlocks.black_hole.get(), level.m_8055_(gen).m_60734_());
	}
}
