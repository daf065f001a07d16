/*
 * Mirrors a black hole energy storage's energy on the client: the packet serializes an int and a
 * position, and handle calls setEnergy on the BlackHoleEnergyStorageEntity at that position once
 * the game thread runs the queued task.
 */
package dortarex.solargenerators.network;

import dortarex.solargenerators.blocks.blackholestorage.BlackHoleEnergyStorageEntity;
import dortarex.solargenerators.screen.BlackHoleEnergyStorageMenu;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class EnergySyncS2CPacketStorage {
    private final int energy;
    private final BlockPos pos;
    public EnergySyncS2CPacketStorage(int energy, BlockPos pos) {
        this.energy = energy;
        this.pos = pos;
    }

    public EnergySyncS2CPacketStorage(FriendlyByteBuf buf) {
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

            // When pos holds no BlackHoleEnergyStorageEntity, including a null result, the update
            // is skipped silently.
            if(blockEntity instanceof BlackHoleEnergyStorageEntity) {
                ((BlackHoleEnergyStorageEntity) blockEntity).setEnergy(energy);

                // This second check only passes when the client's f_36096_ is a
                // BlackHoleEnergyStorageMenu whose entity sits at pos, so menus for other blocks
                // are unaffected.
                if (Minecraft.m_91087_().f_91074_.f_36096_ instanceof BlackHoleEnergyStorageMenu menu
                        && menu.getBlockEntity().m_58899_().equals(pos)) {
                    ((BlackHoleEnergyStorageEntity) blockEntity).setEnergy(energy);
                }
            }
        });
        return true;
    }
}
