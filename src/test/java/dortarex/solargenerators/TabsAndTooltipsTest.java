/*
 * Checks what the mod's two creative tabs list and what several items' tooltips say. fill() asks a
 * tab for its stacks into an empty NonNullList. registeredIn() walks the Forge item registry for
 * items whose m_41471_ is that exact tab. tooltip() turns each line of m_41651_ into a string.
 * Translation keys come back unresolved, which is why keys appear as the expected text.
 * Screen.shiftDown is set directly by the shift test and reset after every test.
 */
package dortarex.solargenerators;

import static org.junit.jupiter.api.Assertions.*;

import dortarex.solargenerators.items.Star;
import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModItems;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The creative tabs and the tooltips, as the host fills and asks for them. */
class TabsAndTooltipsTest extends GameTest {

	@AfterEach
	void releaseShift() {
		// The shift flag is static, so leaving it true would change the tooltips later tests see.
		Screen.shiftDown = false;
	}

	private static List<ItemStack> fill(CreativeModeTab tab) {
		NonNullList<ItemStack> items = NonNullList.m_122779_();
		tab.m_6151_(items);
		return items;
	}

	private static List<Item> registeredIn(CreativeModeTab tab) {
		List<Item> items = new ArrayList<>();
		// Registry iteration order defines the expected order, and the tab must list its items in
		// that same order.
		for (Item item : ForgeRegistries.ITEMS.getValues()) {
			// An identity check: the item's tab must be that very tab object.
			if (item.m_41471_() == tab) {
				items.add(item);
			}
		}
		return items;
	}

	private List<String> tooltip(ItemStack stack) {
		List<String> lines = new ArrayList<>();
		// The display name comes first, as every expected list shows.
		for (Component line : stack.m_41651_(mc.f_91074_, TooltipFlag.Default.NORMAL)) {
			lines.add(line.getString());
		}
		return lines;
	}

	@Test
	void tabsListTheirItemsThenEveryStarFull() {
		List<ItemStack> tab = fill(SolarGenerators.TAB);
		List<Item> own = registeredIn(SolarGenerators.TAB);
		assertTrue(own.contains(ModItems.proto_star.get()) && own.contains(ModBlocks.generator.get().m_5456_()));
		// 17 stacks follow the registered items: one full star for each of 16 types, plus one
		// black dwarf.
		assertEquals(own.size() + 17, tab.size());
		for (int i = 0; i < own.size(); i++) {
			assertSame(own.get(i), tab.get(i).m_41720_());
		}
		Set<Integer> types = new HashSet<>();
		int blackDwarfs = 0;
		// Only the tail past the registered items is checked here.
		for (ItemStack stack : tab.subList(own.size(), tab.size())) {
			if (stack.m_150930_(ModItems.black_dwarf.get())) {
				blackDwarfs++;
				continue;
			}
			assertSame(ModItems.star.get(), stack.m_41720_());
			CompoundTag nbt = stack.m_41783_();
			// types.add returns false on a repeat, so each type may appear only once.
			Star.StarTypes type = Star.StarTypes.getByInt(nbt.m_128451_("solargenerators.name"));
			assertTrue(types.add(type.ordinal()), "twice: " + type);
			assertEquals(type.getEnergy(), nbt.m_128454_("solargenerators.energie"), type.name());
			assertEquals(type.getEnergy(), nbt.m_128454_("solargenerators.max_energie"), type.name());
			assertEquals(type.getFeTick(), nbt.m_128451_("solargenerators.feTick"), type.name());
			// CustomModelData carries the type's ordinal.
			assertEquals(type.ordinal(), nbt.m_128451_("CustomModelData"), type.name());
			// The display name follows the type.
			assertEquals("names.solargenerators." + type.name().toLowerCase(), stack.m_41786_().getString());
		}
		assertEquals(1, blackDwarfs);
		assertEquals(16, types.size());
		assertFalse(types.contains(Star.StarTypes.BLACK_DWARF.ordinal()));

		List<ItemStack> components = fill(SolarGenerators.TAB_COMPONENTS);
		List<Item> parts = registeredIn(SolarGenerators.TAB_COMPONENTS);
		// The components tab adds nothing: its stacks are exactly its registered items, in
		// registry order.
		assertEquals(parts, components.stream().map(ItemStack::m_41720_).toList());
		assertTrue(parts.contains(ModItems.iron_copper_ingot.get()) && parts.contains(ModBlocks.poor_strange_ore.get().m_5456_()));

		ItemStack icon = SolarGenerators.TAB.m_6976_();
		assertTrue(icon.m_150930_(ModItems.proto_star.get()) && !icon.m_41782_());
		assertSame(ModItems.iron_copper_ingot.get(), SolarGenerators.TAB_COMPONENTS.m_6976_().m_41720_());
	}

