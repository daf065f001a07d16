// Stand-in for Forge 1.18.2's net.minecraftforge.network.simple.SimpleChannel: only what the mod calls.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** A loopback to the integrated client: each message is encoded, decoded and handled at once. */
public class SimpleChannel {
    private static int registeredCount;

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    private record Message<M>(NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
    }

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    /** For the launcher: message types registered on all channels. */
    public static int registeredCount() {
        return registeredCount;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, index, direction);
    }

    /** Server to client: delivered when the target is all players or the client's own server player. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Minecraft mc = Minecraft.m_91087_();
        ServerPlayer player = mc.getServerPlayer();
        if (mc.f_91074_ == null || mc.f_91073_ == null || player == null) return;
        // Forge would deliver a message to the other player; this loopback only reaches the
        // client's own player, so a message aimed at anyone else is dropped.
        if (target.player() != null && target.player() != player) return;
        deliver(message, NetworkDirection.PLAY_TO_CLIENT);
    }

    public <M> void sendToServer(M message) {
        if (Minecraft.m_91087_().getServerPlayer() != null) deliver(message, NetworkDirection.PLAY_TO_SERVER);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction) {
        Message<M> registration = (Message<M>) messages.get(message.getClass());
        if (registration == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
        // As Forge, a message registered for one direction is dropped when it arrives the other way.
        if (registration.direction != direction) return;
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        registration.encoder.accept(message, buf);
        M received = registration.decoder.apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context();
        // In Forge the handler runs later, on the receiving side's network thread; here it runs at
        // once, on the sender's thread, before send or sendToServer returns.
        registration.consumer.accept(received, () -> context);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        /**
         * The index is ignored here. Messages are looked up by class, so two messages registered
         * with the same index do not clash.
         */
        private MessageBuilder(SimpleChannel channel, Class<M> type, int index, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumer(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            channel.messages.put(type, new Message<>(direction, encoder, decoder, consumer));
            registeredCount++;
        }
    }
}
