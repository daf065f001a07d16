/*
 * Carries a heat accumulator's heat value and position to the client, which sets it on the
 * HeatAccumulatorUnitEntity at pos; no menu is updated.
 */
package dortarex.solargenerators.network;

import dortarex.solargenerators.blocks.entities.HeatAccumulatorUnitEntity;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class HeatSyncS2CPacket {
    private final int heat;
    private final BlockPos pos;
    public HeatSyncS2CPacket(int heat, BlockPos pos) {
        this.heat = heat;
        this.pos = pos;
    }
    /**
     * Heat is read before the position to match the write order in toBytes.
     */
    public HeatSyncS2CPacket(FriendlyByteBuf buf) {
        this.heat = buf.readInt();
        this.pos = buf.m_130135_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(heat);
        buf.m_130064_(pos);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {

            BlockEntity blockEntity = Minecraft.m_91087_().f_91073_.m_7702_(pos);

            // Any other entity type at pos, or none, leaves the heat unchanged.
            if(blockEntity instanceof HeatAccumulatorUnitEntity) {
                ((HeatAccumulatorUnitEntity) blockEntity).setHeat(heat);
            }
        });
        // True is returned no matter what the queued task finds.
        return true;
    }
}
