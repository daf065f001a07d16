/*
 * Checks the three black hole storages. Items are kept as a counted store of one type, fluids are
 * poured in and out with buckets, and energy comes in from a working solar generator and goes out
 * to items. Each test also breaks the block and places its drop, to check that the stored amount
 * survives.
 */
package dortarex.solargenerators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import dortarex.solargenerators.blocks.blackholestorage.BlackHoleEnergyStorageEntity;
import dortarex.solargenerators.blocks.blackholestorage.BlackHoleFluidStorageEntity;
import dortarex.solargenerators.blocks.blackholestorage.BlackHoleItemStorageEntity;
import dortarex.solargenerators.blocks.entities.SolarGeneratorBlockEntity;
import dortarex.solargenerators.screen.BlackHoleItemStorageMenu;
import dortarex.solargenerators.setup.ModBlocks;
import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import org.junit.jupiter.api.Test;

/** Black hole item, fluid and energy storage. */
class BlackHoleStorageTest extends GameTest {
	private final BlockPos pos = new BlockPos(0, 64, 2);

	@Test
	void itemStorageCountsOneTypeAndItsDropKeepsCountAndSlots() {
		// Placed from a fresh item of the block, so the storage starts empty.
		placeByHand(ModBlocks.black_hole_item_storage.get(), new ItemStack(ModBlocks.black_hole_item_storage.get().m_5456_()));
		AbstractContainerMenu slots = open();
		BlackHoleItemStorageMenu menu = (BlackHoleItemStorageMenu) mc.f_91074_.f_36096_;
		for (int count : new int[] {64, 64, 30}) {
			// Shift-clicked from the first hotbar slot (menu slot 30) into slot 0.
			player.m_150109_().m_6836_(0, new ItemStack(Items.f_42416_, count));
			slots.m_7648_(player, 30);
			tick(1);
		}
		// Three clicks of 64, 64 and 30 items make 158, and all of them left the hotbar.
		assertTrue(player.m_150109_().m_8020_(0).m_41619_());
		// The first 64 came straight out into slot 1; the rest is counted.
		assertEquals(64, slots.m_38853_(1).m_7993_().m_41613_());
		assertSame(Items.f_42416_, slots.m_38853_(2).m_7993_().m_41720_());
		// 158 - 64 in slot 1 = 94 counted.
		assertEquals(94, menu.getStoredItems());
		// Draws the open screen once and checks the text it drew.
		mc.f_91080_.m_6305_(new PoseStack(), 0, 0, 0);
		assertTrue(mc.f_91080_.strings.stream().map(Font.Drawn::text).toList().contains("94 stored Items."));

		// The drop carries both the count and slot 1's stack into the newly placed block.
		placeByHand(ModBlocks.black_hole_item_storage.get(), breakAndTakeDrop());
		BlackHoleItemStorageEntity storage = (BlackHoleItemStorageEntity) level.m_7702_(pos);
		assertEquals(94, storage.getStoredItems());
		assertEquals(64, open().m_38853_(1).m_7993_().m_41613_());
	}

