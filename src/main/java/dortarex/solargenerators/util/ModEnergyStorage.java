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
		// This runs before the transfer, even when nothing moves, but not when simulating.
		if (!simulate) {
			this.entity.m_6596_();
		}
		int extracted = super.extractEnergy(maxExtract, simulate);
		// The listener fires on any nonzero result of a real transfer.
		if (extracted != 0 && !simulate) {
			this.onEnergyChanged();
		}
		return extracted;
	}
	
	@Override
	public int receiveEnergy(int maxReceive, boolean simulate) {
		if (!simulate) {
			this.entity.m_6596_();
		}
		int recieved = super.receiveEnergy(maxReceive, simulate);
		if (recieved != 0 && !simulate) {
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
