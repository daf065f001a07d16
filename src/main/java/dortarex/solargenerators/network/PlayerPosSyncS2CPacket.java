package dortarex.solargenerators.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sends the pull a black hole put on a player, so the client adds it to that player's motion.
 */
public class PlayerPosSyncS2CPacket {
    private final double x;
    private final double y;
    private final double z;
    private final UUID uuid;
    public PlayerPosSyncS2CPacket(double x, double y, double z, UUID uuid) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.uuid = uuid;
    }

    /**
     * Reads the three doubles and then the id, in the order toBytes writes them.
     */
    public PlayerPosSyncS2CPacket(FriendlyByteBuf buf) {
        this.x = buf.readDouble();
        this.y = buf.readDouble();
        this.z = buf.readDouble();
        this.uuid = buf.m_130259_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
        buf.m_130077_(uuid);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // Every client gets the packet; only the one whose own player has this id moves.
            Player player = Minecraft.m_91087_().f_91074_;
            if (player.m_142081_().equals(uuid)) {
                player.m_20256_(player.m_20184_().m_82520_(x, y, z));
            }
        });
        return true;
    }
}
