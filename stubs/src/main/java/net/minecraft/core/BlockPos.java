// Stand-in for Minecraft 1.18.2's net.minecraft.core.BlockPos: only what the mod calls.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public class BlockPos implements Comparable<BlockPos> {
    private final int x, y, z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // Floors each coordinate, so the position is the block that contains the point.
    public BlockPos(double x, double y, double z) {
        this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos(Vec3 v) {
        this(v.f_82479_, v.f_82480_, v.f_82481_);
    }

    // getX / getY / getZ
    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }

    // offset
    public BlockPos m_142082_(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(x + dx, y + dy, z + dz);
    }

    // relative(Direction, n)
    public BlockPos m_5484_(Direction d, int n) {
        return m_142082_(d.m_122429_() * n, d.m_122430_() * n, d.m_122431_() * n);
    }

    // relative(Direction)
    public BlockPos m_142300_(Direction d) {
        return m_5484_(d, 1);
    }

    // above / above(n) / below / below(n)
    public BlockPos m_7494_() {
        return m_5484_(Direction.UP, 1);
    }

    public BlockPos m_6630_(int n) {
        return m_5484_(Direction.UP, n);
    }

    public BlockPos m_7495_() {
        return m_5484_(Direction.DOWN, 1);
    }

    public BlockPos m_6625_(int n) {
        return m_5484_(Direction.DOWN, n);
    }

    // north / north(n) (-z), south / south(n) (+z)
    public BlockPos m_142127_() {
        return m_5484_(Direction.NORTH, 1);
    }

    public BlockPos m_142390_(int n) {
        return m_5484_(Direction.NORTH, n);
    }

    public BlockPos m_142128_() {
        return m_5484_(Direction.SOUTH, 1);
    }

    public BlockPos m_142383_(int n) {
        return m_5484_(Direction.SOUTH, n);
    }

    // west / west(n) (-x), east / east(n) (+x)
    public BlockPos m_142125_() {
        return m_5484_(Direction.WEST, 1);
    }

    public BlockPos m_142385_(int n) {
        return m_5484_(Direction.WEST, n);
    }

    public BlockPos m_142126_() {
        return m_5484_(Direction.EAST, 1);
    }

    public BlockPos m_142386_(int n) {
        return m_5484_(Direction.EAST, n);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    // By y, then z, then x, as the game orders positions.
    @Override
    public int compareTo(BlockPos o) {
        if (y != o.y) return Integer.compare(y, o.y);
        if (z != o.z) return Integer.compare(z, o.z);
        return Integer.compare(x, o.x);
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
