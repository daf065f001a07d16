// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.material.Material: only what the mod calls.
package net.minecraft.world.level.material;

public final class Material {
    // AIR
    public static final Material f_76296_ = new Material("air", true);
    // WATER
    public static final Material f_76305_ = new Material("water", true);
    // LAVA
    public static final Material f_76307_ = new Material("lava", true);
    // FIRE
    public static final Material f_76309_ = new Material("fire", true);
    // DIRT
    public static final Material f_76314_ = new Material("dirt", false);
    // GRASS
    public static final Material f_76315_ = new Material("grass", false);
    // SAND
    public static final Material f_76317_ = new Material("sand", false);
    // CLAY
    public static final Material f_76313_ = new Material("clay", false);
    // WOOD
    public static final Material f_76320_ = new Material("wood", false);
    // GLASS
    public static final Material f_76275_ = new Material("glass", false);
    // ICE_SOLID
    public static final Material f_76316_ = new Material("ice_solid", false);
    // STONE
    public static final Material f_76278_ = new Material("stone", false);
    // METAL
    public static final Material f_76279_ = new Material("metal", false);
    // HEAVY_METAL
    public static final Material f_76281_ = new Material("heavy_metal", false);

    private final String name;
    private final boolean replaceable;

    private Material(String name, boolean replaceable) {
        this.name = name;
        this.replaceable = replaceable;
    }

    // isReplaceable: a placed block may take this one's place
    public boolean m_76336_() {
        return replaceable;
    }

    @Override
    public String toString() {
        return name;
    }
}
