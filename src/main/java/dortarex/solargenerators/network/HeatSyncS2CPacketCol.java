/*
 * Syncs a star collapser's heat level to the client: an int and a position are serialized, and
 * handle calls setHeatLevel on the StarCollapserEntity at pos from the game thread.
 */
package dortarex.solargenerators.network;

import dortarex.solargenerators.blocks.entities.StarCollapserEntity;
import dortarex.solargenerators.screen.StarCollapserMenu;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class HeatSyncS2CPacketCol {
    private final int heat;
    private final BlockPos pos;
    public HeatSyncS2CPacketCol(int heat, BlockPos pos) {
        this.heat = heat;
        this.pos = pos;
    }
    /**
     * Decoding order, heat then position, must track toBytes exactly.
     */
    public HeatSyncS2CPacketCol(FriendlyByteBuf buf) {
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

            // Skipped entirely when pos holds no StarCollapserEntity, for example after the block
            // is removed.
            if(blockEntity instanceof StarCollapserEntity) {
                ((StarCollapserEntity) blockEntity).setHeatLevel(heat);

                // This inner test also requires the client's f_36096_ to be a StarCollapserMenu
                // whose block entity's m_58899_ matches pos.
                if (Minecraft.m_91087_().f_91074_.f_36096_ instanceof StarCollapserMenu menu
                        && menu.getBlockEntity().m_58899_().equals(pos)) {
                    ((StarCollapserEntity) blockEntity).setHeatLevel(heat);
                }
            }
        });
        return true;
    }
}
