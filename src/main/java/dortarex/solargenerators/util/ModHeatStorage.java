/*
 * Reuses the energy counter of Forge's EnergyStorage as a heat store. extractHeat and receiveHeat
 * delegate to the energy transfer methods and call m_6596_ on the owning block entity on
 * non-simulated calls. They call onHeatChanged only when a non-simulated call moves a nonzero
 * amount.
 */
package dortarex.solargenerators.util;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.energy.EnergyStorage;

public abstract class ModHeatStorage extends EnergyStorage {

	private final BlockEntity entity;
	
	public ModHeatStorage(BlockEntity entity, int capacity, int maxTransfer) {
		super(capacity, maxTransfer);
		this.entity = entity;
	}

	public int extractHeat(int maxExtract, boolean simulate) {
		if (!simulate) {
			this.entity.m_6596_();
		}
		int extracted = super.extractEnergy(maxExtract, simulate);
		if (extracted != 0 && !simulate) {
			this.onHeatChanged();
		}
		return extracted;
	}
	
	public int receiveHeat(int maxReceive, boolean simulate) {
		if (!simulate) {
			this.entity.m_6596_();
		}
		int recieved = super.receiveEnergy(maxReceive, simulate);
		if (recieved != 0 && !simulate) {
			this.onHeatChanged();
		}
		return recieved;
	}

	/**
	 * Writes the stored value directly, so it skips the capacity check, m_6596_ and onHeatChanged.
	 */
	public int setHeat(int heat) {
		this.energy = heat;
		return this.energy;
	}

	public abstract void onHeatChanged();
}
