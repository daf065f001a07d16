// Stand-in for Forge 1.18.2's net.minecraftforge.registries.RegistryObject: only what the mod calls.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

/** A named entry of a DeferredRegister; present once the registry event has filled it. */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private T value;

    RegistryObject(ResourceLocation name) {
        this.name = name;
    }

    @Override
    public T get() {
        return Objects.requireNonNull(value, () -> "Registry Object not present: " + name);
    }

    public ResourceLocation getId() {
        return name;
    }

    void updateReference(T value) {
        this.value = value;
    }
}
