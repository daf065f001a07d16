package dortarex.solargenerators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dortarex.solargenerators.screen.AdvancedSmithingTableMenu;
import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** The advanced smithing table, with the generated smithing recipes. */
class AdvancedSmithingTableTest extends GameTest {
	private final BlockPos pos = new BlockPos(0, 64, 2);
	private Inventory inventory;

	/** Puts the stacks in inventory slots 9, 10, ... (menu slots 3, 4, ...) and right-clicks a table. */
	private AdvancedSmithingTableMenu open(ItemStack... stacks) {
		inventory = player.m_150109_();
		for (int i = 0; i < stacks.length; i++) {
			inventory.m_6836_(9 + i, stacks[i]);
		}
		place(pos, ModBlocks.advanced_smithing_table.get());
		use(pos);
		assertInstanceOf(AdvancedSmithingTableMenu.class, mc.f_91074_.f_36096_);
		return (AdvancedSmithingTableMenu) player.f_36096_;
	}

	private Item item(AdvancedSmithingTableMenu menu, int slot) {
		return menu.m_38853_(slot).m_7993_().m_41720_();
	}

	@Test
	void hammersAHeatedFrameIntoAStructureFrame() {
		// the recipe's addition is the hammer tag: the golden hammer is used like the iron one
		ItemStack hammer = new ItemStack(ModItems.golden_hammer.get());
		hammer.m_41721_(73); // a golden hammer lasts 75 uses
		AdvancedSmithingTableMenu menu = open(new ItemStack(ModBlocks.heated_structure_frame.get(), 2), hammer);
		menu.m_7648_(player, 3); // the frame goes to the input slot
		menu.m_7648_(player, 4); // the hammer to the addition slot
		assertEquals(ModBlocks.structure_frame.get().m_5456_(), item(menu, 2));

		menu.m_7648_(player, 2); // takes the result into the inventory
		assertEquals(ModBlocks.structure_frame.get().m_5456_(), inventory.m_8020_(8).m_41720_());
		assertEquals(1, menu.m_38853_(0).m_7993_().m_41613_());
		assertEquals(ModItems.golden_hammer.get(), item(menu, 1));
		assertEquals(74, menu.m_38853_(1).m_7993_().m_41773_());
		assertEquals(ModBlocks.structure_frame.get().m_5456_(), item(menu, 2)); // one frame left, so a new result

		menu.m_7648_(player, 2); // the hammer's last use breaks it
		assertTrue(menu.m_38853_(1).m_7993_().m_41619_());
	}

	@Test
	void anInputThatIsNoHammerIsUsedUp() {
		AdvancedSmithingTableMenu menu = open(new ItemStack(ModItems.generator_frame.get()), new ItemStack(ModItems.star_container.get()));
		menu.m_7648_(player, 3);
		menu.m_7648_(player, 4);
		assertEquals(ModBlocks.generator.get().m_5456_(), item(menu, 2));
		menu.m_7648_(player, 2);
		assertEquals(ModBlocks.generator.get().m_5456_(), inventory.m_8020_(8).m_41720_());
		assertTrue(menu.m_38853_(0).m_7993_().m_41619_());
		assertTrue(menu.m_38853_(1).m_7993_().m_41619_());
		assertTrue(menu.m_38853_(2).m_7993_().m_41619_());
	}

	@Test
	void inputsInTheWrongOrderGiveNoResultAndGoBackOnShiftClick() {
		AdvancedSmithingTableMenu menu = open(new ItemStack(ModItems.hammer.get()), new ItemStack(ModBlocks.heated_structure_frame.get()));
		menu.m_7648_(player, 3);
		menu.m_7648_(player, 4);
		assertEquals(ModItems.hammer.get(), item(menu, 0));
		assertTrue(menu.m_38853_(2).m_7993_().m_41619_());
		assertFalse(menu.m_38853_(2).m_8010_(player));

		menu.m_7648_(player, 0); // an input goes back to the first free inventory slot
		assertEquals(ModItems.hammer.get(), inventory.m_8020_(9).m_41720_());
		assertTrue(menu.m_38853_(0).m_7993_().m_41619_());
	}

	@Test
	void validOnlyAtTheTableWithinReachAndGivesInputsBackWhenClosed() {
		AdvancedSmithingTableMenu menu = open(new ItemStack(ModBlocks.heated_structure_frame.get(), 3));
		menu.m_7648_(player, 3);
		assertTrue(inventory.m_8020_(9).m_41619_());
		assertTrue(menu.m_6875_(player));
		player.m_6034_(0.5, 64.0, 10.5); // just over 8 blocks from the table's centre
		assertFalse(menu.m_6875_(player));
		player.m_6034_(0.5, 64.0, 8.5);
		assertTrue(menu.m_6875_(player));
		place(pos, Blocks.f_50625_); // a vanilla smithing table
		assertFalse(menu.m_6875_(player));

		player.m_6915_(); // the frames go back to the first free slot
		assertEquals(3, inventory.m_8020_(0).m_41613_());
		assertEquals(ModBlocks.heated_structure_frame.get().m_5456_(), inventory.m_8020_(0).m_41720_());
	}
}
