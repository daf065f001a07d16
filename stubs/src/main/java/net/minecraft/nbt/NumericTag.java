// Stand-in for Minecraft 1.18.2's net.minecraft.nbt.NumericTag: only what the mod calls.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    // getAsNumber
    public abstract Number m_8103_();

    // getAsLong / getAsInt / getAsByte / getAsDouble: each number reads as any of them
    public long m_7046_() {
        return m_8103_().longValue();
    }

    public int m_7047_() {
        return m_8103_().intValue();
    }

    public byte m_7063_() {
        return m_8103_().byteValue();
    }

    public double m_7061_() {
        return m_8103_().doubleValue();
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((NumericTag) o).m_8103_().equals(m_8103_());
    }

    @Override
    public int hashCode() {
        return m_8103_().hashCode();
    }

    @Override
    public String toString() {
        return m_7916_();
    }
}
