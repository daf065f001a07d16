// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.block.state.StateDefinition: only what the mod calls.
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

// The properties of one owner; one state instance per combination of values.
public class StateDefinition<O, S> {
    private final O owner;
    private final List<Property<?>> properties;
    private final Factory<O, S> factory;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();

    private StateDefinition(O owner, List<Property<?>> properties, Factory<O, S> factory) {
        this.owner = owner;
        this.properties = properties;
        this.factory = factory;
    }

    // any: every property at its first possible value
    public S m_61090_() {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : properties) {
            values.put(property, property.m_6908_().iterator().next());
        }
        return state(values);
    }

    // The one state with these values.
    S state(Map<Property<?>, Comparable<?>> values) {
        Map<Property<?>, Comparable<?>> key = Collections.unmodifiableMap(new LinkedHashMap<>(values));
        return states.computeIfAbsent(key, k -> factory.create(owner, k, this));
    }

    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values, StateDefinition<O, S> definition);
    }

    public static class Builder<O, S> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        // add
        public StateDefinition.Builder<O, S> m_61104_(Property<?>... toAdd) {
            for (Property<?> property : toAdd) {
                if (properties.containsKey(property.m_61708_())) {
                    throw new IllegalArgumentException(owner + " has duplicate property: " + property.m_61708_());
                }
                properties.put(property.m_61708_(), property);
            }
            return this;
        }

        // Stand-in hook (the game's create takes a codec as well).
        public StateDefinition<O, S> create(Factory<O, S> factory) {
            return new StateDefinition<>(owner, List.copyOf(properties.values()), factory);
        }
    }
}
