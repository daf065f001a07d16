/*
 * Sends a black hole's range, factor and count from server to client, where handle copies them
 * onto the BlackHoleEntity at pos through setValues. The buf constructor must read fields in the
 * order toBytes writes them.
 */
package dortarex.solargenerators.network;

import dortarex.solargenerators.blocks.entities.BlackHoleEntity;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class BlackHoleSyncS2CPacket {
    private final int range;
    private final double factor;
    private final int count;
    private final BlockPos pos;
    public BlackHoleSyncS2CPacket(int range, double factor, int count, BlockPos pos) {
        this.range = range;
        this.factor = factor;
        this.count = count;
        this.pos = pos;
    }
    /**
     * Reads int, double, int, then the position, mirroring toBytes; any mismatch shifts every
     * later value.
     */
    public BlackHoleSyncS2CPacket(FriendlyByteBuf buf) {
        this.range = buf.readInt();
        this.factor = buf.readDouble();
        this.count = buf.readInt();
        this.pos = buf.m_130135_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(range);
        buf.writeDouble(factor);
        buf.writeInt(count);
        buf.m_130064_(pos);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {

            BlockEntity blockEntity = Minecraft.m_91087_().f_91073_.m_7702_(pos);

            // A null lookup result or another entity type at pos fails this check, and the values
            // are dropped.
            if(blockEntity instanceof BlackHoleEntity) {
                ((BlackHoleEntity) blockEntity).setValues(range, factor, count);

            }
        });
        return true;
    }
}
