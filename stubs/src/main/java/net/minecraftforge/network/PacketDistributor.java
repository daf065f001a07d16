// Stand-in for Forge 1.18.2's net.minecraftforge.network.PacketDistributor: only what the mod calls.
package net.minecraftforge.network;

import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.server.level.ServerPlayer;

/** Who a message goes to: one player, or all players. */
public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>();

    private PacketDistributor() {
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(this == PLAYER ? (ServerPlayer) input.get() : null);
    }

    public PacketTarget noArg() {
        return new PacketTarget(null);
    }

    public static class PacketTarget {
        @Nullable
        private final ServerPlayer player;

        private PacketTarget(@Nullable ServerPlayer player) {
            this.player = player;
        }

        /** The one player this goes to; null for all players. */
        @Nullable
        public ServerPlayer player() {
            return player;
        }
    }
}
