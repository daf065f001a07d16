package dortarex.solargenerators.util;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.energy.EnergyStorage;

public abstract class ModEnergyStorage extends EnergyStorage {

	private final BlockEntity entity;
	
	public ModEnergyStorage(BlockEntity entity, int capacity, int maxTransfer) {
		super(capacity, maxTransfer);
		this.entity = entity;
	}

	@Override
	public int extractEnergy(int maxExtract, boolean simulate) {
		// This runs before the transfer, even when simulating or when nothing moves.
		this.entity.m_6596_();
		int extracted = super.extractEnergy(maxExtract, simulate);
		// The listener fires on any nonzero result, including simulated transfers that leave
		// energy unchanged.
		if (extracted != 0) {
			this.onEnergyChanged();
		}
		return extracted;
	}
	
	@Override
	public int receiveEnergy(int maxReceive, boolean simulate) {
		this.entity.m_6596_();
		int recieved = super.receiveEnergy(maxReceive, simulate);
		if (recieved != 0) {
			this.onEnergyChanged();
		}
		return recieved;
	}

	/**
	 * Stores the value as given, with no capacity check and no onEnergyChanged call.
	 */
	public int setEnergy(int energy) {
		this.energy = energy;
		return this.energy;
	}

	public abstract void onEnergyChanged();
}
