/*
 * Drives the solar generator multiblock through the server level and the client interaction path.
 * buildFrame lays two 3x3 frame layers and four pillars around a generator position, through a
 * placer that either places blocks by hand or directly. star builds star items whose tag carries
 * charge, capacity, per-tick rate and type. openAndInsert opens the generator menu and shift-moves
 * stacks into it. Tests then tick the level and read the generator block entity, its menu slots
 * and neighbouring storages. They check frame recognition, burn and transfer rates, upgrades,
 * drops on removal, and that a broken frame stops generation.
 */
package dortarex.solargenerators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dortarex.solargenerators.blocks.GenFrameBaseBlock;
import dortarex.solargenerators.blocks.GenFrameCornerBlock;
import dortarex.solargenerators.blocks.GenFramePillarBlock;
import dortarex.solargenerators.blocks.SolarGeneratorTier1;
import dortarex.solargenerators.blocks.blackholestorage.BlackHoleEnergyStorageEntity;
import dortarex.solargenerators.blocks.entities.GenFrameBaseBlockEntity;
import dortarex.solargenerators.blocks.entities.SolarGeneratorBlockEntity;
import dortarex.solargenerators.screen.SolarGeneratorMenu;
import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModItems;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;
import org.junit.jupiter.api.Test;

/** The solar generator multiblock makes power. */
class GeneratorTest extends GameTest {
	/**
	 * The generator's position is fixed, so the whole frame spans x 2..4, y 63..65 and z -1..1.
	 */
	private final BlockPos gen = new BlockPos(3, 64, 0);

	/** The generator between two 3x3 frame layers, with pillars on the diagonals of its own layer. */
	static void buildFrame(BlockPos gen, BiConsumer<BlockPos, Block> placer) {
		// The layers run bottom to top, so the placer gets the lower layer first and the generator
		// itself last.
		for (int dy = -1; dy <= 1; dy++) {
			for (int dx = -1; dx <= 1; dx++) {
				for (int dz = -1; dz <= 1; dz++) {
					boolean centre = dx == 0 && dz == 0, side = dx == 0 || dz == 0;
					// In the generator's own layer, the centre and the four edge middles stay
					// empty; the centre is filled by the generator afterwards.
					if (dy == 0 && side) {
						continue;
					}
					// The top and bottom layers get a base in the centre, pillars on the four edge
					// middles and corner blocks on the four corners. The middle layer gets pillars
					// on its four diagonals. That makes 9 + 9 + 4 = 22 frame blocks.
					Block block = dy == 0 || (side && !centre) ? ModBlocks.gen_frame_pillar_block.get()
							: centre ? ModBlocks.gen_frame_base_block.get() : ModBlocks.gen_frame_corner_block.get();
					placer.accept(gen.m_142082_(dx, dy, dz), block);
				}
			}
		}
		placer.accept(gen, ModBlocks.generator.get());
	}

	static ItemStack star(int type, long charge, int feTick) {
		ItemStack star = new ItemStack(ModItems.star.get());
		CompoundTag tag = star.m_41784_();
		tag.m_128356_("solargenerators.energie", charge);
		// The capacity is always 100000, so only the charge, the feTick rate and the type vary
		// between stars.
		tag.m_128356_("solargenerators.max_energie", 100000L);
		tag.m_128405_("solargenerators.feTick", feTick);
		tag.m_128405_("solargenerators.name", type);
		return star;
	}

	static long charge(ItemStack star) {
		return star.m_41784_().m_128454_("solargenerators.energie");
	}

	private void placeByHand(BlockPos pos, Block block) {
		hold(new ItemStack(block.m_5456_()));
		use(pos);
		// The position goes in the failure message, so a block that did not land names its spot.
		assertSame(block, level.m_8055_(pos).m_60734_(), pos.toString());
	}

	/** Right-click with an empty hand, then shift-click each stack from the hotbar into the generator. */
	private SolarGeneratorMenu openAndInsert(ItemStack... stacks) {
		// With an empty hand the use opens the menu instead of placing a block.
		hold(ItemStack.f_41583_);
		use(gen);
		SolarGeneratorMenu menu = assertInstanceOf(SolarGeneratorMenu.class, player.f_36096_);
		for (int i = 0; i < stacks.length; i++) {
			// Stacks go from hotbar slot 1 onward, which leaves the held empty stack in place.
			// Menu slot 31 + k mirrors hotbar slot k, so each shift-move takes the stack just put
			// down.
			player.m_150109_().m_6836_(i + 1, stacks[i]);
			menu.m_7648_(player, 31 + i + 1);
		}
		return menu;
	}

