// Stand-in for Minecraft 1.18.2's net.minecraft.world.phys.shapes.VoxelShape: only what the mod calls.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.world.phys.AABB;

// A union of boxes on block coordinates 0..1, kept as the list it was built from (not merged).
public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    // forAllBoxes
    public void m_83286_(Shapes.DoubleLineConsumer consumer) {
        for (AABB b : boxes) consumer.consume(b.f_82288_, b.f_82289_, b.f_82290_, b.f_82291_, b.f_82292_, b.f_82293_);
    }

    // toAabbs
    public List<AABB> m_83299_() {
        return boxes;
    }

    @Override
    public String toString() {
        return "VoxelShape" + boxes;
    }
}
