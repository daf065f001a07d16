package dortarex.solargenerators;

import static org.junit.jupiter.api.Assertions.*;

import dortarex.solargenerators.blocks.entities.StarCollapserEntity;
import dortarex.solargenerators.items.Star;
import dortarex.solargenerators.screen.StarCollapserMenu;
import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModItems;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import org.junit.jupiter.api.Test;

class StarCollapserTest extends GameTest {
	static final List<Star.StarTypes> MAIN_STARS = List.of(Star.StarTypes.YELLOW_MAIN, Star.StarTypes.WHITE_MAIN,
			Star.StarTypes.BLUE_MAIN, Star.StarTypes.BLUE_O_GIANT);
	private final BlockPos pos = new BlockPos(0, 64, 0);
	private StarCollapserMenu menu;
	private StarCollapserEntity collapser;

	@Test
	void startButtonMakesAStar() {
		// With seed 2 the roll after the star leaves the collapser standing.
		level = Minecraft.setUp(2L);
		player = mc.getServerPlayer();
		setUpCollapser(9_000);
		run(5);
		// Without the button nothing runs, but the inputs are taken in: the bucket came back empty.
		assertEquals(0, collapser.workProgress);
		assertEquals(10_000, collapser.getFluid().getAmount());
		assertEquals(5_000, collapser.HEAT_STORAGE.getEnergyStored());
		assertTrue(handler().getStackInSlot(2).m_150930_(Items.f_42446_));

		mc.f_91072_.m_105208_(menu.f_38840_, 0);
		run(50);
		assertTrue(menu.getWorking());
		assertEquals(50, menu.getProgress());
		run(50);
		assertEquals(ModBlocks.star_collapser.get(), level.m_8055_(pos).m_60734_());
		assertMainStar(handler().getStackInSlot(0));
		assertEquals(0, collapser.getFluid().getAmount());
		assertEquals(4_000, collapser.HEAT_STORAGE.getEnergyStored());
		assertFalse(menu.getWorking());
		// The run is over: the next one needs the button again.
		collapser.setFluid(new FluidStack(Fluids.f_76193_, 10_000));
		run(3);
		assertEquals(0, collapser.workProgress);
	}

	@Test
	void runWaitsWhileWaterIsShort() {
		setUpCollapser(3_950);
		mc.f_91072_.m_105208_(menu.f_38840_, 0);
		run(60);
		// 4,950 mB cover 49 steps; the 50 mB left are not a step's 100 mB.
		assertEquals(49, collapser.workProgress);
		assertEquals(50, collapser.getFluid().getAmount());
		assertTrue(menu.getWorking());
		int energy = collapser.ENERGY_STORAGE.getEnergyStored();
		assertTrue(energy >= 1_000);
		assertEquals(5_000 - 490, collapser.HEAT_STORAGE.getEnergyStored());
		handler().extractItem(2, 1, false);
		handler().insertItem(2, new ItemStack(Items.f_42447_), false);
		run(1);
		assertEquals(50, collapser.workProgress);
		assertEquals(950, collapser.getFluid().getAmount());
	}

	@Test
	void meltdownLeavesTheStarInTheMeltedBlock() {
		// With seed 1 (the test default) the roll after the star melts the collapser down.
		setUpCollapser(9_000);
		mc.f_91072_.m_105208_(menu.f_38840_, 0);
		run(100);
		assertEquals(ModBlocks.melted_machine_block.get(), level.m_8055_(pos).m_60734_());
		IItemHandler melted = level.m_7702_(pos).getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orElse(null);
		assertMainStar(melted.getStackInSlot(0));
		// The collapser's other contents spill; the star does not.
		List<ItemEntity> dropped = level.m_45976_(ItemEntity.class, new AABB(pos).m_82400_(2));
		assertEquals(2, dropped.size());
		assertTrue(dropped.stream().noneMatch(e -> e.m_32055_().m_150930_(ModItems.star.get())));
	}

	/** Places the collapser, opens its menu and shift-clicks a full heat container and a water bucket into it;
	 * extraWater comes in through its fluid capability, as from a pump beside it. */
	private void setUpCollapser(int extraWater) {
		place(pos, ModBlocks.star_collapser.get());
		use(pos);
		menu = (StarCollapserMenu) mc.f_91074_.f_36096_;
		collapser = (StarCollapserEntity) level.m_7702_(pos);
		ItemStack heat = new ItemStack(ModItems.heat_container.get());
		heat.m_41784_().m_128356_("solargenerators.heat", 5_000L);
		player.m_150109_().m_36054_(heat);
		player.m_150109_().m_36054_(new ItemStack(Items.f_42447_));
		for (int slot = 3; slot < 39; slot++) {
			player.f_36096_.m_7648_(player, slot);
		}
		collapser.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, Direction.UP)
				.ifPresent(tank -> tank.fill(new FluidStack(Fluids.f_76193_, extraWater), IFluidHandler.FluidAction.EXECUTE));
	}

	/** Each tick a generator beside it pushes energy in through its energy capability, then the level ticks. */
	private void run(int ticks) {
		for (int i = 0; i < ticks; i++) {
			level.m_7702_(pos).getCapability(CapabilityEnergy.ENERGY, Direction.WEST)
					.ifPresent(storage -> storage.receiveEnergy(1_000, false));
			level.tick();
		}
	}

	private IItemHandler handler() {
		return collapser.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orElse(null);
	}

	static void assertMainStar(ItemStack star) {
		assertTrue(star.m_150930_(ModItems.star.get()), star.toString());
		CompoundTag nbt = star.m_41783_();
		assertTrue(MAIN_STARS.contains(Star.StarTypes.values()[nbt.m_128451_("solargenerators.name")]));
		assertTrue(nbt.m_128454_("solargenerators.energie") > 0);
		assertEquals(nbt.m_128454_("solargenerators.energie"), nbt.m_128454_("solargenerators.max_energie"));
	}
}
