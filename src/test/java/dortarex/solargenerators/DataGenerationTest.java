/*
 * Checks that what the mod's data generation produced loads back into the running game. It checks
 * the recipe counts per mod recipe type and selected fields of two generated recipes. A
 * power-generating recipe is built from inline JSON, sent through a network buffer and read back,
 * and must still match. The test also checks membership in the generated block and item tags, and
 * that every loot table id the block loot provider emits has a JSON resource on the classpath.
 */
package dortarex.solargenerators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import dortarex.solargenerators.data.loot.ModBlockLootTables;
import dortarex.solargenerators.recipe.SolarGeneratorRecipe;
import dortarex.solargenerators.recipe.SolarRecyclingRecipe;
import dortarex.solargenerators.recipe.SolarSmithingRecipe;
import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModItems;
import dortarex.solargenerators.util.IngredientWithChance;
import dortarex.solargenerators.util.ModTags;
import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** What the mod's data providers wrote during the build loads back. */
class DataGenerationTest extends GameTest {

	@Test
	void generatedRecipesLoadThroughTheModSerializers() {
		// The recipes here are the ones the fresh world loaded, so they come from the files the
		// data providers wrote.
		RecipeManager recipes = level.m_7465_();
		List<SolarRecyclingRecipe> recycling = recipes.m_44013_(SolarRecyclingRecipe.Type.INSTANCE);
		List<SolarSmithingRecipe> smithing = recipes.m_44013_(SolarSmithingRecipe.Type.INSTANCE);
		// Adding or removing a generated recipe of either type changes these counts, and they must
		// be updated with it.
		assertEquals(17, recycling.size());
		assertEquals(17, smithing.size());

		SolarRecyclingRecipe generator = recycling.stream()
				.filter(r -> r.m_6423_().equals(new ResourceLocation("generator_solar_recycling"))).findFirst().orElseThrow();
		assertEquals(ModBlocks.generator.get().m_5456_(), generator.getInput().m_41720_());
		assertEquals(1, generator.m_7527_().size());
		assertEquals(ModItems.star_container.get(), generator.m_8043_().m_41720_());
		// The generator recycles into one fixed output plus one chance-based return, the generator
		// frame at 0.4.
		assertEquals(1, generator.getIngredientsChance().size());
		IngredientWithChance frame = generator.getIngredientsChance().get(0);
		assertTrue(frame.getIngredient().test(new ItemStack(ModItems.generator_frame.get())));
		// The float is compared exactly, so the value read from the recipe file must parse to the
		// same 0.4F.
		assertEquals(0.4F, frame.getChance());

		SolarSmithingRecipe structureFrame = smithing.stream()
				.filter(r -> r.m_8043_().m_41720_() == ModBlocks.structure_frame.get().m_5456_()).findFirst().orElseThrow();
		// Ingredient 0 is the heated structure frame. Ingredient 1 accepts the diamond hammer but
		// not an unrelated item such as the star container.
		assertTrue(structureFrame.m_7527_().get(0).test(new ItemStack(ModBlocks.heated_structure_frame.get())));
		assertTrue(structureFrame.m_7527_().get(1).test(new ItemStack(ModItems.diamod_hammer.get())));
		assertFalse(structureFrame.m_7527_().get(1).test(new ItemStack(ModItems.star_container.get())));
	}

	@Test
	void aPowerGeneratingRecipeSentToTheClientStillMatches() {
		ResourceLocation id = new ResourceLocation("solargenerators", "star_power");
		// The recipe comes from inline JSON rather than a generated file, so the JSON path of this
		// serializer is exercised directly.
		JsonObject json = JsonParser.parseString("{\"ingredients\": [{\"item\": \"solargenerators:star\"}], \"output\": {\"item\": \"minecraft:iron_ingot\"}}").getAsJsonObject();
		FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
		// The serializer builds a recipe from the JSON, writes it into buf, and then reads a
		// separate recipe back from the same buffer with the same id.
		SolarGeneratorRecipe.Serializer.INSTANCE.m_6178_(buf, SolarGeneratorRecipe.Serializer.INSTANCE.m_6729_(id, json));
		SolarGeneratorRecipe received = SolarGeneratorRecipe.Serializer.INSTANCE.m_8005_(id, buf);
		SimpleContainer input = new SimpleContainer(1);
		input.m_6836_(0, new ItemStack(ModItems.star.get()));
		// The copy read from the buffer still matches a one-slot container holding a star, so the
		// ingredient survives the round trip.
		assertTrue(received.m_5818_(input, level));
		// The output item also survives the buffer intact: it is the very item the JSON names.
		assertSame(Items.f_42416_, received.m_8043_().m_41720_());
	}

	@Test
	void generatedTagsHoldTheirEntries() {
		// Each of these eight blocks must be in strange_transform; the registry name is passed as
		// the message so a failure names the missing block.
		for (Block block : new Block[] {Blocks.f_50493_, Blocks.f_50069_, Blocks.f_50122_, Blocks.f_50228_,
				Blocks.f_50334_, Blocks.f_49992_, Blocks.f_49994_, Blocks.f_50440_}) {
			assertTrue(block.m_49966_().m_204336_(ModTags.Blocks.strange_transform), block.getRegistryName().toString());
		}
		assertFalse(Blocks.f_50080_.m_49966_().m_204336_(ModTags.Blocks.strange_transform));
		// The black hole is tagged so that it never breaks itself, while the generator carries no
		// such tag.
		assertTrue(ModBlocks.black_hole.get().m_49966_().m_204336_(ModTags.Blocks.black_hole_dont_break));
		assertFalse(ModBlocks.generator.get().m_49966_().m_204336_(ModTags.Blocks.black_hole_dont_break));
		for (var hammer : List.of(ModItems.hammer, ModItems.golden_hammer, ModItems.diamod_hammer)) {
			// All three hammers belong to the hammer item tag, which the smithing recipe above
			// relies on.
			assertTrue(new ItemStack(hammer.get()).m_204117_(ModTags.Items.hammer), hammer.getId().toString());
		}
	}

	@Test
	void eachBlockWithALootTableHasItsFile() {
		List<ResourceLocation> tables = new ArrayList<>();
		// The provider reports each table through the callback, and only the ids are kept.
		new ModBlockLootTables().accept((id, table) -> tables.add(id));
		assertEquals(23, tables.size());
		for (ResourceLocation id : tables) {
			// An id ns:path maps to /data/ns/loot_tables/path.json.
			String file = "/data/" + id.m_135827_() + "/loot_tables/" + id.m_135815_() + ".json";
			// The leading slash makes getResource look from the classpath root rather than from
			// this test class's package.
			assertNotNull(getClass().getResource(file), file);
		}
	}
}
