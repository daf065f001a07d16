// Stand-in for Minecraft 1.18.2's net.minecraft.nbt.StringTag: only what the mod calls.
package net.minecraft.nbt;

import java.util.Objects;

public class StringTag implements Tag {
    private final String value;

    private StringTag(String value) {
        this.value = Objects.requireNonNull(value);
    }

    // valueOf
    public static StringTag m_129297_(String value) {
        return new StringTag(value);
    }

    @Override
    public byte m_7060_() {
        return TAG_STRING;
    }

    // copy: the value never changes, so the tag itself
    @Override
    public StringTag m_6426_() {
        return this;
    }

    @Override
    public String m_7916_() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringTag t && t.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
