// Stand-in for Minecraft 1.18.2's net.minecraft.nbt.IntTag: only what the mod calls.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    private final int value;

    private IntTag(int value) {
        this.value = value;
    }

    // valueOf
    public static IntTag m_128679_(int value) {
        return new IntTag(value);
    }

    @Override
    public Number m_8103_() {
        return value;
    }

    @Override
    public byte m_7060_() {
        return TAG_INT;
    }

    // copy: the value never changes, so the tag itself
    @Override
    public IntTag m_6426_() {
        return this;
    }

    @Override
    public String m_7916_() {
        return String.valueOf(value);
    }
}
