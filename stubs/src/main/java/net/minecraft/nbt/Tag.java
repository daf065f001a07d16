// Stand-in for Minecraft 1.18.2's net.minecraft.nbt.Tag: only what the mod calls.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_END = 0;
    byte TAG_BYTE = 1;
    byte TAG_INT = 3;
    byte TAG_LONG = 4;
    byte TAG_DOUBLE = 6;
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;
    int TAG_ANY_NUMERIC = 99;

    // getId
    byte m_7060_();

    // copy
    Tag m_6426_();

    // getAsString
    String m_7916_();
}
