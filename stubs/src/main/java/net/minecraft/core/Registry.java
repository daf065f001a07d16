// Stand-in for Minecraft 1.18.2's net.minecraft.core.Registry: only what the mod calls.
package net.minecraft.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeType;

public class Registry<T> {
    public static final Registry<RecipeType<?>> f_122864_ = new Registry<>(); // RECIPE_TYPE

    private final Map<ResourceLocation, T> byKey = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    // register(registry, "name", value): a name without namespace lands in "minecraft", as in the game
    public static <T> T m_122961_(Registry<? super T> registry, String name, T value) {
        return m_122965_(registry, new ResourceLocation(name), value);
    }

    // register(registry, id, value)
    public static <T> T m_122965_(Registry<? super T> registry, ResourceLocation id, T value) {
        registry.put(id, value);
        return value;
    }

    /**
     * A null value is stored here without complaint, unlike the game's registry, which rejects it;
     * a second value under the same id replaces the first, whose reverse key is then dropped.
     */
    private void put(ResourceLocation id, T value) {
        T old = byKey.put(id, value);
        if (old != null) keys.remove(old);
        keys.put(value, id);
    }

    @Nullable
    public T get(@Nullable ResourceLocation id) {
        return byKey.get(id);
    }

    @Nullable
    public ResourceLocation getKey(T value) {
        return keys.get(value);
    }

    public Set<ResourceLocation> keySet() {
        return Collections.unmodifiableSet(byKey.keySet());
    }
}
