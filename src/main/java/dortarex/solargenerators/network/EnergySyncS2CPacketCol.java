/*
 * Pushes a star collapser's energy level from server to client: toBytes writes the int and the
 * position, the buf constructor reads them back in that order, and handle applies the value to the
 * StarCollapserEntity found at pos.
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

public class EnergySyncS2CPacketCol {
    private final int energy;
    private final BlockPos pos;
    public EnergySyncS2CPacketCol(int energy, BlockPos pos) {
        this.energy = energy;
        this.pos = pos;
    }

    public EnergySyncS2CPacketCol(FriendlyByteBuf buf) {
        this.energy = buf.readInt();
        this.pos = buf.m_130135_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(energy);
        buf.m_130064_(pos);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Queued so that the client world is read on the game thread rather than on the network
        // thread that calls the handler.
        context.enqueueWork(() -> {

            BlockEntity blockEntity = Minecraft.m_91087_().f_91073_.m_7702_(pos);

            // If nothing or a different entity sits at pos, for example in an unloaded chunk, the
            // energy value is discarded.
            if(blockEntity instanceof StarCollapserEntity) {
                ((StarCollapserEntity) blockEntity).setEnergyLevel(energy);

                if (Minecraft.m_91087_().f_91074_.f_36096_ instanceof StarCollapserMenu menu
                        && menu.getBlockEntity().m_58899_().equals(pos)) {
                    ((StarCollapserEntity) blockEntity).setEnergyLevel(energy);
                }
            }
        });
        return true;
    }
}