	@Test
	void shiftGatedTooltipsShowTheirOwnKeyOnlyWithShift() {
		// Map.of has no fixed iteration order, which does not matter because each entry is checked
		// on its own.
		Map<Item, String> keys = Map.of(
				ModBlocks.generator.get().m_5456_(), "solargenerators.tooltip.block.generator",
				ModBlocks.pump_block.get().m_5456_(), "solargenerators.tooltip.block.pump",
				ModItems.upgrade_fail_safe.get(), "solargenerators.tooltip.fail_safe",
				ModItems.upgrade_efficiency.get(), "solargenerators.tooltip.efficiency",
				ModItems.upgrade_destable.get(), "solargenerators.tooltip.destable",
				ModItems.proto_star.get(), "solargenerators.tooltip.item.protostar",
				ModItems.portable_star_container.get(), "solargenerators.tooltip.item.portable_star_container",
				ModItems.black_hole_containment_unit.get(), "solargenerators.tooltip.item.black_hole_contaiment_unit");
		keys.forEach((item, key) -> {
			ItemStack stack = new ItemStack(item);
			Screen.shiftDown = false;
			// Without shift, the second line is the shared hint key. With shift, it is the item's
			// own key. Either way there are only two lines.
			assertEquals(List.of(stack.m_41786_().getString(), "solargenerators.tooltip.shift"), tooltip(stack), key);
			Screen.shiftDown = true;
			assertEquals(List.of(stack.m_41786_().getString(), key), tooltip(stack), key);
		});
	}

	@Test
	void starTooltipShowsChargeInBillionsAboveOneBillionAndTheIncrease() {
		// 2,750,000,000 FE is printed as a whole number of billions, 2, with the fraction dropped.
		ItemStack star = new ItemStack(ModItems.star.get());
		CompoundTag nbt = star.m_41784_();
		nbt.m_128405_("solargenerators.name", Star.StarTypes.BLUE_MAIN.ordinal());
		nbt.m_128356_("solargenerators.energie", 2_750_000_000L);
		nbt.m_128405_("solargenerators.feTick", 600);
		assertEquals(List.of("names.solargenerators.blue_main", "§7Charge: 2 Billion FE, FE/Tick: 600"), tooltip(star));

		// Exactly 1,000,000,000 is printed in full, so the billions form starts only above it. A
		// non-zero pertick adds a third line with the raised rate, while FE/Tick still shows
		// feTick.
		nbt.m_128356_("solargenerators.energie", 1_000_000_000L);
		nbt.m_128405_("solargenerators.pertick", 900);
		assertEquals(List.of("names.solargenerators.blue_main", "§7Charge: 1000000000 FE, FE/Tick: 600",
				"§7FE/Tick increased to 900 FE"), tooltip(star));

		// A strange dwarf with pertick 0 drops the increase line and shows its own description key
		// instead.
		nbt.m_128405_("solargenerators.name", Star.StarTypes.STRANGE_DWARF.ordinal());
		nbt.m_128405_("solargenerators.pertick", 0);
		assertEquals(List.of("names.solargenerators.strange_dwarf", "§7Charge: 1000000000 FE, FE/Tick: 600",
				"solargenerators.tooltip.item.strange_dwarf"), tooltip(star));
	}

	@Test
	void heatContainerShowsItsHeatAndARedBarWhenNotEmpty() {
		ItemStack container = new ItemStack(ModItems.heat_container.get());
		// With no heat tag, the tooltip reads 0 and m_150947_ is false.
		assertFalse(container.m_150947_());
		assertEquals("§7Stored Heat: 0 Units", tooltip(container).get(1));

		container.m_41784_().m_128356_("solargenerators.heat", 2500);
		assertEquals("§7Stored Heat: 2500 Units", tooltip(container).get(1));
		assertTrue(container.m_150947_());
		// The value grows with stored heat: 6 at 2,500 and 13 at 5,000.
		assertEquals(6, container.m_150948_());
		assertEquals(0xFF0000, container.m_150949_());

		container.m_41784_().m_128356_("solargenerators.heat", 5000);
		assertEquals(13, container.m_150948_());
	}
}
