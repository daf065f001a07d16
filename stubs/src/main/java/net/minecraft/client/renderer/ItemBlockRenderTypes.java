// Stand-in for Minecraft 1.18.2's net.minecraft.client.renderer.ItemBlockRenderTypes (Forge's setRenderLayer):
// keeps each block's layer in LAYERS.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.level.block.Block;

public class ItemBlockRenderTypes {
    public static final Map<Block, RenderType> LAYERS = new LinkedHashMap<>();

    public static void setRenderLayer(Block block, RenderType type) {
        LAYERS.put(block, type);
    }

    // Stand-in hook for the launcher's summary.
    public static int count() {
        return LAYERS.size();
    }
}
