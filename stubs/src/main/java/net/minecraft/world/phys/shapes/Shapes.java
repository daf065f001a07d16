// Stand-in for Minecraft 1.18.2's net.minecraft.world.phys.shapes.Shapes: only what the mod calls.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    // empty
    public static VoxelShape m_83040_() {
        return EMPTY;
    }

    // block: the full cube
    public static VoxelShape m_83144_() {
        return BLOCK;
    }

    // create(minX, minY, minZ, maxX, maxY, maxZ)
    public static VoxelShape m_166049_(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return m_83064_(new AABB(minX, minY, minZ, maxX, maxY, maxZ));
    }

    // create(box)
    public static VoxelShape m_83064_(AABB box) {
        return new VoxelShape(List.of(box));
    }

    // or: the boxes of both
    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) {
        List<AABB> boxes = new ArrayList<>(a.m_83299_());
        boxes.addAll(b.m_83299_());
        return new VoxelShape(boxes);
    }

    // join: only OR is supported by the box-list shapes here
    public static VoxelShape m_83113_(VoxelShape a, VoxelShape b, BooleanOp op) {
        if (op != BooleanOp.f_82695_) throw new UnsupportedOperationException("Only BooleanOp OR is supported");
        return m_83110_(a, b);
    }

    public interface DoubleLineConsumer {
        void consume(double minX, double minY, double minZ, double maxX, double maxY, double maxZ);
    }
}
