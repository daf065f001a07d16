/*
 * Drives each machine screen the way a player reaches it: blocks are placed and stocked through
 * their Forge capabilities, use() opens the screen, and the test reads the screen back from
 * mc.f_91080_. Each render() call first drops the records left by earlier frames, so every
 * assertion checks exactly one frame. Helper methods flatten those records into plain lists, with
 * blits as (x, y, u, v, width, height), or return the last line of the single tooltip. Expected
 * pixels are the screen corner (X, Y) plus fixed offsets. Values are always pushed and ticked
 * before the frame that checks them.
 */
package dortarex.solargenerators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import dortarex.solargenerators.items.PortableStarContainer;
import dortarex.solargenerators.screen.AdvancedSmithingTableScreen;
import dortarex.solargenerators.screen.AdvancedStarCollapserScreen;
import dortarex.solargenerators.screen.BlackHoleEnergyStorageScreen;
import dortarex.solargenerators.screen.BlackHoleFluidStorageScreen;
import dortarex.solargenerators.screen.BlackHoleItemStorageScreen;
import dortarex.solargenerators.screen.PumpBlockScreen;
import dortarex.solargenerators.screen.RecyclerScreen;
import dortarex.solargenerators.screen.SolarGeneratorScreen;
import dortarex.solargenerators.screen.StarCollapserScreen;
import dortarex.solargenerators.screen.item.PortableStarContainerScreen;
import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModItems;
import java.util.List;
import net.minecraft.client.gui.GuiComponent.Fill;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import org.junit.jupiter.api.Test;

/** Every machine screen opens from its block or item, as a player opens it, and shows the machine's live values. */
class ScreensTest extends GameTest {
	// The stand-in's GUI is 427 by 240, so a 176 by 168 screen has its corner at (125, 36).
	private static final int X = 125, Y = 36;
	/**
	 * The two colours every expected bar Fill carries, in this order. The top byte ff makes both
	 * fully opaque in ARGB.
	 */
	private static final int RED = 0xffb51500, DARK_RED = 0xff600b00;

