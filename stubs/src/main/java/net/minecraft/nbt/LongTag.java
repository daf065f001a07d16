// Stand-in for Minecraft 1.18.2's net.minecraft.nbt.LongTag: only what the mod calls.
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    private final long value;

    private LongTag(long value) {
        this.value = value;
    }

    // valueOf
    public static LongTag m_128882_(long value) {
        return new LongTag(value);
    }

    @Override
    public Number m_8103_() {
        return value;
    }

    @Override
    public byte m_7060_() {
        return TAG_LONG;
    }

    // copy: the value never changes, so the tag itself
    @Override
    public LongTag m_6426_() {
        return this;
    }

    @Override
    public String m_7916_() {
        return value + "L";
    }
}
