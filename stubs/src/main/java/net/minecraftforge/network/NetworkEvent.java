// Stand-in for Forge 1.18.2's net.minecraftforge.network.NetworkEvent: only what the mod calls.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;
import javax.annotation.Nullable;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    /** What a packet handler gets with its message. */
    public static class Context {
        private final NetworkDirection direction;
        @Nullable
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(NetworkDirection direction, @Nullable ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        /** The player who sent a PLAY_TO_SERVER message; null on the client. */
        @Nullable
        public ServerPlayer getSender() {
            return sender;
        }

        /** Forge hands the work to the receiving side's main thread; the stand-in has one thread, so it runs at once. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            work.run();
            return CompletableFuture.completedFuture(null);
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }
    }
}