	/**
	 * Each section places its machine at its own position. Later tick() calls keep running the
	 * earlier machines, but no later assertion looks at them again.
	 */
	@Test
	void everyScreenOpensAndShowsLiveValues() {
		// Solar generator: a star burning 10000 FE a tick, at 49 % after its first tick (danger level 2).
		BlockPos gen = new BlockPos(0, 65, 4);
		buildGenerator(gen);
		// 1,000,000 of 2,000,000 FE, burning 10,000 a tick. One tick leaves 990,000, which is 49.5
		// %, truncated to the 49 % the comment above gives.
		insert(gen, 0, star(1_000_000, 2_000_000, 10_000));
		// The first tick burns once and stores 10,000 FE in the generator.
		tick(1);
		// assertInstanceOf checks that use() opened this screen class and returns it typed, so its
		// record lists can be read.
		SolarGeneratorScreen generator = assertInstanceOf(SolarGeneratorScreen.class, open(gen));
		render(generator, 0, 0);
		// With the mouse at (0, 0), over no bar, no tooltip is recorded.
		assertTrue(generator.tooltips.isEmpty());
		// Status strip drawn from texture row v = 18, the second 18-pixel row. The list of all
		// blits is the failure message.
		assertTrue(blits(generator).contains(List.of(X + 61, Y + 62, 185, 18, 54, 18)), blits(generator).toString());
		assertEquals("Status", generator.strings.get(0).text());
		// 49 more ticks make 50 in all, and 50 × 10,000 = 500,000 FE stored.
		tick(49);
		// x = X + 162 lies inside the energy bar, which spans X + 160 to X + 167.
		render(generator, X + 162, Y + 20);
		// A half-full store gives a fill whose top edge is 35 pixels above its bottom at Y + 79.
		assertEquals(List.of(new Fill(X + 160, Y + 79 - 35, X + 167, Y + 79, RED, DARK_RED)), generator.fills);
		// The second figure is the generator's own capacity.
		assertEquals("500000 / 1000000 FE", tooltip(generator));

		// Star collapser: water, heat and energy in; its start button, then five work steps.
		BlockPos col = new BlockPos(3, 64, 0);
		place(col, ModBlocks.star_collapser.get());
		// After five steps the tank reads 19,500 mB, that is 20,000 − 5 × 100.
		fill(col, 20_000);
		// After five steps the store reads 15,000 FE, that is 20,000 − 5 × 1,000.
		charge(col, 20_000);
		// The container's 1,000 heat goes into slot 1. The tooltip later reads 950, so each step
		// uses 10.
		insert(col, 1, heatContainer(1000));
		StarCollapserScreen collapser = assertInstanceOf(StarCollapserScreen.class, open(col));
		render(collapser, 0, 0);
		assertEquals("Start!", button(collapser).m_6035_().getString());
		// The point (X + 61, Y + 64) lies on the start button, and button 0 is passed. Only after
		// this call do the ticks advance the work.
		collapser.m_6375_(X + 61, Y + 64, 0);
		tick(5);
		render(collapser, X + 12, Y + 20);
		assertEquals("Working...", button(collapser).m_6035_().getString());
		// While the run is going, the button's f_93623_ flag reads false.
		assertFalse(button(collapser).f_93623_);
		// Fire and water pieces at 5 of 100 steps: 5 * 31 / 100 = 1 pixel.
		assertTrue(blits(collapser).containsAll(List.of(List.of(X + 32, Y + 10, 176, 0, 1, 33), List.of(X + 101, Y + 35, 176, 33, 30, 21))));
		// 1,000 − 5 × 10 = 950 heat left after five steps.
		assertEquals("950 / 10000 Heat", tooltip(collapser));
		// Energy 72 * 15000 / 1000000, heat 53 * 950 / 10000 and water 53 * 19500 / 64000 pixels high.
		assertEquals(List.of(Y + 79, Y + 61 - 5, Y + 61 - 16), collapser.fills.stream().map(Fill::y1).toList());
		// (X + 137, Y + 20) is over the tank. (X + 155, Y + 20) is over the energy bar.
		render(collapser, X + 137, Y + 20);
		assertEquals("19500 / 64000 mB", tooltip(collapser));
		render(collapser, X + 155, Y + 20);
		assertEquals("15000 / 1000000 FE", tooltip(collapser));

		// Advanced star collapser: a black dwarf in turns the idle button to infusing.
		BlockPos adv = new BlockPos(-5, 64, -5);
		place(adv, ModBlocks.advanced_star_collapser.get());
		// The black dwarf goes into slot 2. The label stays "Start!" until a tick has run.
		insert(adv, 2, new ItemStack(ModItems.black_dwarf.get()));
		AdvancedStarCollapserScreen advanced = assertInstanceOf(AdvancedStarCollapserScreen.class, open(adv));
		render(advanced, 0, 0);
		assertEquals("Start!", button(advanced).m_6035_().getString());
		tick(1);
		render(advanced, 0, 0);
		// §e and §r are the game's formatting codes: the first colours the label yellow, the
		// second resets it.
		assertEquals("§eInfusing!§r", button(advanced).m_6035_().getString());

		// Recycler: a star container halfway through, its arrow 50 * 24 / 100 wide.
		BlockPos rec = new BlockPos(-3, 64, 0);
		place(rec, ModBlocks.recycler.get());
		// 10,000 FE in. After 50 ticks 5,000 remain, so the recycler uses 100 FE a tick.
		charge(rec, 10_000);
		insert(rec, 0, new ItemStack(ModItems.star_container.get()));
		RecyclerScreen recycler = assertInstanceOf(RecyclerScreen.class, open(rec));
		// The screen opens before the ticks, so it must show values that change after it opened.
		tick(50);
		render(recycler, X + 162, Y + 20);
		assertTrue(blits(recycler).contains(List.of(X + 64, Y + 31, 176, 0, 12, 17)), blits(recycler).toString());
		assertEquals("5000 / 100000 FE", tooltip(recycler));

		// Pump and black hole tank: the tank is 52 pixels high.
		BlockPos pump = new BlockPos(0, 64, -3);
		place(pump, ModBlocks.pump_block.get());
		PumpBlockScreen pumpScreen = assertInstanceOf(PumpBlockScreen.class, open(pump));
		// The tank is filled after the screen opened, yet the frame shows the new amount. This
		// proves the screen reads the machine live.
		fill(pump, 16_000);
		render(pumpScreen, X + 70, Y + 20);
		// 52 × 16,000 / 64,000 = 13 pixels up from the tank bottom at Y + 69.
		assertEquals(Y + 69 - 13, pumpScreen.fills.get(0).y1());
		assertEquals("16000 / 64000 mB", tooltip(pumpScreen));

		BlockPos tank = new BlockPos(-5, 64, 5);
		place(tank, ModBlocks.black_hole_fluid_storage.get());
		// The tooltip's capacity is Integer.MAX_VALUE.
		fill(tank, 100_000);
		BlackHoleFluidStorageScreen tankScreen = assertInstanceOf(BlackHoleFluidStorageScreen.class, open(tank));
		render(tankScreen, X + 70, Y + 20);
		assertEquals("100000 / 2147483647 mB", tooltip(tankScreen));

		// Black hole battery: 52 * 1073741824 / 2147483647 pixels high.
		BlockPos battery = new BlockPos(5, 64, -5);
		place(battery, ModBlocks.black_hole_energy_storage.get());
		BlackHoleEnergyStorageScreen batteryScreen = assertInstanceOf(BlackHoleEnergyStorageScreen.class, open(battery));
		// 1 << 30 = 1,073,741,824 FE, just under half of Integer.MAX_VALUE.
		charge(battery, 1 << 30);
		render(batteryScreen, X + 70, Y + 20);
		// 52 × 2^30 equals 13 × 2^32, which wraps to 0 in int arithmetic. A 26-pixel fill
		// therefore shows the product is not taken in int; the exact quotient is just above 26.
		assertEquals(List.of(new Fill(X + 62, Y + 69 - 26, X + 114, Y + 69, RED, DARK_RED)), batteryScreen.fills);
		assertEquals("1073741824 / 2147483647 FE", tooltip(batteryScreen));

		// Black hole item storage: two stacks in, the first went out into the full output slot.
		BlockPos items = new BlockPos(5, 64, 5);
		place(items, ModBlocks.black_hole_item_storage.get());
		BlackHoleItemStorageScreen itemScreen = assertInstanceOf(BlackHoleItemStorageScreen.class, open(items));
		// Each pass inserts a 64-stack into slot 0 and ticks once, so the storage handles one
		// stack before the next arrives.
		for (int i = 0; i < 2; i++) {
			insert(items, 0, new ItemStack(Items.f_42416_, 64));
			tick(1);
		}
		render(itemScreen, 0, 0);
		// 128 items went in, but only 64 are reported. The stack sitting in the output slot is not
		// counted as stored.
		assertEquals("64 stored Items.", itemScreen.strings.get(0).text());
		// The text sits at the corner plus (43, 60). Its position is recorded as floats.
		assertEquals(List.of(X + 43f, Y + 60f), List.of(itemScreen.strings.get(0).x(), itemScreen.strings.get(0).y()));

		// Advanced smithing table: the background alone.
		BlockPos smith = new BlockPos(7, 64, 0);
		place(smith, ModBlocks.advanced_smithing_table.get());
		AdvancedSmithingTableScreen smithing = assertInstanceOf(AdvancedSmithingTableScreen.class, open(smith));
		render(smithing, 0, 0);
		// Exactly one blit is recorded: the whole 176 by 168 background from texture origin (0,
		// 0).
		assertEquals(List.of(List.of(X, Y, 0, 0, 176, 168)), blits(smithing));

		// Portable star container, opened in the air: the star it holds shows in its first slot.
		ItemStack container = new ItemStack(ModItems.portable_star_container.get());
		// The edited handler is passed to saveInventory together with the stack before hold(), so
		// the star is on the stack when it is used.
		ItemStackHandler stars = (ItemStackHandler) ((PortableStarContainer) container.m_41720_()).getInventory(container);
		stars.setStackInSlot(0, star(1234, 5000, 10));
		((PortableStarContainer) container.m_41720_()).saveInventory(container, stars);
		hold(container);
		// This screen opens from using the held item with no block targeted. The block screens
		// above open through use(pos) instead.
		mc.f_91072_.m_105235_(mc.f_91074_, mc.f_91073_, InteractionHand.MAIN_HAND);
		PortableStarContainerScreen portable = assertInstanceOf(PortableStarContainerScreen.class, mc.f_91080_);
		render(portable, X + 20, Y + 40);
		// The charge and rate come from the tags star() wrote. The 5,000 maximum does not appear.
		assertEquals("§7Charge: 1234 FE, FE/Tick: 10", tooltip(portable));
	}

