// Stand-in for Forge 1.18.2's net.minecraftforge.registries.ForgeRegistry: only what the mod calls.
package net.minecraftforge.registries;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Class<?> superType;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    public ForgeRegistry(Class<?> superType) {
        this.superType = superType;
    }

    @Override
    public void register(ResourceLocation key, V value) {
        // As in Forge, the entry is named first and then registered under the name it reports.
        invoke(value, "setRegistryName", key);
        Object own = invoke(value, "getRegistryName");
        if (own instanceof ResourceLocation name) key = name;
        if (byName.containsKey(key)) throw new IllegalArgumentException("Duplicate registration " + key);
        byName.put(key, value);
        byValue.put(value, key);
    }

    // Block, Item, Fluid, MenuType, ... each have setRegistryName/getRegistryName; they share no type here.
    private static Object invoke(Object value, String name, Object... args) {
        try {
            Method method = value.getClass().getMethod(name, args.length == 0 ? new Class<?>[0] : new Class<?>[] {ResourceLocation.class});
            method.setAccessible(true);
            return method.invoke(value, args);
        } catch (NoSuchMethodException e) {
            return null; // nothing to name
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
        }
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return byName.containsKey(key);
    }

    @Override
    public V getValue(ResourceLocation key) {
        // An unknown key gives null here even for blocks, items and fluids, unlike Forge, whose
        // registries with a default value, such as blocks and items (air), return that default
        // instead.
        return byName.get(key);
    }

    @Override
    public Collection<V> getValues() {
        return Collections.unmodifiableCollection(byName.values());
    }

    @Override
    public Class<?> getRegistrySuperType() {
        return superType;
    }
}
