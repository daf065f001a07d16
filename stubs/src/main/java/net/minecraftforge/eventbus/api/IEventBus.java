// Stand-in for Forge 1.18.2's net.minecraftforge.eventbus.api.IEventBus: only what the mod calls.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/** Implemented by net.minecraftforge.eventbus.EventBus. */
public interface IEventBus {
    /** An object: its public non-static @SubscribeEvent methods; a Class: its public static ones. */
    void register(Object target);

    /** The event type is read from the listener's parameter type. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** Delivers the event to each listener of its type, in the order they were added. */
    boolean post(Event event);
}
