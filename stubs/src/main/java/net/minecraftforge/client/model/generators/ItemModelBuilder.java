// Stand-in for Forge 1.18.2's net.minecraftforge.client.model.generators.ItemModelBuilder: a parent and textures, as the mod uses.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class ItemModelBuilder extends ModelFile {
    private ModelFile parent;
    private final Map<String, String> textures = new LinkedHashMap<>();

    public ItemModelBuilder(ResourceLocation location) {
        super(location);
    }

    public ItemModelBuilder parent(ModelFile parent) {
        this.parent = parent;
        return this;
    }

    /** A texture without namespace is in this model's namespace. */
    public ItemModelBuilder texture(String key, String texture) {
        // No existence check here, unlike Forge, which throws when the texture is not found in any
        // known resource pack.
        ResourceLocation loc = texture.contains(":") ? new ResourceLocation(texture) : new ResourceLocation(location.m_135827_(), texture);
        textures.put(key, loc.toString());
        return this;
    }

    /** Forge writes "minecraft" locations without their namespace. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (parent != null) json.addProperty("parent", serializeLoc(parent.getLocation()));
        if (!textures.isEmpty()) {
            JsonObject textureJson = new JsonObject();
            textures.forEach((key, texture) -> textureJson.addProperty(key, serializeLoc(new ResourceLocation(texture))));
            json.add("textures", textureJson);
        }
        return json;
    }

    static String serializeLoc(ResourceLocation loc) {
        return loc.m_135827_().equals("minecraft") ? loc.m_135815_() : loc.toString();
    }
}
