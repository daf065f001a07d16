// Stand-in for Minecraft 1.18.2's net.minecraft.nbt.ByteTag: only what the mod calls.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    private final byte value;

    private ByteTag(byte value) {
        this.value = value;
    }

    // valueOf
    public static ByteTag m_128266_(byte value) {
        return new ByteTag(value);
    }

    // valueOf(boolean): 1 or 0
    public static ByteTag m_128273_(boolean value) {
        return new ByteTag((byte) (value ? 1 : 0));
    }

    @Override
    public Number m_8103_() {
        return value;
    }

    @Override
    public byte m_7060_() {
        return TAG_BYTE;
    }

    // copy: the value never changes, so the tag itself
    @Override
    public ByteTag m_6426_() {
        return this;
    }

    @Override
    public String m_7916_() {
        return value + "b";
    }
}
