// Stand-in for Forge 1.18.2's net.minecraftforge.client.model.generators.BlockStateProvider: writes assets/<ns>/blockstates and models/block.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.data.HashCache;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class BlockStateProvider implements DataProvider {
    protected final DataGenerator generator;
    protected final String modid;
    private final Map<ResourceLocation, JsonObject> models = new LinkedHashMap<>();
    private final Map<ResourceLocation, JsonObject> states = new LinkedHashMap<>();

    /**
     * exFileHelper is ignored in this stub, unlike Forge, whose model builders use it to check
     * that textures and parent models exist and throw when one is not found in any known resource
     * pack.
     */
    public BlockStateProvider(DataGenerator generator, String modid, ExistingFileHelper exFileHelper) {
        this.generator = generator;
        this.modid = modid;
    }

    protected abstract void registerStatesAndModels();

    public ResourceLocation modLoc(String name) {
        return new ResourceLocation(modid, name);
    }

    /** One cube_all model block/<name> with texture block/<name>, for every state. */
    public void simpleBlock(Block block) {
        ResourceLocation name = block.getRegistryName();
        ResourceLocation model = model(name.m_135815_(), "block/cube_all", "all", blockTexture(block).toString());
        JsonObject variants = new JsonObject();
        variants.add("", variant(model, 0, 0));
        state(block, variants);
    }

    /** A cube_column model for axis=y and a cube_column_horizontal one, turned, for axis=z and axis=x. */
    public void axisBlock(RotatedPillarBlock block, ResourceLocation side, ResourceLocation end) {
        String name = block.getRegistryName().m_135815_();
        ResourceLocation vertical = model(name, "block/cube_column", "side", side.toString(), "end", end.toString());
        ResourceLocation horizontal = model(name + "_horizontal", "block/cube_column_horizontal", "side", side.toString(), "end", end.toString());
        JsonObject variants = new JsonObject();
        variants.add("axis=x", variant(horizontal, 90, 90));
        variants.add("axis=y", variant(vertical, 0, 0));
        variants.add("axis=z", variant(horizontal, 90, 0));
        state(block, variants);
    }

    private ResourceLocation blockTexture(Block block) {
        ResourceLocation name = block.getRegistryName();
        return new ResourceLocation(name.m_135827_(), "block/" + name.m_135815_());
    }

    /** Adds models/block/<name>.json with a vanilla parent and textures given as key, location pairs. */
    private ResourceLocation model(String name, String parent, String... textures) {
        ResourceLocation loc = modLoc("block/" + name);
        JsonObject json = new JsonObject();
        json.addProperty("parent", parent);
        JsonObject textureJson = new JsonObject();
        for (int i = 0; i < textures.length; i += 2) textureJson.addProperty(textures[i], ItemModelBuilder.serializeLoc(new ResourceLocation(textures[i + 1])));
        json.add("textures", textureJson);
        models.put(loc, json);
        return loc;
    }

    private static JsonObject variant(ResourceLocation model, int x, int y) {
        JsonObject json = new JsonObject();
        json.addProperty("model", model.toString());
        if (x != 0) json.addProperty("x", x);
        if (y != 0) json.addProperty("y", y);
        return json;
    }

    private void state(Block block, JsonObject variants) {
        JsonObject json = new JsonObject();
        json.add("variants", variants);
        if (states.put(block.getRegistryName(), json) != null) throw new IllegalArgumentException("Block state for " + block.getRegistryName() + " is already defined");
    }

    /**
     * Writes only block models and blockstates, while Forge's provider also writes the item models
     * built through its itemModels() helper, which this stub does not have.
     */
    public void m_6865_(HashCache cache) throws IOException {
        models.clear();
        states.clear();
        registerStatesAndModels();
        Path out = generator.m_123916_();
        for (Map.Entry<ResourceLocation, JsonObject> model : models.entrySet()) {
            ResourceLocation loc = model.getKey();
            DataProvider.save(cache, model.getValue(), out.resolve("assets/" + loc.m_135827_() + "/models/" + loc.m_135815_() + ".json"));
        }
        for (Map.Entry<ResourceLocation, JsonObject> state : states.entrySet()) {
            ResourceLocation loc = state.getKey();
            DataProvider.save(cache, state.getValue(), out.resolve("assets/" + loc.m_135827_() + "/blockstates/" + loc.m_135815_() + ".json"));
        }
    }

    public String m_6055_() {
        return "Block States: " + modid;
    }
}