	private SolarGeneratorBlockEntity generator() {
		return (SolarGeneratorBlockEntity) level.m_7702_(gen);
	}

	@Test
	void builtGeneratorBurnsItsStarIntoANeighbouringStorage() {
		buildFrame(gen, this::placeByHand);
		// The storage sits beside the generator, and that neighbour receives the generator's
		// buffered energy.
		placeByHand(gen.m_142126_(), ModBlocks.black_hole_energy_storage.get());
		// One tick lets the generator recognise the finished frame and set BUILD.
		tick(1);
		assertTrue(level.m_8055_(gen).m_61143_(SolarGeneratorTier1.BUILD));
		BlockState base = level.m_8055_(gen.m_7494_()), pillar = level.m_8055_(gen.m_142126_().m_142127_()), corner = level.m_8055_(gen.m_7495_().m_142125_().m_142128_());
		assertEquals(true, base.m_61143_(GenFrameBaseBlock.BUILD));
		assertEquals(2, base.m_61143_(GenFrameBaseBlock.HEIGHT));
		assertEquals(List.of(1, 2, 0), List.of(pillar.m_61143_(GenFramePillarBlock.HEIGHT), pillar.m_61143_(GenFramePillarBlock.XCORD), pillar.m_61143_(GenFramePillarBlock.ZCORD)));
		assertEquals(List.of(0, 0, 2), List.of(corner.m_61143_(GenFrameCornerBlock.HEIGHT), corner.m_61143_(GenFrameCornerBlock.XCORD), corner.m_61143_(GenFrameCornerBlock.ZCORD)));
		// A chunk load reads the saved base before its block entity has a level.
		new GenFrameBaseBlockEntity(gen.m_7494_(), base).m_142466_(level.m_7702_(gen.m_7494_()).m_187482_());

		SolarGeneratorMenu menu = openAndInsert(star(0, 100000, 50));
		tick(4);
		// Each tick moves feTick from the star into the buffer, which passes it to the storage;
		// the burn takes another feTick from the star.
		assertEquals(200, ((BlackHoleEnergyStorageEntity) level.m_7702_(gen.m_142126_())).getEnergy());
		assertEquals(0, generator().getEnergyStorage().getEnergyStored());
		// Over four ticks at 50 per tick, 200 reaches the storage and 2 × 200 = 400 leaves the
		// star.
		assertEquals(100000 - 400, charge(menu.m_38853_(0).m_7993_()));
		assertEquals(1, level.m_8055_(gen).m_61143_(SolarGeneratorTier1.STAR));
	}

