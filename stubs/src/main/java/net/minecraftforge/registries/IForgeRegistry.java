// Stand-in for Forge 1.18.2's net.minecraftforge.registries.IForgeRegistry: only what the mod calls.
package net.minecraftforge.registries;

import java.util.Collection;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;

/** Implemented by ForgeRegistry. */
public interface IForgeRegistry<V> {
    /** Stores the value under the name and sets the value's registry name (its setRegistryName). */
    void register(ResourceLocation key, V value);

    boolean containsKey(ResourceLocation key);

    @Nullable
    V getValue(ResourceLocation key);

    /** In registration order. */
    Collection<V> getValues();

    /** Block.class, Item.class, ...: RegistryEvent.Register listeners are matched on it. */
    Class<?> getRegistrySuperType();
}
