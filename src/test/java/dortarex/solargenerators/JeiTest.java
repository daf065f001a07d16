/*
 * Checks the JEI plugin as the launcher already registered it in Launcher.jei: which categories
 * exist and in what order, how many recipes and laid-out recipes each category holds, how one
 * recycling recipe fills its input and output slots, how star stacks are told apart as subtypes,
 * and which fluids are listed. No test registers anything itself; each only reads the runtime's
 * maps and asks it to lay out a recipe.
 */
package dortarex.solargenerators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dortarex.solargenerators.integration.AdvancedSmithingTableCategory;
import dortarex.solargenerators.integration.RecyclerCategory;
import dortarex.solargenerators.integration.SolarStarBirthCategory;
import dortarex.solargenerators.integration.SolarStarCategory;
import dortarex.solargenerators.integration.SolarStarInfusingCategory;
import dortarex.solargenerators.items.Star;
import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModFluids;
import dortarex.solargenerators.setup.ModItems;
import java.util.List;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.forge.ForgeTypes;
import mezz.jei.api.ingredients.subtypes.IIngredientSubtypeInterpreter;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.standin.JeiRuntime;
import mezz.jei.standin.RecipeLayout;
import mezz.jei.standin.RecipeSlot;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.standin.Launcher;
import org.junit.jupiter.api.Test;

/** The JEI plugin, as the launcher ran it against the stand-in JEI. */
class JeiTest extends GameTest {

	@Test
	void categoriesGetTheRecipesTheDataGivesThem() {
		JeiRuntime jei = Launcher.jei;
		// List.copyOf keeps the key set's iteration order, so this fails if the categories are
		// registered in another order, not only if one is missing.
		assertEquals(List.of(AdvancedSmithingTableCategory.UID, RecyclerCategory.UID, SolarStarCategory.UID,
				SolarStarInfusingCategory.UID, SolarStarBirthCategory.UID), List.copyOf(jei.categories.keySet()));
		assertEquals(17, jei.recipes.get(AdvancedSmithingTableCategory.UID).size());
		assertEquals(17, jei.recipes.get(RecyclerCategory.UID).size());
		// The three star categories each end up with exactly one recipe and one layout built for
		// it.
		for (ResourceLocation star : List.of(SolarStarCategory.UID, SolarStarInfusingCategory.UID, SolarStarBirthCategory.UID)) {
			assertEquals(1, jei.recipes.get(star).size());
			assertEquals(1, jei.layouts.get(star).size());
		}
	}

	@Test
	void aRecyclingRecipeShowsItsInputAndItsOutputsWithTheirChances() {
		ResourceLocation id = new ResourceLocation("generator_solar_recycling");
		// Searches every loaded recipe by id; orElseThrow fails the test at once if the data holds
		// no such recipe.
		Object recipe = level.m_7465_().allRecipes().stream().filter(r -> r.m_6423_().equals(id)).findFirst().orElseThrow();
		// Builds the slots through the recycler category itself, as JEI does when it shows that
		// recipe.
		RecipeLayout layout = Launcher.jei.layOut(RecyclerCategory.UID, recipe);
		RecipeSlot input = layout.slots(RecipeIngredientRole.INPUT).get(0);
		assertTrue(ItemStack.m_41746_(new ItemStack(ModBlocks.generator.get()), (ItemStack) input.ingredients.get(0)));
		List<RecipeSlot> outputs = layout.slots(RecipeIngredientRole.OUTPUT);
		assertEquals(2, outputs.size());
		// Each output slot's first tooltip line carries its chance: the first output is
		// guaranteed, the second comes at 40%.
		assertEquals("§7Chance: 100.0%", outputs.get(0).tooltip().get(0).getString());
		assertEquals("§7Chance: 40.0%", outputs.get(1).tooltip().get(0).getString());
		// The second output is placed at x = 85 in the layout.
		assertEquals(85, outputs.get(1).x);
	}

	@Test
	void starSubtypesDifferAndTheHeatFluidIsHidden() {
		@SuppressWarnings("unchecked")
		IIngredientSubtypeInterpreter<ItemStack> subtypes = (IIngredientSubtypeInterpreter<ItemStack>) Launcher.jei.subtypeInterpreters.get(ModItems.star.get());
		// The two stacks differ only in the ordinal stored under "solargenerators.name", so the
		// interpreter must read that value for them to be listed as separate entries.
		assertNotEquals(subtypes.apply(star(Star.StarTypes.RED_DWARF), UidContext.Ingredient), subtypes.apply(star(Star.StarTypes.PULSAR), UidContext.Ingredient));
		List<FluidStack> fluids = List.copyOf(Launcher.jei.ingredients.getAllIngredients(ForgeTypes.FLUID_STACK));
		// Without this, the check below would pass on an empty list even if fluids were never
		// registered.
		assertFalse(fluids.isEmpty());
		assertFalse(fluids.stream().anyMatch(f -> f.getFluid() == ModFluids.HEAT_FLUID.get()));
		assertFalse(Launcher.jei.ingredients.getAllIngredients(VanillaTypes.ITEM_STACK).isEmpty());
	}

	/**
	 * Stores the type's ordinal, so reordering StarTypes changes which star a stack made here
	 * stands for.
	 */
	private static ItemStack star(Star.StarTypes type) {
		ItemStack star = new ItemStack(ModItems.star.get());
		star.m_41784_().m_128405_("solargenerators.name", type.ordinal());
		return star;
	}
}
