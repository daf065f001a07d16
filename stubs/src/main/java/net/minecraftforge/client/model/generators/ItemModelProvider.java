// Stand-in for Forge 1.18.2's net.minecraftforge.client.model.generators.ItemModelProvider: writes assets/<ns>/models/item/*.json.
package net.minecraftforge.client.model.generators;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.data.HashCache;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class ItemModelProvider implements DataProvider {
    protected final DataGenerator generator;
    protected final String modid;
    protected final ExistingFileHelper existingFileHelper;
    private final Map<ResourceLocation, ItemModelBuilder> generatedModels = new LinkedHashMap<>();

    public ItemModelProvider(DataGenerator generator, String modid, ExistingFileHelper existingFileHelper) {
        this.generator = generator;
        this.modid = modid;
        this.existingFileHelper = existingFileHelper;
    }

    protected abstract void registerModels();

    /** The builder for item/<path> (a path with "/" keeps its folder); the same one on each call. */
    public ItemModelBuilder getBuilder(String path) {
        ResourceLocation loc = extendWithFolder(path.contains(":") ? new ResourceLocation(path) : new ResourceLocation(modid, path));
        // Unlike Forge, this stub does not report the location to the ExistingFileHelper as
        // generated, so later existence checks cannot see it.
        return generatedModels.computeIfAbsent(loc, ItemModelBuilder::new);
    }

    public ItemModelBuilder withExistingParent(String name, ResourceLocation parent) {
        return getBuilder(name).parent(getExistingFile(parent));
    }

    public ModelFile.ExistingModelFile getExistingFile(ResourceLocation path) {
        // Forge asserts here that the model exists and throws when it does not; this stub returns
        // the file without any check.
        return new ModelFile.ExistingModelFile(extendWithFolder(path), existingFileHelper);
    }

    public ResourceLocation modLoc(String name) {
        return new ResourceLocation(modid, name);
    }

    public ResourceLocation mcLoc(String name) {
        return new ResourceLocation(name);
    }

    private static ResourceLocation extendWithFolder(ResourceLocation loc) {
        return loc.m_135815_().contains("/") ? loc : new ResourceLocation(loc.m_135827_(), "item/" + loc.m_135815_());
    }

    public void m_6865_(HashCache cache) throws IOException {
        generatedModels.clear();
        registerModels();
        for (ItemModelBuilder model : generatedModels.values()) {
            ResourceLocation loc = model.getLocation();
            DataProvider.save(cache, model.toJson(), generator.m_123916_().resolve("assets/" + loc.m_135827_() + "/models/" + loc.m_135815_() + ".json"));
        }
    }

    public String m_6055_() {
        return "Item Models: " + modid;
    }
}