	@Test
	void upgradesGoToTheirSlotsAndSpeedUpTheBurn() {
		// Placed directly and with no storage beside it, so energy stays in the generator's
		// buffer.
		buildFrame(gen, this::place);
		tick(1);
		ItemStack dirt = new ItemStack(Blocks.f_50493_);
		SolarGeneratorMenu menu = openAndInsert(star(0, 100000, 50), new ItemStack(ModItems.upgrade_fail_safe.get()),
				new ItemStack(ModItems.upgrade_efficiency.get(), 2), new ItemStack(ModItems.upgrade_destable.get()), dirt);
		assertSame(ModItems.upgrade_fail_safe.get(), menu.m_38853_(1).m_7993_().m_41720_());
		assertEquals(2, menu.m_38853_(2).m_7993_().m_41613_());
		assertSame(ModItems.upgrade_destable.get(), menu.m_38853_(3).m_7993_().m_41720_());
		// The dirt stack still counts 1, because the shift-move left it in the hotbar.
		assertEquals(1, dirt.m_41613_(), "no generator slot takes dirt");

		tick(1);
		// Two efficiency upgrades: 50 * 3 into the buffer; the burn then takes 150 * (destable + 1).
		assertEquals(150, generator().getEnergyStorage().getEnergyStored());
		// The buffer receives 150, then the burn takes 150 × (1 + 1) = 300, so 450 leaves the
		// star.
		assertEquals(100000 - 450, charge(menu.m_38853_(0).m_7993_()));

		// A buffer that cannot take a full rate neither fills nor burns the star.
		generator().setEnergyLevel(1000000 - 149);
		tick(1);
		// The buffer has 149 free, one short of the 150 rate, so both the buffer and the star stay
		// unchanged.
		assertEquals(1000000 - 149, generator().getEnergyStorage().getEnergyStored());
		assertEquals(100000 - 450, charge(menu.m_38853_(0).m_7993_()));

		mc.f_91072_.m_105267_(gen);
		Map<Item, Integer> dropped = new HashMap<>();
		// Item entities within two blocks of the generator are summed per item. Upgrades, star and
		// generator item are expected there, and no dirt, since dirt never entered the menu.
		for (Entity e : level.m_45933_(null, new AABB(gen).m_82400_(2))) {
			if (e instanceof ItemEntity item) {
				dropped.merge(item.m_32055_().m_41720_(), item.m_32055_().m_41613_(), Integer::sum);
			}
		}
		assertEquals(Map.of(ModItems.star.get(), 1, ModItems.upgrade_fail_safe.get(), 1, ModItems.upgrade_efficiency.get(), 2,
				ModItems.upgrade_destable.get(), 1, ModBlocks.generator.get().m_5456_(), 1), dropped);
	}

	@Test
	void energyGoesBeyondAndThroughTheFrameBases() {
		buildFrame(gen, this::place);
		place(gen.m_6630_(2), ModBlocks.black_hole_energy_storage.get());
		place(gen.m_6625_(2), ModBlocks.black_hole_energy_storage.get());
		tick(1);
		// The storages sit two blocks above and below the generator, past the frame bases, and the
		// 30000 is split between them.
		generator().setEnergyLevel(30000);
		tick(1);
		int above = ((BlackHoleEnergyStorageEntity) level.m_7702_(gen.m_6630_(2))).getEnergy();
		int below = ((BlackHoleEnergyStorageEntity) level.m_7702_(gen.m_6625_(2))).getEnergy();
		int left = generator().getEnergyStorage().getEnergyStored();
		assertTrue(above > 0 && below > 0, above + " / " + below);
		// Nothing is lost: what left the generator equals what the two storages gained.
		assertEquals(30000, above + below + left);
		// Both frame bases hand out the generator's own storage.
		for (BlockPos base : new BlockPos[] {gen.m_7494_(), gen.m_7495_()}) {
			IEnergyStorage storage = level.m_7702_(base).getCapability(CapabilityEnergy.ENERGY, Direction.UP).orElse(null);
			// Each base pulls its 100 from the generator's own storage, so the generator drops by
			// 200 in all.
			assertEquals(100, storage.extractEnergy(100, false));
		}
		assertEquals(left - 200, generator().getEnergyStorage().getEnergyStored());
	}

	@Test
	void brokenFrameStopsTheGeneratorAndRefusesTheMenu() {
		buildFrame(gen, this::place);
		tick(1);
		SolarGeneratorMenu menu = openAndInsert(star(0, 100000, 50));
		player.m_6915_();
		tick(1);
		// This is a corner block of the lower layer, at offset (1, -1, 1) from the generator.
		mc.f_91072_.m_105267_(gen.m_142082_(1, -1, 1));
		tick(3);
		assertFalse(level.m_8055_(gen).m_61143_(SolarGeneratorTier1.BUILD));
		// Only the one tick before the break burned: 50 into the buffer and 50 for the burn, 100
		// in all. The buffer keeps its 50 since no storage is adjacent.
		assertEquals(100000 - 100, charge(menu.m_38853_(0).m_7993_()));
		assertEquals(50, generator().getEnergyStorage().getEnergyStored());

		hold(ItemStack.f_41583_);
		use(gen);
		assertFalse(player.f_36096_ instanceof SolarGeneratorMenu);
		// The refusal is reported as the last chat message, identified by its translation key.
		assertEquals("solargenerators.error.wrongbuild", ((TranslatableComponent) player.messages.get(player.messages.size() - 1)).m_131328_());
	}
}
