/*
 * Owns the mod's single network channel and the static helpers that send messages on it. register
 * builds the channel, stores it in INSTANCE and binds each packet class to an id, a buffer-reading
 * constructor, a toBytes encoder and a handle consumer, all marked server-to-client. Every send
 * method goes through INSTANCE, so register has to run before any of them. Otherwise INSTANCE is
 * still null and they throw NullPointerException.
 */
package dortarex.solargenerators.setup;

import dortarex.solargenerators.network.BlackHoleSyncS2CPacket;
import dortarex.solargenerators.network.EnergySyncS2CPacketCol;
import dortarex.solargenerators.network.EnergySyncS2CPacketGen;
import dortarex.solargenerators.network.EnergySyncS2CPacketRec;
import dortarex.solargenerators.network.EnergySyncS2CPacketStorage;
import dortarex.solargenerators.network.FluidSyncS2CPacketCol;
import dortarex.solargenerators.network.FluidSyncS2CPacketPump;
import dortarex.solargenerators.network.FluidSyncS2CPacketStorage;
import dortarex.solargenerators.network.HeatSyncS2CPacket;
import dortarex.solargenerators.network.HeatSyncS2CPacketCol;
import dortarex.solargenerators.network.PlayerPosSyncS2CPacket;
import dortarex.solargenerators.network.advCollapser.EnergySyncS2CPacketAdvCol;
import dortarex.solargenerators.network.advCollapser.FluidSyncS2CPacketAdvCol;
import dortarex.solargenerators.network.advCollapser.HeatSyncS2CPacketAdvCol;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModMessages {
    /**
     * Stays null until register assigns it, and each send method reads it.
     */
    private static SimpleChannel INSTANCE;

    /**
     * Holds the next id to hand out. It is shared by every registration and never reset.
     */
    private static int packetId = 0;

    private static int id() {
        // Post-increment returns the current value and then advances it, so the first call yields
        // 0, the second 1, and so on.
        return packetId++;
    }

    /**
     * Must run exactly once. A second call would keep numbering from 14 and replace the channel
     * held in INSTANCE.
     */
    public static void register() {
        // Both sides find the channel by this name. Because both accepted-version checks return
        // true for any string, the 1.0 protocol version never causes a client or server to be
        // refused.
        SimpleChannel net = NetworkRegistry.ChannelBuilder.named(new ResourceLocation("solargenerators", "messages"))
                .networkProtocolVersion(() -> "1.0")
                .clientAcceptedVersions(s -> true)
                .serverAcceptedVersions(s -> true)
                .simpleChannel();

        // INSTANCE is assigned before the packets are added, but it refers to the same object that
        // is configured below, so the message set it ends up with is the same either way.
        INSTANCE = net;

        // Fourteen packets are registered in total, taking ids 0 to 13 in the order written.
        net.messageBuilder(EnergySyncS2CPacketGen.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(EnergySyncS2CPacketGen::new)
                .encoder(EnergySyncS2CPacketGen::toBytes)
                .consumer(EnergySyncS2CPacketGen::handle)
                .add();

        // Each builder names the class three ways: the constructor decodes from the buffer,
        // toBytes writes to it, and handle runs on receipt. toBytes and the constructor must write
        // and read fields in the same order.
        net.messageBuilder(HeatSyncS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(HeatSyncS2CPacket::new)
                .encoder(HeatSyncS2CPacket::toBytes)
                .consumer(HeatSyncS2CPacket::handle)
                .add();

        net.messageBuilder(EnergySyncS2CPacketCol.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(EnergySyncS2CPacketCol::new)
                .encoder(EnergySyncS2CPacketCol::toBytes)
                .consumer(EnergySyncS2CPacketCol::handle)
                .add();

        net.messageBuilder(FluidSyncS2CPacketCol.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(FluidSyncS2CPacketCol::new)
                .encoder(FluidSyncS2CPacketCol::toBytes)
                .consumer(FluidSyncS2CPacketCol::handle)
                .add();

        net.messageBuilder(HeatSyncS2CPacketCol.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(HeatSyncS2CPacketCol::new)
                .encoder(HeatSyncS2CPacketCol::toBytes)
                .consumer(HeatSyncS2CPacketCol::handle)
                .add();

        net.messageBuilder(FluidSyncS2CPacketPump.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(FluidSyncS2CPacketPump::new)
                .encoder(FluidSyncS2CPacketPump::toBytes)
                .consumer(FluidSyncS2CPacketPump::handle)
                .add();


        // The three advCollapser packets take ids 6 to 8. Because ids follow call order, both
        // sides must run this same sequence, and moving or inserting a block renumbers every
        // packet after it.
        net.messageBuilder(EnergySyncS2CPacketAdvCol.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(EnergySyncS2CPacketAdvCol::new)
                .encoder(EnergySyncS2CPacketAdvCol::toBytes)
                .consumer(EnergySyncS2CPacketAdvCol::handle)
                .add();

        net.messageBuilder(FluidSyncS2CPacketAdvCol.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(FluidSyncS2CPacketAdvCol::new)
                .encoder(FluidSyncS2CPacketAdvCol::toBytes)
                .consumer(FluidSyncS2CPacketAdvCol::handle)
                .add();

        net.messageBuilder(HeatSyncS2CPacketAdvCol.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(HeatSyncS2CPacketAdvCol::new)
                .encoder(HeatSyncS2CPacketAdvCol::toBytes)
                .consumer(HeatSyncS2CPacketAdvCol::handle)
                .add();


        net.messageBuilder(EnergySyncS2CPacketRec.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(EnergySyncS2CPacketRec::new)
                .encoder(EnergySyncS2CPacketRec::toBytes)
                .consumer(EnergySyncS2CPacketRec::handle)
                .add();

        net.messageBuilder(BlackHoleSyncS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(BlackHoleSyncS2CPacket::new)
                .encoder(BlackHoleSyncS2CPacket::toBytes)
                .consumer(BlackHoleSyncS2CPacket::handle)
                .add();

        net.messageBuilder(PlayerPosSyncS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(PlayerPosSyncS2CPacket::new)
                .encoder(PlayerPosSyncS2CPacket::toBytes)
                .consumer(PlayerPosSyncS2CPacket::handle)
                .add();

        // The two storage packets take the last ids, 12 and 13. A packet appended after them would
        // get 14 without shifting any other id.
        net.messageBuilder(FluidSyncS2CPacketStorage.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(FluidSyncS2CPacketStorage::new)
                .encoder(FluidSyncS2CPacketStorage::toBytes)
                .consumer(FluidSyncS2CPacketStorage::handle)
                .add();

        net.messageBuilder(EnergySyncS2CPacketStorage.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(EnergySyncS2CPacketStorage::new)
                .encoder(EnergySyncS2CPacketStorage::toBytes)
                .consumer(EnergySyncS2CPacketStorage::handle)
                .add();
    }

    /**
     * MSG is unconstrained, so the compiler accepts any object here; only classes registered above
     * have an id to be encoded with.
     */
    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        // The supplier yields the given player, so only that player's connection receives the
        // message.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    public static <MSG> void sendToClients(MSG message) {
        // ALL with noArg sends the message to every connected player at once.
        INSTANCE.send(PacketDistributor.ALL.noArg(), message);
    }
}
