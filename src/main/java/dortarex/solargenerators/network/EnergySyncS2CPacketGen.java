/*
 * Syncs a solar generator's stored energy to the client by writing the int and block position,
 * reading them back in the same order, and setting the value on the SolarGeneratorBlockEntity at
 * that position.
 */
package dortarex.solargenerators.network;

import dortarex.solargenerators.blocks.entities.SolarGeneratorBlockEntity;
import dortarex.solargenerators.screen.SolarGeneratorMenu;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class EnergySyncS2CPacketGen {
    private final int energy;
    private final BlockPos pos;
    public EnergySyncS2CPacketGen(int energy, BlockPos pos) {
        this.energy = energy;
        this.pos = pos;
    }

    public EnergySyncS2CPacketGen(FriendlyByteBuf buf) {
        this.energy = buf.readInt();
        this.pos = buf.m_130135_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(energy);
        buf.m_130064_(pos);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {

            BlockEntity blockEntity = Minecraft.m_91087_().f_91073_.m_7702_(pos);

            if(blockEntity instanceof SolarGeneratorBlockEntity) {
                ((SolarGeneratorBlockEntity) blockEntity).setEnergyLevel(energy);

                // This branch runs only when the client's f_36096_ is a SolarGeneratorMenu whose
                // block entity's m_58899_ equals pos; a menu for another generator skips it.
                if (Minecraft.m_91087_().f_91074_.f_36096_ instanceof SolarGeneratorMenu menu
                        && menu.getBlockEntity().m_58899_().equals(pos)) {
                    ((SolarGeneratorBlockEntity) blockEntity).setEnergyLevel(energy);
                }
            }
        });
        // The result is true whether or not the queued update finds a generator at pos.
        return true;
    }
}
