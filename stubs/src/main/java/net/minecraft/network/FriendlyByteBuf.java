// Stand-in for Minecraft 1.18.2's net.minecraft.network.FriendlyByteBuf: only what the mod calls.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.registries.ForgeRegistries;

// Wraps a netty ByteBuf (the game's class extends it); reads come back in the order written.
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public FriendlyByteBuf writeInt(int value) {
        source.writeInt(value);
        return this;
    }

    public int readInt() {
        return source.readInt();
    }

    public FriendlyByteBuf writeDouble(double value) {
        source.writeDouble(value);
        return this;
    }

    public double readDouble() {
        return source.readDouble();
    }

    public FriendlyByteBuf writeFloat(float value) {
        source.writeFloat(value);
        return this;
    }

    public float readFloat() {
        return source.readFloat();
    }

    // writeVarInt / readVarInt: 7 bits a byte, high bit set while more follow
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & -128) != 0) {
            source.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new RuntimeException("VarInt too big");
            byte b = source.readByte();
            value |= (b & 127) << shift;
            if ((b & 128) == 0) return value;
        }
    }

    // writeUtf / readUtf: byte length as a VarInt, then UTF-8
    public FriendlyByteBuf m_130070_(String value) {
        // No length limit applies; Minecraft's writeUtf throws EncoderException past its default
        // limit of 32767, and readUtf rejects over-long strings with DecoderException.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public String m_130277_() {
        byte[] bytes = new byte[m_130242_()];
        source.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    // writeResourceLocation / readResourceLocation
    public FriendlyByteBuf m_130085_(ResourceLocation id) {
        return m_130070_(id.toString());
    }

    public ResourceLocation m_130281_() {
        return new ResourceLocation(m_130277_());
    }

    // writeBlockPos / readBlockPos
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        // Minecraft packs the position into one long; this writes three ints, 12 bytes, read back
        // in the same x, y, z order.
        source.writeInt(pos.m_123341_());
        source.writeInt(pos.m_123342_());
        source.writeInt(pos.m_123343_());
        return this;
    }

    public BlockPos m_130135_() {
        return new BlockPos(source.readInt(), source.readInt(), source.readInt());
    }

    // writeUUID / readUUID
    public FriendlyByteBuf m_130077_(UUID id) {
        source.writeLong(id.getMostSignificantBits());
        source.writeLong(id.getLeastSignificantBits());
        return this;
    }

    public UUID m_130259_() {
        return new UUID(source.readLong(), source.readLong());
    }

    // writeNbt / readNbt: the tag type byte (0 for null), then its payload
    public FriendlyByteBuf m_130079_(@Nullable CompoundTag tag) {
        // This is not Minecraft's NBT encoding: the root tag's empty name is left out, and strings
        // and keys use VarInt-length UTF-8, not NBT's short-length modified UTF-8.
        if (tag == null) {
            source.writeByte(Tag.TAG_END);
        } else {
            source.writeByte(Tag.TAG_COMPOUND);
            writePayload(tag);
        }
        return this;
    }

    @Nullable
    public CompoundTag m_130260_() {
        // Minecraft's readNbt caps a tag at 2097152 bytes; no size limit applies here.
        byte type = source.readByte();
        if (type == Tag.TAG_END) return null;
        if (type != Tag.TAG_COMPOUND) throw new IllegalStateException("Expected a compound tag, got type " + type);
        return (CompoundTag) readPayload(type);
    }

    private void writePayload(Tag tag) {
        switch (tag.m_7060_()) {
            case Tag.TAG_BYTE -> source.writeByte(((NumericTag) tag).m_7063_());
            case Tag.TAG_INT -> source.writeInt(((NumericTag) tag).m_7047_());
            case Tag.TAG_LONG -> source.writeLong(((NumericTag) tag).m_7046_());
            case Tag.TAG_DOUBLE -> source.writeDouble(((NumericTag) tag).m_7061_());
            case Tag.TAG_STRING -> m_130070_(tag.m_7916_());
            case Tag.TAG_LIST -> {
                ListTag list = (ListTag) tag;
                source.writeByte(list.m_7264_());
                source.writeInt(list.size());
                for (Tag element : list) writePayload(element);
            }
            case Tag.TAG_COMPOUND -> {
                CompoundTag compound = (CompoundTag) tag;
                for (String key : compound.m_128431_()) {
                    Tag element = compound.m_128423_(key);
                    source.writeByte(element.m_7060_());
                    m_130070_(key);
                    writePayload(element);
                }
                source.writeByte(Tag.TAG_END);
            }
            default -> throw new IllegalArgumentException("Cannot write tag type " + tag.m_7060_());
        }
    }

    private Tag readPayload(byte type) {
        return switch (type) {
            case Tag.TAG_BYTE -> ByteTag.m_128266_(source.readByte());
            case Tag.TAG_INT -> IntTag.m_128679_(source.readInt());
            case Tag.TAG_LONG -> LongTag.m_128882_(source.readLong());
            case Tag.TAG_DOUBLE -> DoubleTag.m_128500_(source.readDouble());
            case Tag.TAG_STRING -> StringTag.m_129297_(m_130277_());
            case Tag.TAG_LIST -> {
                byte elementType = source.readByte();
                int size = source.readInt();
                ListTag list = new ListTag();
                for (int i = 0; i < size; i++) list.add(readPayload(elementType));
                yield list;
            }
            case Tag.TAG_COMPOUND -> {
                CompoundTag compound = new CompoundTag();
                for (byte t = source.readByte(); t != Tag.TAG_END; t = source.readByte()) {
                    compound.m_128365_(m_130277_(), readPayload(t));
                }
                yield compound;
            }
            default -> throw new IllegalStateException("Cannot read tag type " + type);
        };
    }

    // Forge: limitedTag would send only the share tag; here the whole tag always goes.
    public FriendlyByteBuf writeItemStack(ItemStack stack, boolean limitedTag) {
        if (stack.m_41619_()) {
            source.writeBoolean(false);
        } else {
            source.writeBoolean(true);
            // Minecraft sends the numeric item id as a VarInt and the count as one byte; here the
            // registry name goes as a string and the count as a VarInt.
            m_130085_(stack.m_41720_().getRegistryName());
            m_130130_(stack.m_41613_());
            m_130079_(stack.m_41783_());
        }
        return this;
    }

    // readItem
    public ItemStack m_130267_() {
        if (!source.readBoolean()) return ItemStack.f_41583_;
        Item item = ForgeRegistries.ITEMS.getValue(m_130281_());
        ItemStack stack = new ItemStack(item, m_130242_());
        stack.m_41751_(m_130260_());
        return stack;
    }

    // Forge: delegate to FluidStack's own packet form.
    public void writeFluidStack(FluidStack stack) {
        stack.writeToPacket(this);
    }

    public FluidStack readFluidStack() {
        return FluidStack.readFromPacket(this);
    }
}
