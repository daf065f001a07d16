/*
 * Tests a heat accumulator unit at (0, 70, 0). On a tick it takes heat from fire and lava within
 * reach, replacing them. A right click with a heat container moves its stored heat into the
 * container's tag, up to 5000, and sets the container's CustomModelData. An empty-hand click
 * reports the stored heat in chat. Heat is read through the cached block entity and through the
 * held stack's tag.
 */
package dortarex.solargenerators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dortarex.solargenerators.blocks.entities.HeatAccumulatorUnitEntity;
import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The heat accumulator collects heat and fills heat containers. */
class HeatAccumulatorTest extends GameTest {
	private static final BlockPos UNIT = new BlockPos(0, 70, 0);
	private static final String HEAT = "solargenerators.heat";
	private HeatAccumulatorUnitEntity unit;

	@BeforeEach
	void accumulator() {
		place(UNIT, ModBlocks.heat_accumulator_unit.get());
		// The entity is cached once after placement; tests read and set heat through it directly.
		unit = (HeatAccumulatorUnitEntity) level.m_7702_(UNIT);
	}

	private Block block(BlockPos pos) {
		return level.m_8055_(pos).m_60734_();
	}

	private ItemStack container(long heat) {
		ItemStack stack = new ItemStack(ModItems.heat_container.get());
		stack.m_41784_().m_128356_(HEAT, heat);
		return stack;
	}

	private CompoundTag held() {
		return player.m_21205_().m_41784_();
	}

	@Test
	void collectsFireAndLavaAroundItAndFillsAContainer() {
		// Blocks at ±5 horizontally and ±2 vertically are collected, while the fire three above
		// and the one six aside are left. This bounds the reach in each direction.
		BlockPos fire = UNIT.m_142082_(5, 2, -5), lava = UNIT.m_142082_(-5, -2, 5);
		BlockPos fireAbove = UNIT.m_142082_(0, 3, 0), fireAside = UNIT.m_142082_(6, 0, 0), flowing = UNIT.m_142082_(1, 0, 0);
		place(fire, Blocks.f_50083_);
		place(lava, Blocks.f_49991_);
		place(fireAbove, Blocks.f_50083_);
		place(fireAside, Blocks.f_50083_);
		// This lava has its LiquidBlock property set to 3 rather than being a plain lava block,
		// and the unit leaves it alone.
		level.m_7731_(flowing, Blocks.f_49991_.m_49966_().m_61124_(LiquidBlock.f_54688_, 3), 3);
		tick(1);
		// One fire gives 1 and one lava gives 10, so 11.
		assertEquals(11, unit.getHeat());
		assertEquals(Blocks.f_50016_, block(fire));
		assertEquals(Blocks.f_50080_, block(lava));
		assertEquals(Blocks.f_50083_, block(fireAbove));
		assertEquals(Blocks.f_50083_, block(fireAside));
		assertEquals(Blocks.f_49991_, block(flowing));
		tick(1);
		// Nothing in reach is left, so a second tick adds no heat.
		assertEquals(11, unit.getHeat());

		use(UNIT);
		assertEquals("Stored Heat: 11", mc.f_91074_.messages.get(0).getString());

		hold(container(0));
		assertEquals(InteractionResult.SUCCESS, use(UNIT));
		assertEquals(11, held().m_128454_(HEAT));
		// CustomModelData follows the fill: 1 at 11 heat and 3 at 5000.
		assertEquals(1, held().m_128451_("CustomModelData"));
		assertEquals(0, unit.getHeat());
	}

	@Test
	void aFullContainerTakesNothing() {
		place(UNIT.m_142386_(1), Blocks.f_49991_);
		tick(1);
		hold(container(5000));
		assertEquals(InteractionResult.PASS, use(UNIT));
		assertEquals(5000, held().m_128454_(HEAT));
		// The refused click leaves the unit's 10 heat untouched.
		assertEquals(10, unit.getHeat());
	}

	@Test
	void aContainerFillsTo5000AndTheUnitKeepsTheRest() {
		place(UNIT.m_142386_(1), Blocks.f_49991_);
		place(UNIT.m_142385_(1), Blocks.f_50083_);
		tick(1);
		hold(container(4995));
		assertEquals(InteractionResult.SUCCESS, use(UNIT));
		assertEquals(5000, held().m_128454_(HEAT));
		assertEquals(3, held().m_128451_("CustomModelData"));
		// The unit holds 10 from lava plus 1 from fire, 11 in all. The container needs only 5 to
		// reach 5000, so 6 remain in the unit.
		assertEquals(6, unit.getHeat());
	}

	@Test
	void oneFirePerTickAndNothingFrom10000() {
		BlockPos a = UNIT.m_142386_(1), b = UNIT.m_142385_(1);
		place(a, Blocks.f_50083_);
		place(b, Blocks.f_50083_);
		tick(1);
		assertEquals(1, unit.getHeat());
		// Only one of the two fires is taken in a tick; the XOR checks that exactly one remains.
		assertTrue(block(a) == Blocks.f_50083_ ^ block(b) == Blocks.f_50083_);

		unit.setHeat(10000);
		tick(1);
		// At 10000 heat the unit collects nothing, so the remaining fire stays.
		assertEquals(10000, unit.getHeat());
		assertTrue(block(a) == Blocks.f_50083_ ^ block(b) == Blocks.f_50083_);
	}
}
