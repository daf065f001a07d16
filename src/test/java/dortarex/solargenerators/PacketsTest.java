/*
 * Checks that each server-to-client sync packet, sent through ModMessages.sendToClients, lands on
 * the client level's block entity at the packet's position and, for the collapsers, pump and fluid
 * storage, on the menu open for that position. The second test covers packets whose position holds
 * another machine or nothing, and a player packet for an unknown UUID, which must change nothing.
 * Each assertion directly follows its send, so the tests depend on delivery completing within the
 * call.
 */
package dortarex.solargenerators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dortarex.solargenerators.blocks.blackholestorage.BlackHoleEnergyStorageEntity;
import dortarex.solargenerators.blocks.blackholestorage.BlackHoleFluidStorageEntity;
import dortarex.solargenerators.blocks.entities.AdvancedStarCollapserEntity;
import dortarex.solargenerators.blocks.entities.HeatAccumulatorUnitEntity;
import dortarex.solargenerators.blocks.entities.PumpBlockEntity;
import dortarex.solargenerators.blocks.entities.RecyclerEntity;
import dortarex.solargenerators.blocks.entities.SolarGeneratorBlockEntity;
import dortarex.solargenerators.blocks.entities.StarCollapserEntity;
import dortarex.solargenerators.network.BlackHoleSyncS2CPacket;
import dortarex.solargenerators.network.EnergySyncS2CPacketCol;
import dortarex.solargenerators.network.EnergySyncS2CPacketGen;
import dortarex.solargenerators.network.EnergySyncS2CPacketRec;
import dortarex.solargenerators.network.EnergySyncS2CPacketStorage;
import dortarex.solargenerators.network.FluidSyncS2CPacketCol;
import dortarex.solargenerators.network.FluidSyncS2CPacketPump;
import dortarex.solargenerators.network.FluidSyncS2CPacketStorage;
import dortarex.solargenerators.network.HeatSyncS2CPacket;
import dortarex.solargenerators.network.HeatSyncS2CPacketCol;
import dortarex.solargenerators.network.PlayerPosSyncS2CPacket;
import dortarex.solargenerators.network.advCollapser.EnergySyncS2CPacketAdvCol;
import dortarex.solargenerators.network.advCollapser.FluidSyncS2CPacketAdvCol;
import dortarex.solargenerators.network.advCollapser.HeatSyncS2CPacketAdvCol;
import dortarex.solargenerators.screen.AdvancedStarCollapserMenu;
import dortarex.solargenerators.screen.BlackHoleFluidStorageMenu;
import dortarex.solargenerators.screen.PumpBlockMenu;
import dortarex.solargenerators.screen.StarCollapserMenu;
import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModMessages;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidStack;
import org.junit.jupiter.api.Test;

/** The sync packets, sent through ModMessages, reach the client's block entity and, where they say so, its open menu. */
class PacketsTest extends GameTest {
	/**
	 * No two of these positions are adjacent, so a machine feeding or reacting to neighbours
	 * cannot disturb another machine's values.
	 */
	private final BlockPos gen = new BlockPos(0, 64, 3), heat = new BlockPos(0, 64, -3), col = new BlockPos(3, 64, 0),
			adv = new BlockPos(-3, 64, 0), rec = new BlockPos(3, 64, 3), pump = new BlockPos(-3, 64, 3),
			tank = new BlockPos(3, 64, -3), battery = new BlockPos(-3, 64, -3), hole = new BlockPos(8, 64, 8);

