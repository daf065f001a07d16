// Stand-in for Forge 1.18.2's net.minecraftforge.eventbus.EventBus: only what the mod calls.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    /** type null: any event (lambda type unknown); registryType: the X of a Register<X> listener. */
    private record Listener(Class<?> type, Class<?> registryType, Consumer<Event> call) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> owner = statics ? (Class<?>) target : target.getClass();
        for (Method method : owner.getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != statics) continue;
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but does not take one Event");
            }
            method.setAccessible(true);
            Object receiver = statics ? null : target;
            listeners.add(new Listener(params[0], registryType(method.getGenericParameterTypes()[0]), event -> {
                try {
                    method.invoke(receiver, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        // Forge throws IllegalStateException when the event type cannot be resolved; here such a
        // listener is offered every event, and an event it cannot cast to is skipped.
        listeners.add(new Listener(type == TypeResolver.Unknown.class ? null : type, null, (Consumer<Event>) listener));
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            if (listener.type == null) {
                try {
                    listener.call.accept(event);
                } catch (ClassCastException e) {
                    // not this listener's event type
                }
                continue;
            }
            if (!listener.type.isInstance(event)) continue;
            if (listener.registryType != null && event instanceof RegistryEvent.Register<?> register
                    && register.getRegistryType() != listener.registryType) {
                continue;
            }
            listener.call.accept(event);
        }
        // Always false, while Forge returns whether a cancelable event was cancelled; this stub
        // also ignores priorities and calls listeners in the order they were added.
        return false;
    }

    /** For a parameter RegistryEvent.Register<X<...>>, the raw X; else null (no filter). */
    private static Class<?> registryType(Type parameter) {
        if (!(parameter instanceof ParameterizedType p) || p.getRawType() != RegistryEvent.Register.class) return null;
        Type arg = p.getActualTypeArguments()[0];
        if (arg instanceof Class<?> c) return c;
        if (arg instanceof ParameterizedType pa) return (Class<?>) pa.getRawType();
        return null;
    }
}
