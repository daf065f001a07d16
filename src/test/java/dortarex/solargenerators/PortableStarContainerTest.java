/*
 * Checks the portable star container item: using it from the main hand opens a menu of 8 container
 * slots plus the 36 player slots, sets the stack's CustomModelData to 1 while open and back to 0
 * once closed, and saves what it holds into the stack's tag so a later opening shows it again.
 * Shift-clicks move in only the items the container accepts, and the hotbar slot holding the open
 * container cannot be picked up.
 */
package dortarex.solargenerators;

import static org.junit.jupiter.api.Assertions.*;

import dortarex.solargenerators.screen.item.PortableStarContainerMenu;
import dortarex.solargenerators.screen.item.PortableStarContainerScreen;
import dortarex.solargenerators.setup.ModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** The portable star container. */
class PortableStarContainerTest extends GameTest {

	/**
	 * Uses the held item without a target block, through the client's game mode, as a right-click
	 * into the air would.
	 */
	private void useInAir(InteractionHand hand) {
		mc.f_91072_.m_105235_(mc.f_91074_, mc.f_91073_, hand);
	}

	/**
	 * A missing key reads as 0, so a fresh stack and a closed container look the same here.
	 */
	private static int modelData(ItemStack stack) {
		return stack.m_41784_().m_128451_("CustomModelData");
	}

	@Test
	void keepsTheStarsPutInItAcrossOpenings() {
		ItemStack container = new ItemStack(ModItems.portable_star_container.get());
		hold(container);
		Inventory inv = player.m_150109_();
		inv.m_6836_(9, new ItemStack(ModItems.star.get()));
		inv.m_6836_(10, new ItemStack(ModItems.black_dwarf.get()));
		inv.m_6836_(11, new ItemStack(Items.f_42416_));
		inv.m_6836_(12, new ItemStack(ModItems.proto_star.get()));

		useInAir(InteractionHand.MAIN_HAND);
		PortableStarContainerMenu menu = assertInstanceOf(PortableStarContainerMenu.class, player.f_36096_);
		// 8 container slots come first, then the 36 player slots, which is why inventory slot 9
		// appears as menu slot 8.
		assertEquals(8 + 36, menu.f_38839_.size());
		assertInstanceOf(PortableStarContainerScreen.class, mc.f_91080_);
		assertEquals(1, modelData(container));
		// Inventory slots 9-12 are menu slots 8-11; shift-clicks move what the container takes.
		for (int slot = 8; slot < 12; slot++) {
			// Only the first two items are accepted; each lands in the next free container slot, 0
			// then 1.
			menu.m_7648_(player, slot);
		}
		assertSame(ModItems.star.get(), menu.m_38853_(0).m_7993_().m_41720_());
		assertSame(ModItems.black_dwarf.get(), menu.m_38853_(1).m_7993_().m_41720_());
		assertTrue(menu.m_38853_(2).m_7993_().m_41619_());
		assertSame(Items.f_42416_, inv.m_8020_(11).m_41720_());
		assertSame(ModItems.proto_star.get(), inv.m_8020_(12).m_41720_());
		// The moved items leave their inventory slots empty, while the refused ones at 11 and 12
		// stay put.
		assertTrue(inv.m_8020_(9).m_41619_() && inv.m_8020_(10).m_41619_());

		player.m_6915_();
		// Closing the menu resets the model value to 0 and writes the contents into the stack's
		// tag.
		assertEquals(0, modelData(container));
		CompoundTag saved = container.m_41783_().m_128469_("solargenerators.inventory");
		// Only the two filled slots are written to the list, not all eight.
		assertEquals(2, saved.m_128437_("Items", Tag.TAG_COMPOUND).size());

		useInAir(InteractionHand.MAIN_HAND);
		menu = (PortableStarContainerMenu) player.f_36096_;
		// Reopening reads the saved list back into the same container slots 0 and 1.
		assertEquals(1, modelData(container));
		assertSame(ModItems.star.get(), menu.m_38853_(0).m_7993_().m_41720_());
		assertSame(ModItems.black_dwarf.get(), menu.m_38853_(1).m_7993_().m_41720_());
	}

	@Test
	void opensOnlyFromTheMainHandAndLocksItsOwnSlot() {
		ItemStack container = new ItemStack(ModItems.portable_star_container.get());
		player.m_21008_(InteractionHand.OFF_HAND, container);
		// From the off hand nothing opens and the model value stays 0.
		useInAir(InteractionHand.OFF_HAND);
		assertFalse(player.f_36096_ instanceof PortableStarContainerMenu);
		assertEquals(0, modelData(container));

		player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
		// Selects hotbar slot 3 before hold, so the container is placed there and its menu slot is
		// 8 + 27 + 3 = 38.
		player.m_150109_().f_35977_ = 3;
		hold(container);
		useInAir(InteractionHand.MAIN_HAND);
		PortableStarContainerMenu menu = (PortableStarContainerMenu) player.f_36096_;
		// Hotbar slot 3 is menu slot 8 + 27 + 3; the open container cannot be taken out of it.
		assertSame(container, menu.m_38853_(38).m_7993_());
		assertFalse(menu.m_38853_(38).m_8010_(player));
		// The neighbouring slot 37 can still be picked up, so the lock applies only to the
		// container's own slot.
		assertTrue(menu.m_38853_(37).m_8010_(player));
	}
}
