// Stand-in for Minecraft 1.18.2's net.minecraft.nbt.ListTag: only what the mod calls.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

// All elements share one tag type, fixed by the first one added.
public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type = TAG_END;

    // getElementType
    public byte m_7264_() {
        return type;
    }

    // getCompound(index): an empty tag when out of range or not a compound
    public CompoundTag m_128728_(int index) {
        if (index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag tag) return tag;
        return new CompoundTag();
    }

    @Override
    public Tag get(int index) {
        return list.get(index);
    }

    @Override
    public Tag set(int index, Tag tag) {
        checkType(tag);
        return list.set(index, tag);
    }

    @Override
    public void add(int index, Tag tag) {
        checkType(tag);
        list.add(index, tag);
    }

    @Override
    public Tag remove(int index) {
        Tag old = list.remove(index);
        if (list.isEmpty()) type = TAG_END;
        return old;
    }

    @Override
    public int size() {
        return list.size();
    }

    private void checkType(Tag tag) {
        if (tag.m_7060_() == TAG_END) throw new UnsupportedOperationException("Trying to add an end tag to a list");
        if (type == TAG_END) type = tag.m_7060_();
        else if (type != tag.m_7060_())
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.m_7060_() + " to list of " + type);
    }

    @Override
    public byte m_7060_() {
        return TAG_LIST;
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag tag : list) copy.add(tag.m_6426_());
        return copy;
    }

    @Override
    public String m_7916_() {
        return list.stream().map(Tag::toString).collect(Collectors.joining(",", "[", "]"));
    }

    @Override
    public String toString() {
        return m_7916_();
    }
}
