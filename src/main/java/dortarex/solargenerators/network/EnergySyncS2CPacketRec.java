/*
 * Carries a recycler's energy level and position to the client, where handle writes the value into
 * the RecyclerEntity at that position on the game thread.
 */
package dortarex.solargenerators.network;

import dortarex.solargenerators.blocks.entities.RecyclerEntity;
import dortarex.solargenerators.screen.RecyclerMenu;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class EnergySyncS2CPacketRec {
    private final int energy;
    private final BlockPos pos;
    public EnergySyncS2CPacketRec(int energy, BlockPos pos) {
        this.energy = energy;
        this.pos = pos;
    }

    /**
     * Fields are read in the order toBytes writes them, energy first and position second;
     * reordering one side corrupts both values.
     */
    public EnergySyncS2CPacketRec(FriendlyByteBuf buf) {
        this.energy = buf.readInt();
        this.pos = buf.m_130135_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(energy);
        buf.m_130064_(pos);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Queued so the entity lookup happens on the game thread.
        context.enqueueWork(() -> {

            BlockEntity blockEntity = Minecraft.m_91087_().f_91073_.m_7702_(pos);

            // A missing or non-recycler entity at pos, such as after the block is broken, leaves
            // the client state unchanged.
            if(blockEntity instanceof RecyclerEntity) {
                ((RecyclerEntity) blockEntity).setEnergyLevel(energy);

                if (Minecraft.m_91087_().f_91074_.f_36096_ instanceof RecyclerMenu menu
                        && menu.getBlockEntity().m_58899_().equals(pos)) {
                    ((RecyclerEntity) blockEntity).setEnergyLevel(energy);
                }
            }
        });
        return true;
    }
}