	/**
	 * One generator takes three stars in turn and then none, and the status strip's texture row is
	 * checked after each change.
	 */
	@Test
	void generatorStatusStripFollowsTheStarsDangerLevel() {
		BlockPos gen = new BlockPos(0, 65, 4);
		buildGenerator(gen);
		tick(1);
		SolarGeneratorScreen screen = (SolarGeneratorScreen) open(gen);
		// Each star burns 2 of its 2000 (1 moved, 1 more burnt) before the percentage is taken: 51 %, 50 %, 20 %, then no star.
		long[] left = {1022, 1002, 402};
		// Expected texture v for each star: successive 18-pixel rows of the strip.
		int[] strip = {0, 18, 36};
		for (int i = 0; i < left.length; i++) {
			IItemHandler slots = level.m_7702_(gen).getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orElse(null);
			// Slot 0 is emptied first. insertItem only adds to a slot and would not replace a star
			// already there.
			slots.extractItem(0, 1, false);
			slots.insertItem(0, star(left[i], 2000, 1), false);
			tick(1);
			render(screen, 0, 0);
			assertTrue(blits(screen).contains(List.of(X + 61, Y + 62, 185, strip[i], 54, 18)), left[i] + ": " + blits(screen));
		}
		level.m_7702_(gen).getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent(h -> h.extractItem(0, 1, false));
		tick(1);
		render(screen, 0, 0);
		// With no star, the strip falls back to row 0, the same row a star above 50 % gets.
		assertTrue(blits(screen).contains(List.of(X + 61, Y + 62, 185, 0, 54, 18)), blits(screen).toString());
	}

