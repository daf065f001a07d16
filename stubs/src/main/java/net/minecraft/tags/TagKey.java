// Stand-in for Minecraft 1.18.2's net.minecraft.tags.TagKey: only what the mod calls.
package net.minecraft.tags;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;

// A tag's name within one registry ("block", "item"). The launcher binds each tag's member ids.
public final class TagKey<T> {
    private static final Map<TagKey<?>, Set<ResourceLocation>> CONTENTS = new ConcurrentHashMap<>();

    private final String registry;
    private final ResourceLocation location;

    private TagKey(String registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    public static <T> TagKey<T> create(String registry, ResourceLocation location) {
        // The game interns tag keys, so equal ones are one object; this stub makes a new key on
        // each call, so only equals matches them.
        return new TagKey<>(registry, location);
    }

    public ResourceLocation location() {
        return location;
    }

    public static void bindContents(TagKey<?> key, Set<ResourceLocation> ids) {
        CONTENTS.put(key, Set.copyOf(ids));
    }

    public boolean contains(ResourceLocation id) {
        return CONTENTS.getOrDefault(this, Set.of()).contains(id);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TagKey<?> k && k.registry.equals(registry) && k.location.equals(location);
    }

    @Override
    public int hashCode() {
        return 31 * registry.hashCode() + location.hashCode();
    }

    @Override
    public String toString() {
        return "TagKey[minecraft:" + registry + " / " + location + "]";
    }
}
