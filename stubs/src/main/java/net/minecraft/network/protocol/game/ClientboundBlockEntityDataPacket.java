// Stand-in for Minecraft 1.18.2's net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket: only what the mod calls.
package net.minecraft.network.protocol.game;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

/** A block entity's update tag for the client, which reads it in BlockEntity.onDataPacket. */
public class ClientboundBlockEntityDataPacket {
    private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(CompoundTag tag) {
        this.tag = tag;
    }

    // create: the packet carries the block entity's m_5995_ update tag.
    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity blockEntity) {
        return new ClientboundBlockEntityDataPacket(blockEntity.m_5995_());
    }

    // getTag
    public CompoundTag m_131708_() {
        return tag;
    }
}
