/*
 * Checks that the launcher loaded the mod the way Forge would: every entry of each deferred
 * register is the same object its registry holds, each group reaches a minimum size, the four
 * recipe types and serializers exist under their ids, the network channel has its message count,
 * and every menu type gets a screen from MenuScreens.
 */
package dortarex.solargenerators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import dortarex.solargenerators.setup.Registration;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

/** The start: the launcher loads the mod as Forge does. */
class LoadTest extends GameTest {

	@Test
	void everyRegisteredEntryIsInItsRegistry() {
		// The last argument is a lower bound, so new entries do not break these lines; only
		// missing or mismatched ones do.
		assertRegistered(Registration.BLOCKS, ForgeRegistries.BLOCKS, 27);
		assertRegistered(Registration.ITEMS, ForgeRegistries.ITEMS, 27);
		assertRegistered(Registration.BLOCK_ENTITIES, ForgeRegistries.BLOCK_ENTITIES, 12);
		assertRegistered(Registration.MENUS, ForgeRegistries.CONTAINERS, 10);
		// An exact count, unlike the register checks above: a fifth serializer fails this line.
		assertEquals(4, ForgeRegistries.RECIPE_SERIALIZERS.getValues().size());
		for (String type : new String[] {"power_generating", "solar_gen_recycling", "solar_gen_smithing", "solar_star_gen"}) {
			// The one-argument ResourceLocation takes the "minecraft" namespace, so recipe types
			// are looked up by bare name while serializers use the mod's namespace.
			assertNotNull(Registry.f_122864_.get(new ResourceLocation(type)), type);
			assertNotNull(ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(SolarGenerators.MOD_ID, type)), type);
		}
		// Exactly 14 messages must be registered on the channel.
		assertEquals(14, SimpleChannel.registeredCount());
		for (MenuType<?> type : ForgeRegistries.CONTAINERS.getValues()) {
			// Only the player's inventory is given; the screen factory must still return a screen
			// for every menu type, and the failure message names the type.
			assertNotNull(MenuScreens.create(type, null, player.m_150109_(), null), type.getRegistryName().toString());
		}
	}

	private static <T> void assertRegistered(DeferredRegister<T> register, IForgeRegistry<T> registry, int atLeast) {
		int count = 0;
		for (RegistryObject<T> entry : register.getEntries()) {
			// assertSame requires the identical object, not an equal one, and names the entry's id
			// on failure.
			assertSame(entry.get(), registry.getValue(entry.getId()), entry.getId().toString());
			count++;
		}
		// Counts entries as they are checked, so a register with too few entries fails with its
		// actual count in the message.
		assertEquals(true, count >= atLeast, "only " + count + " entries");
	}
}