	@Test
	void itemStorageRefusesOtherItemsUntilItIsEmptyAndFillsOnlyTheRoomInSlot1() {
		place(pos, ModBlocks.black_hole_item_storage.get());
		BlackHoleItemStorageEntity storage = (BlackHoleItemStorageEntity) level.m_7702_(pos);
		AbstractContainerMenu slots = open();
		// Slot 1 already holds 50. Of the 64 put in slot 0, only 14 top slot 1 up to 64 and the
		// other 50 are counted.
		slots.m_38853_(1).m_5852_(new ItemStack(Items.f_42416_, 50));
		slots.m_38853_(0).m_5852_(new ItemStack(Items.f_42416_, 64));
		tick(1);
		assertEquals(64, slots.m_38853_(1).m_7993_().m_41613_());
		assertEquals(50, storage.getStoredItems());

		// With another item type in slot 0 and slot 1 emptied, the storage first refills slot 1
		// from its count and leaves the new type in slot 0.
		slots.m_38853_(0).m_5852_(new ItemStack(Items.f_42417_, 10));
		slots.m_38853_(1).m_5852_(ItemStack.f_41583_);
		tick(1);
		assertEquals(10, slots.m_38853_(0).m_7993_().m_41613_());
		assertEquals(50, slots.m_38853_(1).m_7993_().m_41613_());
		assertEquals(0, storage.getStoredItems());
		assertTrue(slots.m_38853_(2).m_7993_().m_41619_());
		// Only on the next tick, with the store empty, is the new type accepted and its marker set
		// in slot 2.
		tick(1);
		assertEquals(10, storage.getStoredItems());
		assertSame(Items.f_42417_, slots.m_38853_(2).m_7993_().m_41720_());

		// A pipe on a side cannot take the type marker.
		IItemHandler side = storage.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, Direction.UP).resolve().orElseThrow();
		assertTrue(side.extractItem(2, 1, false).m_41619_());
		assertSame(Items.f_42417_, slots.m_38853_(2).m_7993_().m_41720_());
	}

	@Test
	void fluidStoragePoursBucketsInAndOutAndItsDropKeepsTheTank() {
		place(pos, ModBlocks.black_hole_fluid_storage.get());
		AbstractContainerMenu slots = open();
		// A full bucket in slot 0 is poured in and comes back empty.
		slots.m_38853_(0).m_5852_(new ItemStack(Items.f_42447_));
		tick(1);
		assertSame(Items.f_42446_, slots.m_38853_(0).m_7993_().m_41720_());
		slots.m_38853_(0).m_5852_(new ItemStack(Items.f_42447_));
		tick(1);
		// Two buckets poured in and one drawn out through slot 1 leave 1000 mB, of a capacity of
		// 2147483647.
		slots.m_38853_(1).m_5852_(new ItemStack(Items.f_42446_));
		tick(1);
		assertSame(Items.f_42447_, slots.m_38853_(1).m_7993_().m_41720_());
		assertEquals("1000 / 2147483647 mB", tooltipOverTheTank());

		placeByHand(ModBlocks.black_hole_fluid_storage.get(), breakAndTakeDrop());
		BlackHoleFluidStorageEntity storage = (BlackHoleFluidStorageEntity) level.m_7702_(pos);
		assertSame(Fluids.f_76193_, storage.getFluid().getFluid());
		assertEquals(1000, storage.getFluid().getAmount());
	}

	@Test
	void fluidStorageKeepsWhatABucketCannotTakeAndLeavesAFluidItCannotTakeInItsBucket() {
		place(pos, ModBlocks.black_hole_fluid_storage.get());
		BlackHoleFluidStorageEntity storage = (BlackHoleFluidStorageEntity) level.m_7702_(pos);
		// 600 mB is filled through the top, as a pipe would do it.
		storage.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, Direction.UP)
				.ifPresent(tank -> tank.fill(new FluidStack(Fluids.f_76193_, 600), IFluidHandler.FluidAction.EXECUTE));
		AbstractContainerMenu slots = open();
		// An empty bucket needs a whole bucketful, so with only 600 mB it stays empty and nothing
		// is drawn.
		slots.m_38853_(1).m_5852_(new ItemStack(Items.f_42446_));
		tick(1);
		assertSame(Items.f_42446_, slots.m_38853_(1).m_7993_().m_41720_());
		assertEquals(600, storage.getFluid().getAmount());

		// A bucket of a different fluid is not poured in. It stays in slot 0, and the tank's fluid
		// and its 600 mB are unchanged.
		slots.m_38853_(0).m_5852_(new ItemStack(Items.f_42448_));
		tick(1);
		assertSame(Items.f_42448_, slots.m_38853_(0).m_7993_().m_41720_());
		assertSame(Fluids.f_76193_, storage.getFluid().getFluid());
		assertEquals(600, storage.getFluid().getAmount());
	}

	@Test
	void energyStorageIsFilledByAGeneratorAndChargesItemsAndItsDropKeepsTheEnergy() {
		// A complete frame round the generator at pos + west; the storage sits east of it.
		BlockPos gen = pos.m_142125_();
		// Fills the 3 by 3 by 3 cube round the generator, except its centre and the four side
		// blocks of the middle layer. The top and bottom centres get base blocks. The middle-layer
		// corners and the edge centres of the top and bottom layers get pillars. The eight cube
		// corners get corner blocks.
		for (int dx = -1; dx <= 1; dx++)
			for (int dy = -1; dy <= 1; dy++)
				for (int dz = -1; dz <= 1; dz++)
					if (dy != 0 || (dx != 0 && dz != 0))
						place(gen.m_142082_(dx, dy, dz), dx == 0 && dz == 0 ? ModBlocks.gen_frame_base_block.get()
								: dy == 0 || dx == 0 || dz == 0 ? ModBlocks.gen_frame_pillar_block.get() : ModBlocks.gen_frame_corner_block.get());
		place(gen, ModBlocks.generator.get());
		// The storage takes one of the open middle-layer sides, east of the generator.
		place(pos, ModBlocks.black_hole_energy_storage.get());
		((SolarGeneratorBlockEntity) level.m_7702_(gen)).setEnergyLevel(5000);
		AbstractContainerMenu slots = open();
		// In one tick the generator's 5000 moves into the storage.
		tick(1);
		assertEquals("5000 / 2147483647 FE", tooltipOverTheTank());

		// Slot 0 drains its item into the storage and slot 1 charges its item, leaving 5000 + 2000
		// - 2500 = 4500.
		slots.m_38853_(0).m_5852_(battery(2000));
		slots.m_38853_(1).m_5852_(battery(0));
		tick(1);
		assertEquals(0, charge(slots.m_38853_(0).m_7993_()));
		// The item takes 2500 a call; the rest stays in the storage.
		assertEquals(2500, charge(slots.m_38853_(1).m_7993_()));
		assertEquals("4500 / 2147483647 FE", tooltipOverTheTank());

		// The drop keeps the 4500.
		placeByHand(ModBlocks.black_hole_energy_storage.get(), breakAndTakeDrop());
		assertEquals(4500, ((BlackHoleEnergyStorageEntity) level.m_7702_(pos)).getEnergy());
	}

	/** Places the stack on a stone block below pos, as a player does. */
	private void placeByHand(Block block, ItemStack stack) {
		// The stack is used on a block below pos, so the placed block lands at pos.
		place(pos.m_7495_(), Blocks.f_50069_);
		hold(stack);
		use(pos.m_7495_());
		assertSame(block, level.m_8055_(pos).m_60734_());
		hold(ItemStack.f_41583_);
	}

	/** Opens the block's menu; returns the server side's. */
	private AbstractContainerMenu open() {
		// This is the server player's menu; the client's is read through mc where the tests need
		// it.
		use(pos);
		return player.f_36096_;
	}

	/** Breaks the block; returns the storage's own item among the drops (spilled slots aside). */
	private ItemStack breakAndTakeDrop() {
		Item item = level.m_8055_(pos).m_60734_().m_5456_();
		// Breaks the block as the client player would. It then collects the item entities within
		// one block around pos that are the block's own item, and exactly one must be found.
		mc.f_91072_.m_105267_(pos);
		List<ItemStack> drops = level.m_45976_(ItemEntity.class, new AABB(pos).m_82400_(1)).stream()
				.map(ItemEntity::m_32055_).filter(stack -> stack.m_41720_() == item).toList();
		assertEquals(1, drops.size());
		return drops.get(0);
	}

	/** The last line of the tooltip with the mouse over the 52 x 52 area at (62, 17) of the screen. */
	private String tooltipOverTheTank() {
		Screen screen = mc.f_91080_;
		// Old tooltips are cleared, so index 0 is the one from this render.
		screen.tooltips.clear();
		// The 176 x 168 window is centred on the 427 x 240 GUI.
		screen.m_6305_(new PoseStack(), (427 - 176) / 2 + 62 + 26, (240 - 168) / 2 + 17 + 26, 0);
		List<Component> lines = screen.tooltips.get(0).lines();
		return lines.get(lines.size() - 1).getString();
	}

	/** An energy item of another mod: 10,000 FE, taking 2500 and giving 10,000 a call. */
	private static final Item BATTERY = new Item(new Item.Properties()) {
		@Override
		public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) {
			// Capacity 10,000, taking up to 2500 and giving up to 10,000 a call, starting empty.
			LazyOptional<EnergyStorage> energy = LazyOptional.of(() -> new EnergyStorage(10_000, 2500, 10_000, 0));
			return new ICapabilityProvider() {
				@Override
				public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
					// Only the energy capability is offered; any other capability gets an empty
					// optional.
					return cap == CapabilityEnergy.ENERGY ? energy.cast() : LazyOptional.empty();
				}
			};
		}
	};

	private static ItemStack battery(int charge) {
		ItemStack stack = new ItemStack(BATTERY);
		// The charge goes in through the item's own receive limit, so any amount above 2500 would
		// be cut to 2500.
		stack.getCapability(CapabilityEnergy.ENERGY).ifPresent(energy -> energy.receiveEnergy(charge, false));
		return stack;
	}

	private static int charge(ItemStack stack) {
		return stack.getCapability(CapabilityEnergy.ENERGY).orElse(null).getEnergyStored();
	}
}
