/*
 * Checks the pump block: every tenth-tick cycle it takes the source block under it into its tank,
 * a bucket at a time, only when that source is the fluid it already holds and a whole 1000 mB fits
 * under its 64,000 mB limit. It then pushes what it holds into neighbouring machines, keeping what
 * they refuse and never feeding another pump. The open menu shows the tank as it changes.
 */
package dortarex.solargenerators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dortarex.solargenerators.blocks.entities.AdvancedStarCollapserEntity;
import dortarex.solargenerators.blocks.entities.PumpBlockEntity;
import dortarex.solargenerators.blocks.entities.StarCollapserEntity;
import dortarex.solargenerators.screen.PumpBlockMenu;
import dortarex.solargenerators.setup.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;
import org.junit.jupiter.api.Test;

/** The pump draws source fluid from below and feeds its neighbours. */
class PumpTest extends GameTest {
	private final BlockPos pos = new BlockPos(0, 64, 2);

	@Test
	void drawsTheWaterBelowEveryTenthTickAndFeedsACollapser() {
		// pos is the only pump in each test; the other placements sit on its sides or below it.
		place(pos, ModBlocks.pump_block.get());
		place(pos.m_7495_(), Blocks.f_49990_);
		use(pos);
		PumpBlockMenu menu = (PumpBlockMenu) mc.f_91074_.f_36096_;
		tick(10);
		// After 10 ticks the source is still there; it is taken on the 11th.
		assertSame(Blocks.f_49990_, below());
		tick(1);
		assertSame(Blocks.f_50016_, below());
		assertEquals(1000, menu.getFluid().getAmount());

		place(pos.m_142125_(), ModBlocks.star_collapser.get());
		place(pos.m_7495_(), Blocks.f_49990_);
		tick(10);
		StarCollapserEntity collapser = (StarCollapserEntity) level.m_7702_(pos.m_142125_());
		// 2000 is the 1000 already held plus the next bucket drawn, all pushed on into the
		// collapser, which leaves the pump and its menu at 0.
		assertEquals(2000, collapser.getFluid().getAmount());
		assertEquals(0, menu.getFluid().getAmount());
	}

	@Test
	void drawsOnlyTheFluidItHoldsAndOnlyWithRoomForAWholeBucket() {
		place(pos, ModBlocks.pump_block.get());
		PumpBlockEntity pump = (PumpBlockEntity) level.m_7702_(pos);
		pump.setFluid(new FluidStack(Fluids.f_76193_, 1000));
		place(pos.m_7495_(), Blocks.f_49991_);
		// The pump holds water, so the different source below stays and the tank keeps its 1000.
		tick(11);
		assertSame(Blocks.f_49991_, below());
		assertEquals(1000, pump.getFluid().getAmount());

		place(pos.m_7495_(), Blocks.f_49990_);
		// 63,001 + 1000 would pass 64,000, so nothing is drawn; at 63,000 the bucket fits exactly,
		// reaching 64,000.
		pump.setFluid(new FluidStack(Fluids.f_76193_, 63_001));
		tick(10);
		assertSame(Blocks.f_49990_, below());
		pump.setFluid(new FluidStack(Fluids.f_76193_, 63_000));
		tick(10);
		assertSame(Blocks.f_50016_, below());
		assertEquals(64_000, pump.getFluid().getAmount());
	}

	@Test
	void keepsWhatANeighbourRefusesAndNeverFeedsAnotherPump() {
		place(pos, ModBlocks.pump_block.get());
		place(pos.m_142126_(), ModBlocks.pump_block.get());
		place(pos.m_142125_(), ModBlocks.star_collapser.get());
		StarCollapserEntity collapser = (StarCollapserEntity) level.m_7702_(pos.m_142125_());
		// With 62,000 held the collapser has room for only 2000 of the pump's 5000, so the pump
		// keeps 3000 and the collapser fills to 64,000.
		collapser.setFluid(new FluidStack(Fluids.f_76193_, 62_000));
		PumpBlockEntity pump = (PumpBlockEntity) level.m_7702_(pos);
		pump.setFluid(new FluidStack(Fluids.f_76193_, 5000));
		tick(11);
		assertEquals(64_000, collapser.getFluid().getAmount());
		assertEquals(3000, pump.getFluid().getAmount());
		// The second pump stays empty although it is a neighbour.
		assertTrue(((PumpBlockEntity) level.m_7702_(pos.m_142126_())).getFluid().isEmpty());
	}

	@Test
	void feedsTwoNeighboursInOneCycleWithoutThrowing() {
		place(pos, ModBlocks.pump_block.get());
		place(pos.m_142125_(), ModBlocks.star_collapser.get());
		place(pos.m_142126_(), ModBlocks.advanced_star_collapser.get());
		PumpBlockEntity pump = (PumpBlockEntity) level.m_7702_(pos);
		pump.setFluid(new FluidStack(Fluids.f_76193_, 1000));
		// 1000 mB shared between two neighbours: the first collapser takes all of it, the advanced
		// one gets nothing, and handing out to the second must not throw.
		tick(11);
		assertEquals(1000, ((StarCollapserEntity) level.m_7702_(pos.m_142125_())).getFluid().getAmount());
		assertTrue(((AdvancedStarCollapserEntity) level.m_7702_(pos.m_142126_())).getFluid().isEmpty());
		assertTrue(pump.getFluid().isEmpty());
	}

	/**
	 * Block under the pump, read from the server level.
	 */
	private Block below() {
		return level.m_8055_(pos.m_7495_()).m_60734_();
	}
}
