/*
 * Checks the recycler: each input item takes 100 ticks of progress at 100 FE a tick, then turns
 * into a star container and, by chance, a generator frame in the output slots 1 to 9. Progress
 * halts while energy or output room is missing, and falls back one per tick without spending
 * energy when the input has no recycling recipe. placeRecycler must run first in each test, since
 * it sets the shared recycler and items fields.
 */
package dortarex.solargenerators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dortarex.solargenerators.blocks.entities.RecyclerEntity;
import dortarex.solargenerators.screen.RecyclerMenu;
import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import org.junit.jupiter.api.Test;

/** The recycler turns items back into parts, with the generated recycling recipes. */
class RecyclerTest extends GameTest {
	private final BlockPos pos = new BlockPos(0, 64, 2);
	/**
	 * Set by placeRecycler and null until it runs.
	 */
	private RecyclerEntity recycler;
	private IItemHandler items;

	private void placeRecycler(int energy) {
		place(pos, ModBlocks.recycler.get());
		recycler = (RecyclerEntity) level.m_7702_(pos);
		recycler.setEnergyLevel(energy);
		// orElseThrow fails the test if the block entity gives no item handler.
		items = recycler.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).resolve().orElseThrow();
	}

	private int progress() {
		// Read from the block entity's update tag; the key is "solargenerator.progress".
		return recycler.m_5995_().m_128451_("solargenerator.progress");
	}

	@Test
	void recyclesAGeneratorIntoItsParts() {
		placeRecycler(20000);
		player.m_150109_().m_6836_(9, new ItemStack(ModBlocks.generator.get(), 2));
		use(pos);
		RecyclerMenu menu = (RecyclerMenu) player.f_36096_;
		menu.m_7648_(player, 10); // shift-click from the inventory into the input slot
		assertEquals(2, items.getStackInSlot(0).m_41613_());

		// After 99 ticks progress is 99 and no output exists yet; the 100th tick finishes the
		// item.
		tick(99);
		assertEquals(99, progress());
		assertTrue(items.getStackInSlot(1).m_41619_());
		tick(1);
		assertEquals(1, items.getStackInSlot(0).m_41613_());
		assertEquals(ModItems.star_container.get(), items.getStackInSlot(1).m_41720_());
		// generator_frame comes at chance 0.4 from the recipe's own unseeded Random: either is right
		for (int slot = 2; slot < 10; slot++) {
			ItemStack stack = items.getStackInSlot(slot);
			assertTrue(stack.m_41619_() || stack.m_41720_() == ModItems.generator_frame.get(), stack.toString());
		}
		// 20,000 − 10,000 = 100 ticks × 100 FE, and only one of the two generators is used.
		assertEquals(10000, recycler.getEnergyStorage().getEnergyStored());
		assertEquals(0, progress());
	}

	@Test
	void progressStandsStillWithoutEnergyOrRoom() {
		placeRecycler(5099); // 50 ticks of 100 FE, then 99 FE left
		items.insertItem(0, new ItemStack(ModBlocks.generator.get()), false);
		tick(60);
		// 5099 FE covers 50 ticks, leaving 99, less than a tick's cost, so progress halts at 50
		// although 60 ticks passed.
		assertEquals(50, progress());
		assertEquals(99, recycler.getEnergyStorage().getEnergyStored());

		recycler.setEnergyLevel(100000);
		for (int slot = 1; slot < 10; slot++) {
			items.insertItem(slot, new ItemStack(Items.f_42416_, 64), false);
		}
		tick(100);
		// With all nine output slots full, 100 ticks pass with no progress and no energy spent.
		assertEquals(50, progress());
		assertEquals(100000, recycler.getEnergyStorage().getEnergyStored());

		// The star container and the frame it may give need a free slot each.
		items.extractItem(1, 64, false);
		// One free slot is not enough: progress stays at 50.
		tick(50);
		assertEquals(50, progress());
		items.extractItem(2, 64, false);
		tick(50);
		// With two free slots the remaining 50 ticks complete it (50 + 50 = 100), emptying the
		// input.
		assertTrue(items.getStackInSlot(0).m_41619_());
		assertEquals(ModItems.star_container.get(), items.getStackInSlot(1).m_41720_());
	}

	@Test
	void progressFallsBackWithoutAMatchingInput() {
		placeRecycler(100000);
		items.insertItem(0, new ItemStack(ModBlocks.generator.get()), false);
		tick(30);
		items.extractItem(0, 1, false);
		items.insertItem(0, new ItemStack(Items.f_42416_), false); // iron ingot: no recycling recipe
		tick(10);
		// 30 ticks of progress minus 10 ticks with no matching recipe leaves 20.
		assertEquals(20, progress());
		tick(40);
		// 40 more ticks would take it to −20, but it stops at 0 and the item is not consumed.
		assertEquals(0, progress());
		assertEquals(1, items.getStackInSlot(0).m_41613_());
		// 100,000 − 97,000 = 3000 = 30 ticks × 100 FE: the falling ticks spend nothing.
		assertEquals(97000, recycler.getEnergyStorage().getEnergyStored());
	}
}