	@Test
	void everySyncPacketReachesTheClient() {
		place(gen, ModBlocks.generator.get());
		place(heat, ModBlocks.heat_accumulator_unit.get());
		place(col, ModBlocks.star_collapser.get());
		place(adv, ModBlocks.advanced_star_collapser.get());
		place(rec, ModBlocks.recycler.get());
		place(pump, ModBlocks.pump_block.get());
		place(tank, ModBlocks.black_hole_fluid_storage.get());
		place(battery, ModBlocks.black_hole_energy_storage.get());
		place(hole, ModBlocks.black_hole.get());

		// The stored energy is read back from the client level's entity, not the server's, so this
		// proves the packet crossed over.
		ModMessages.sendToClients(new EnergySyncS2CPacketGen(4321, gen));
		assertEquals(4321, this.<SolarGeneratorBlockEntity>client(gen).getEnergyStorage().getEnergyStored());
		ModMessages.sendToClients(new HeatSyncS2CPacket(250, heat));
		assertEquals(250, this.<HeatAccumulatorUnitEntity>client(heat).getHeat());
		ModMessages.sendToClients(new EnergySyncS2CPacketRec(900, rec));
		assertEquals(900, this.<RecyclerEntity>client(rec).getEnergyStorage().getEnergyStored());
		ModMessages.sendToClients(new EnergySyncS2CPacketStorage(123_456, battery));
		assertEquals(123_456, this.<BlackHoleEnergyStorageEntity>client(battery).getEnergy());

		// The three values are read back from the tag the client block entity returns, under the
		// range, factor and count keys.
		ModMessages.sendToClients(new BlackHoleSyncS2CPacket(9, 0.75, 5, hole));
		CompoundTag values = client(hole).m_5995_();
		assertEquals(9, values.m_128451_("solargenerators.range"));
		assertEquals(0.75, values.m_128459_("solargenerators.factor"));
		assertEquals(5, values.m_128451_("solargenerators.count"));

		// The pull reaches the client's own player, whose motion grows by it.
		Vec3 before = mc.f_91074_.m_20184_();
		// The packet carries the local player's UUID, so the handler finds this player and adds
		// the vector to its motion rather than replacing it.
		ModMessages.sendToClients(new PlayerPosSyncS2CPacket(0.5, 0.25, -0.5, mc.f_91074_.m_142081_()));
		assertEquals(before.m_82520_(0.5, 0.25, -0.5), mc.f_91074_.m_20184_());

		// The collapsers' packets while their screen is open; the fluid also reaches the menu.
		use(col);
		ModMessages.sendToClients(new EnergySyncS2CPacketCol(1500, col));
		ModMessages.sendToClients(new HeatSyncS2CPacketCol(60, col));
		ModMessages.sendToClients(new FluidSyncS2CPacketCol(water(2500), col));
		StarCollapserEntity collapser = client(col);
		assertEquals(1500, collapser.getEnergyStorage().getEnergyStored());
		assertEquals(60, collapser.getHeatStorage().getEnergyStored());
		assertEquals(2500, collapser.getFluid().getAmount());
		// The cast fails if the open container is not a StarCollapserMenu, so this also checks
		// that use(col) opened the right screen.
		assertEquals(2500, ((StarCollapserMenu) mc.f_91074_.f_36096_).getFluid().getAmount());

		// Opening the advanced collapser replaces the star collapser's menu as the open container.
		use(adv);
		ModMessages.sendToClients(new EnergySyncS2CPacketAdvCol(1700, adv));
		ModMessages.sendToClients(new HeatSyncS2CPacketAdvCol(70, adv));
		ModMessages.sendToClients(new FluidSyncS2CPacketAdvCol(water(3500), adv));
		AdvancedStarCollapserEntity advanced = client(adv);
		assertEquals(1700, advanced.getEnergyStorage().getEnergyStored());
		assertEquals(70, advanced.getHeatStorage().getEnergyStored());
		assertEquals(3500, advanced.getFluid().getAmount());
		assertEquals(3500, ((AdvancedStarCollapserMenu) mc.f_91074_.f_36096_).getFluid().getAmount());

		// The pump and fluid storage each get one fluid packet, and each result is checked on the
		// entity and on the freshly opened menu.
		use(pump);
		ModMessages.sendToClients(new FluidSyncS2CPacketPump(water(4500), pump));
		assertEquals(4500, this.<PumpBlockEntity>client(pump).getFluid().getAmount());
		assertEquals(4500, ((PumpBlockMenu) mc.f_91074_.f_36096_).getFluid().getAmount());

		use(tank);
		ModMessages.sendToClients(new FluidSyncS2CPacketStorage(water(5500), tank));
		assertEquals(5500, this.<BlackHoleFluidStorageEntity>client(tank).getFluid().getAmount());
		assertEquals(5500, ((BlackHoleFluidStorageMenu) mc.f_91074_.f_36096_).getFluid().getAmount());
	}

	@Test
	void packetsForOtherMachinesOrPlayersChangeNothingHere() {
		// Two blocks along z from col, so the two collapsers are separate machines with separate
		// tanks.
		BlockPos other = col.m_142082_(0, 0, 2);
		place(col, ModBlocks.star_collapser.get());
		place(other, ModBlocks.star_collapser.get());
		place(pump, ModBlocks.pump_block.get());
		use(col);
		StarCollapserMenu menu = (StarCollapserMenu) mc.f_91074_.f_36096_;

		// Another collapser's fluid reaches that collapser but not the menu open on this one.
		ModMessages.sendToClients(new FluidSyncS2CPacketCol(water(8000), other));
		assertEquals(8000, this.<StarCollapserEntity>client(other).getFluid().getAmount());
		// The menu stays empty although the other collapser filled, so the handler must match the
		// menu to the packet's position before writing to it.
		assertTrue(menu.getFluid().isEmpty());

		// A packet for a position that holds another machine, or nothing, is dropped.
		ModMessages.sendToClients(new FluidSyncS2CPacketCol(water(8000), pump));
		ModMessages.sendToClients(new EnergySyncS2CPacketCol(8000, hole));
		assertTrue(this.<PumpBlockEntity>client(pump).getFluid().isEmpty());

		// Another player's pull moves nobody here.
		Vec3 before = mc.f_91074_.m_20184_();
		// A random UUID matches no player on this client, so the local player's motion must stay
		// exactly as it was.
		ModMessages.sendToClients(new PlayerPosSyncS2CPacket(1, 1, 1, UUID.randomUUID()));
		assertEquals(before, mc.f_91074_.m_20184_());
	}

	@SuppressWarnings("unchecked")
	private <T extends BlockEntity> T client(BlockPos pos) {
		return (T) mc.f_91073_.m_7702_(pos);
	}

	/**
	 * Amounts are in millibuckets, so water(2500) is two and a half buckets.
	 */
	private static FluidStack water(int mb) {
		return new FluidStack(Fluids.f_76193_, mb);
	}
}
