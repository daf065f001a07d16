// Stand-in for Minecraft 1.18.2's net.minecraft.nbt.DoubleTag: only what the mod calls.
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    private final double value;

    private DoubleTag(double value) {
        this.value = value;
    }

    // valueOf
    public static DoubleTag m_128500_(double value) {
        return new DoubleTag(value);
    }

    @Override
    public Number m_8103_() {
        return value;
    }

    @Override
    public byte m_7060_() {
        return TAG_DOUBLE;
    }

    // copy: the value never changes, so the tag itself
    @Override
    public DoubleTag m_6426_() {
        return this;
    }

    @Override
    public String m_7916_() {
        return value + "d";
    }
}
