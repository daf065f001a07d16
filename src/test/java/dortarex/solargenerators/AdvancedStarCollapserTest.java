/*
 * Drives the advanced star collapser through its menu. setUpCollapser places and opens it, then
 * loads heat, fluid and the item to infuse. run feeds in energy each tick before ticking the
 * level. One test follows a black dwarf's infusion into a star of one of three types; the other
 * runs without one and expects an ordinary main-sequence star.
 */
package dortarex.solargenerators;

import static org.junit.jupiter.api.Assertions.*;

import dortarex.solargenerators.blocks.entities.AdvancedStarCollapserEntity;
import dortarex.solargenerators.items.Star;
import dortarex.solargenerators.screen.AdvancedStarCollapserMenu;
import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModItems;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import org.junit.jupiter.api.Test;

class AdvancedStarCollapserTest extends GameTest {
	private final BlockPos pos = new BlockPos(0, 64, 0);
	private AdvancedStarCollapserMenu menu;
	private IItemHandler slots;

	@Test
	void blackDwarfIsInfusedIntoANeutronStar() {
		setUpCollapser(new ItemStack(ModItems.black_dwarf.get()));
		// With the black dwarf loaded, one tick is enough for infusing to show, before the start
		// button (id 0) is pressed.
		run(1);
		assertTrue(menu.isInfusing());
		mc.f_91072_.m_105208_(menu.f_38840_, 0);
		// After 99 more ticks progress is 99 and the black dwarf is still in slot 2. The 100th
		// step finishes the star and uses the black dwarf up.
		run(99);
		assertEquals(99, menu.getProgress());
		assertFalse(slots.getStackInSlot(2).m_41619_());
		run(1);
		ItemStack star = slots.getStackInSlot(0);
		assertTrue(star.m_150930_(ModItems.star.get()));
		CompoundTag nbt = star.m_41783_();
		// The star's type is stored as an ordinal into StarTypes.values().
		Star.StarTypes type = Star.StarTypes.values()[nbt.m_128451_("solargenerators.name")];
		assertTrue(List.of(Star.StarTypes.MAGNETAR, Star.StarTypes.PULSAR, Star.StarTypes.QUASAR).contains(type), type.name());
		// A fresh star is full: its stored energy equals its maximum.
		assertEquals(nbt.m_128454_("solargenerators.energie"), nbt.m_128454_("solargenerators.max_energie"));
		assertTrue(slots.getStackInSlot(2).m_41619_());
		// One further tick clears both infusing and working.
		run(1);
		assertFalse(menu.isInfusing());
		assertFalse(menu.getWorking());
	}

	@Test
	void withoutBlackDwarfItMakesAMainSequenceStar() {
		setUpCollapser(ItemStack.f_41583_);
		mc.f_91072_.m_105208_(menu.f_38840_, 0);
		run(100);
		assertFalse(menu.isInfusing());
		StarCollapserTest.assertMainStar(slots.getStackInSlot(0));
	}

	/** Places the advanced collapser, opens its menu and shift-clicks a full heat container, a water bucket and
	 * the given item into it; the rest of the water comes in through its fluid capability, as from a pump. */
	private void setUpCollapser(ItemStack infuse) {
		place(pos, ModBlocks.advanced_star_collapser.get());
		use(pos);
		menu = (AdvancedStarCollapserMenu) mc.f_91074_.f_36096_;
		AdvancedStarCollapserEntity collapser = (AdvancedStarCollapserEntity) level.m_7702_(pos);
		slots = collapser.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orElse(null);
		ItemStack heat = new ItemStack(ModItems.heat_container.get());
		heat.m_41784_().m_128356_("solargenerators.heat", 5_000L);
		player.m_150109_().m_36054_(heat);
		player.m_150109_().m_36054_(new ItemStack(Items.f_42447_));
		player.m_150109_().m_36054_(infuse);
		// Shift-clicks every menu slot from 4 to 39 in turn, so the three stacks are moved into
		// the machine wherever they landed in the inventory.
		for (int slot = 4; slot < 40; slot++) {
			player.f_36096_.m_7648_(player, slot);
		}
		collapser.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, Direction.UP)
				.ifPresent(tank -> tank.fill(new FluidStack(Fluids.f_76193_, 9_000), IFluidHandler.FluidAction.EXECUTE));
	}

	/** Each tick a generator beside it pushes energy in through its energy capability, then the level ticks. */
	private void run(int ticks) {
		for (int i = 0; i < ticks; i++) {
			// 1000 energy arrives from the west before each tick, so the collapser can spend it in
			// that same tick.
			level.m_7702_(pos).getCapability(CapabilityEnergy.ENERGY, Direction.WEST)
					.ifPresent(storage -> storage.receiveEnergy(1_000, false));
			level.tick();
		}
	}
}