	/**
	 * The count comes from the item's tag, so the value never passes through a block fill.
	 */
	@Test
	void itemStorageShowsACountBeyondWhatOneDataSlotCarries() {
		// The count reaches the menu split into two ints; a placed storage keeps the count its item carries.
		BlockPos ground = new BlockPos(2, 63, 2);
		// Using the held storage on this block puts it at ground.m_7494_(), the position the
		// screen is opened at.
		place(ground, Blocks.f_50069_);
		ItemStack storage = new ItemStack(ModBlocks.black_hole_item_storage.get());
		// 5,000,000,000 is beyond Integer.MAX_VALUE, so it is written as a long with m_128356_,
		// the same call star() uses.
		storage.m_41784_().m_128356_("itemamount", 5_000_000_000L);
		hold(storage);
		use(ground);
		BlackHoleItemStorageScreen screen = assertInstanceOf(BlackHoleItemStorageScreen.class, open(ground.m_7494_()));
		render(screen, 0, 0);
		assertEquals("5000000000 stored Items.", screen.strings.get(0).text());
	}

	/**
	 * Uses the block as the player would, then returns whatever screen the client now shows;
	 * callers check its class.
	 */
	private Screen open(BlockPos pos) {
		use(pos);
		return mc.f_91080_;
	}

