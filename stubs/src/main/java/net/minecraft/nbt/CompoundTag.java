// Stand-in for Minecraft 1.18.2's net.minecraft.nbt.CompoundTag: only what the mod calls.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import javax.annotation.Nullable;

// Getters return 0, false, "" or a new empty tag/list when the key is missing or of another type.
public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new HashMap<>();

    // put: returns the tag it replaced
    @Nullable
    public Tag m_128365_(String key, Tag tag) {
        // A null tag is stored as is; Minecraft's put throws IllegalArgumentException for a null
        // value.
        return tags.put(key, tag);
    }

    // putByte / putInt / putLong / putDouble / putString / putBoolean
    public void m_128344_(String key, byte value) {
        tags.put(key, ByteTag.m_128266_(value));
    }

    public void m_128405_(String key, int value) {
        tags.put(key, IntTag.m_128679_(value));
    }

    public void m_128356_(String key, long value) {
        tags.put(key, LongTag.m_128882_(value));
    }

    public void m_128347_(String key, double value) {
        tags.put(key, DoubleTag.m_128500_(value));
    }

    public void m_128359_(String key, String value) {
        tags.put(key, StringTag.m_129297_(value));
    }

    public void m_128379_(String key, boolean value) {
        tags.put(key, ByteTag.m_128273_(value));
    }

    // get
    @Nullable
    public Tag m_128423_(String key) {
        return tags.get(key);
    }

    // getTagType: 0 when missing
    public byte m_128435_(String key) {
        Tag tag = tags.get(key);
        return tag == null ? TAG_END : tag.m_7060_();
    }

    // contains(key)
    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    // contains(key, type): type 99 matches any number
    public boolean m_128425_(String key, int type) {
        int actual = m_128435_(key);
        if (actual == type) return true;
        return type == TAG_ANY_NUMERIC && actual >= TAG_BYTE && actual <= TAG_DOUBLE;
    }

    // getByte / getInt / getLong / getDouble / getBoolean
    public byte m_128445_(String key) {
        return m_128425_(key, TAG_ANY_NUMERIC) ? ((NumericTag) tags.get(key)).m_7063_() : 0;
    }

    public int m_128451_(String key) {
        return m_128425_(key, TAG_ANY_NUMERIC) ? ((NumericTag) tags.get(key)).m_7047_() : 0;
    }

    public long m_128454_(String key) {
        return m_128425_(key, TAG_ANY_NUMERIC) ? ((NumericTag) tags.get(key)).m_7046_() : 0L;
    }

    public double m_128459_(String key) {
        return m_128425_(key, TAG_ANY_NUMERIC) ? ((NumericTag) tags.get(key)).m_7061_() : 0.0D;
    }

    public boolean m_128471_(String key) {
        return m_128445_(key) != 0;
    }

    // getString
    public String m_128461_(String key) {
        return m_128425_(key, TAG_STRING) ? tags.get(key).m_7916_() : "";
    }

    // getCompound: the stored tag itself, or a new one that is not stored
    public CompoundTag m_128469_(String key) {
        return m_128425_(key, TAG_COMPOUND) ? (CompoundTag) tags.get(key) : new CompoundTag();
    }

    // getList(key, elementType)
    public ListTag m_128437_(String key, int elementType) {
        if (m_128435_(key) == TAG_LIST) {
            ListTag list = (ListTag) tags.get(key);
            if (list.isEmpty() || list.m_7264_() == elementType) return list;
        }
        return new ListTag();
    }

    // getAllKeys
    public Set<String> m_128431_() {
        return tags.keySet();
    }

    // isEmpty
    public boolean m_128456_() {
        return tags.isEmpty();
    }

    @Override
    public byte m_7060_() {
        return TAG_COMPOUND;
    }

    // copy: deep
    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.m_6426_()));
        return copy;
    }

    @Override
    public String m_7916_() {
        // Keys are never quoted here; Minecraft's SNBT output quotes a key that has characters
        // outside letters, digits, '.', '_', '+' and '-'.
        return tags.keySet().stream().sorted().map(key -> key + ":" + tags.get(key))
                .collect(Collectors.joining(",", "{", "}"));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag t && t.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        return m_7916_();
    }
}
