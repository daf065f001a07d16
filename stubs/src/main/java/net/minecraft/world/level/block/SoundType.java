// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.block.SoundType: only what the mod calls (no sounds play).
package net.minecraft.world.level.block;

public class SoundType {
    // STONE
    public static final SoundType f_56742_ = new SoundType("stone");
    // METAL
    public static final SoundType f_56743_ = new SoundType("metal");
    // GLASS
    public static final SoundType f_56744_ = new SoundType("glass");

    private final String name;

    private SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