	/** One frame with the mouse at (mouseX, mouseY), after the earlier frames' records are dropped. */
	private static void render(Screen screen, int mouseX, int mouseY) {
		screen.blits.clear();
		screen.fills.clear();
		screen.strings.clear();
		screen.tooltips.clear();
		// A fresh PoseStack and partial tick 0 are passed on every call, so no transform carries
		// over between frames.
		screen.m_6305_(new PoseStack(), mouseX, mouseY, 0);
	}

	/** The last line of the one tooltip shown. */
	private static String tooltip(Screen screen) {
		// Fails unless exactly one tooltip was recorded, printing the ones that were. Earlier
		// lines, such as a title, are ignored.
		assertEquals(1, screen.tooltips.size(), screen.tooltips.toString());
		List<Component> lines = screen.tooltips.get(0).lines();
		return lines.get(lines.size() - 1).getString();
	}

	private static Button button(Screen screen) {
		// Relies on the button being the first widget the screen adds; the cast throws otherwise.
		return (Button) screen.m_6702_().get(0);
	}

	/** The blits as (x, y, u, v, width, height). */
	private static List<List<Integer>> blits(Screen screen) {
		return screen.blits.stream().map(b -> List.of(b.x(), b.y(), b.u(), b.v(), b.width(), b.height())).toList();
	}

	private void insert(BlockPos pos, int slot, ItemStack stack) {
		// If the block exposes no item handler, nothing is inserted and no error is raised.
		// Whatever insertItem hands back as not taken is discarded.
		level.m_7702_(pos).getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent(h -> h.insertItem(slot, stack, false));
	}

	private void fill(BlockPos pos, int mb) {
		// EXECUTE commits the fill. The accepted amount is not checked, so a smaller or full tank
		// quietly takes less.
		level.m_7702_(pos).getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY)
				.ifPresent(h -> h.fill(new FluidStack(Fluids.f_76193_, mb), IFluidHandler.FluidAction.EXECUTE));
	}

	private void charge(BlockPos pos, int fe) {
		level.m_7702_(pos).getCapability(CapabilityEnergy.ENERGY).ifPresent(e -> {
			// receiveEnergy may accept only part of the offer, so the loop repeats and subtracts
			// what each call took until fe has gone in.
			for (int left = fe; left > 0; ) {
				left -= e.receiveEnergy(left, false);
			}
		});
	}

	/**
	 * Writes the star's current and maximum charge as longs and its rate as an int. No type tag is
	 * set.
	 */
	private static ItemStack star(long energy, long max, int feTick) {
		ItemStack star = new ItemStack(ModItems.star.get());
		CompoundTag tag = star.m_41784_();
		tag.m_128356_("solargenerators.energie", energy);
		tag.m_128356_("solargenerators.max_energie", max);
		tag.m_128405_("solargenerators.feTick", feTick);
		return star;
	}

	private static ItemStack heatContainer(long heat) {
		ItemStack container = new ItemStack(ModItems.heat_container.get());
		container.m_41784_().m_128356_("solargenerators.heat", heat);
		return container;
	}

	/** The generator between two frame layers (base in the middle, pillars at the sides, corners), pillars beside it. */
	private void buildGenerator(BlockPos gen) {
		place(gen, ModBlocks.generator.get());
		for (int dy : new int[] {-1, 1}) {
			for (int dx = -1; dx <= 1; dx++) {
				for (int dz = -1; dz <= 1; dz++) {
					// The centre of each layer gets the base. The four positions with one offset
					// zero get pillars, and the four diagonals get corners.
					Block block = dx == 0 && dz == 0 ? ModBlocks.gen_frame_base_block.get()
							: dx == 0 || dz == 0 ? ModBlocks.gen_frame_pillar_block.get() : ModBlocks.gen_frame_corner_block.get();
					place(gen.m_142082_(dx, dy, dz), block);
				}
			}
			// For dy = −1 and dy = 1 this adds pillars at (dy, 0, ±1), filling the four diagonal
			// spots on the generator's own level.
			place(gen.m_142082_(dy, 0, 1), ModBlocks.gen_frame_pillar_block.get());
			place(gen.m_142082_(dy, 0, -1), ModBlocks.gen_frame_pillar_block.get());
		}
	}
}
