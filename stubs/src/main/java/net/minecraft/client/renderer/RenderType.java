// Stand-in for Minecraft 1.18.2's net.minecraft.client.renderer.RenderType: the block layers the mod names, by name.
package net.minecraft.client.renderer;

public class RenderType {
    private static final RenderType CUTOUT = new RenderType("cutout");
    private static final RenderType TRANSLUCENT = new RenderType("translucent");
    private static final RenderType TRIPWIRE = new RenderType("tripwire");
    private final String name;

    private RenderType(String name) {
        this.name = name;
    }

    public static RenderType m_110463_() {
        return CUTOUT;
    }

    public static RenderType m_110466_() {
        return TRANSLUCENT;
    }

    public static RenderType m_110503_() {
        return TRIPWIRE;
    }

    /**
     * The game's toString adds the render state; here only the name.
     */
    @Override
    public String toString() {
        return this.name;
    }
}
