// Stand-in for Minecraft 1.18.2's net.minecraft.world.phys.AABB: only what the mod calls.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class AABB {
    public final double f_82288_; // minX
    public final double f_82289_; // minY
    public final double f_82290_; // minZ
    public final double f_82291_; // maxX
    public final double f_82292_; // maxY
    public final double f_82293_; // maxZ

    // Either corner may come first.
    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.f_82288_ = Math.min(x1, x2);
        this.f_82289_ = Math.min(y1, y2);
        this.f_82290_ = Math.min(z1, z2);
        this.f_82291_ = Math.max(x1, x2);
        this.f_82292_ = Math.max(y1, y2);
        this.f_82293_ = Math.max(z1, z2);
    }

    // The unit cube of the block.
    public AABB(BlockPos pos) {
        this(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1);
    }

    // inflate(d) / inflate(x, y, z): grows each side outwards
    public AABB m_82400_(double d) {
        return m_82377_(d, d, d);
    }

    public AABB m_82377_(double x, double y, double z) {
        return new AABB(f_82288_ - x, f_82289_ - y, f_82290_ - z, f_82291_ + x, f_82292_ + y, f_82293_ + z);
    }

    // intersects: the boxes overlap (touching faces do not count)
    public boolean m_82381_(AABB o) {
        return f_82288_ < o.f_82291_ && f_82291_ > o.f_82288_ && f_82289_ < o.f_82292_ && f_82292_ > o.f_82289_
                && f_82290_ < o.f_82293_ && f_82293_ > o.f_82290_;
    }

    // contains: min inclusive, max exclusive
    public boolean m_82393_(double x, double y, double z) {
        return x >= f_82288_ && x < f_82291_ && y >= f_82289_ && y < f_82292_ && z >= f_82290_ && z < f_82293_;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AABB b && Double.compare(b.f_82288_, f_82288_) == 0 && Double.compare(b.f_82289_, f_82289_) == 0
                && Double.compare(b.f_82290_, f_82290_) == 0 && Double.compare(b.f_82291_, f_82291_) == 0
                && Double.compare(b.f_82292_, f_82292_) == 0 && Double.compare(b.f_82293_, f_82293_) == 0;
    }

    @Override
    public int hashCode() {
        int h = Double.hashCode(f_82288_);
        h = 31 * h + Double.hashCode(f_82289_);
        h = 31 * h + Double.hashCode(f_82290_);
        h = 31 * h + Double.hashCode(f_82291_);
        h = 31 * h + Double.hashCode(f_82292_);
        return 31 * h + Double.hashCode(f_82293_);
    }

    @Override
    public String toString() {
        return "AABB[" + f_82288_ + ", " + f_82289_ + ", " + f_82290_ + "] -> [" + f_82291_ + ", " + f_82292_ + ", " + f_82293_ + "]";
    }
}
