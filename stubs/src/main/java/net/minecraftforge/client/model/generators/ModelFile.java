// Stand-in for Forge 1.18.2's net.minecraftforge.client.model.generators.ModelFile: a model named by its location.
package net.minecraftforge.client.model.generators;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class ModelFile {
    protected final ResourceLocation location;

    protected ModelFile(ResourceLocation location) {
        this.location = location;
    }

    public ResourceLocation getLocation() {
        return location;
    }

    /** A model that already exists (the helper accepts every one). */
    public static class ExistingModelFile extends ModelFile {
        public ExistingModelFile(ResourceLocation location, ExistingFileHelper existingHelper) {
            super(location);
        }
    }
}
