// Stand-in for Forge 1.18.2's net.minecraftforge.energy.CapabilityEnergy: only what the mod calls.
package net.minecraftforge.energy;

import net.minecraftforge.common.capabilities.Capability;

public class CapabilityEnergy {
    public static final Capability<IEnergyStorage> ENERGY = new Capability<>("forge:energy");
}
