// Stand-in for Forge 1.18.2's net.minecraftforge.event.RegistryEvent: only what the mod calls.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.IForgeRegistry;

public class RegistryEvent<T> extends Event {
    /** Fired once per registry; a Register<X> listener gets only the one for X. */
    public static class Register<T> extends RegistryEvent<T> {
        private final IForgeRegistry<T> registry;

        public Register(IForgeRegistry<T> registry) {
            this.registry = registry;
        }

        public IForgeRegistry<T> getRegistry() {
            return registry;
        }

        public Class<?> getRegistryType() {
            return registry.getRegistrySuperType();
        }
    }
}
