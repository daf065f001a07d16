// Stand-in for Minecraft 1.18.2's net.minecraft.world.phys.shapes.CollisionContext: only what the mod calls.
package net.minecraft.world.phys.shapes;

// Who asks for a shape; no shape here depends on it.
public interface CollisionContext {
}
