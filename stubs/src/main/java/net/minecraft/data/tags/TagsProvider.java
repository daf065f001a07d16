// Stand-in for Minecraft 1.18.2's net.minecraft.data.tags.TagsProvider: writes data/<ns>/tags/<folder>/<path>.json.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.data.HashCache;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public abstract class TagsProvider<T> implements DataProvider {
    protected final DataGenerator generator;
    private final Function<T, ResourceLocation> names;
    private final String folder;
    private final Map<ResourceLocation, List<String>> builders = new LinkedHashMap<>();

    /** `names` gives an element's registry name; `folder` is "blocks" or "items". */
    protected TagsProvider(DataGenerator generator, Function<T, ResourceLocation> names, String folder) {
        this.generator = generator;
        this.names = names;
        this.folder = folder;
    }

    /** addTags */
    protected abstract void m_6577_();

    /** tag: the appender of the tag's entries (the same one for each call with that tag). */
    protected TagAppender<T> m_206424_(TagKey<T> tag) {
        return new TagAppender<>(builders.computeIfAbsent(tag.location(), id -> new ArrayList<>()), names);
    }

    /**
     * Minecraft's run throws when an entry names an element or tag that does not exist; this
     * writes each collected tag without that check.
     */
    public void m_6865_(HashCache cache) throws IOException {
        builders.clear();
        m_6577_();
        for (Map.Entry<ResourceLocation, List<String>> tag : builders.entrySet()) {
            JsonObject json = new JsonObject();
            json.addProperty("replace", false);
            JsonArray values = new JsonArray();
            tag.getValue().forEach(values::add);
            json.add("values", values);
            ResourceLocation id = tag.getKey();
            DataProvider.save(cache, json, generator.m_123916_().resolve("data/" + id.m_135827_() + "/tags/" + folder + "/" + id.m_135815_() + ".json"));
        }
    }

    public static class TagAppender<T> {
        private final List<String> entries;
        private final Function<T, ResourceLocation> names;

        TagAppender(List<String> entries, Function<T, ResourceLocation> names) {
            this.entries = entries;
            this.names = names;
        }

        /** add: an element by its registry name. */
        public TagAppender<T> m_126582_(T element) {
            ResourceLocation name = names.apply(element);
            if (name == null) throw new IllegalStateException("Tag entry " + element + " is not registered");
            entries.add(name.toString());
            return this;
        }
    }
}
