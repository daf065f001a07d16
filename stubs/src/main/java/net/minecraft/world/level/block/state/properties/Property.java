// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.block.state.properties.Property: only what the mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Objects;

// Equal when of the same kind, name and possible values, as in the game.
public abstract class Property<T extends Comparable<T>> {
    private final Class<T> clazz;
    private final String name;

    protected Property(String name, Class<T> clazz) {
        this.clazz = clazz;
        this.name = name;
    }

    // getName
    public String m_61708_() {
        return name;
    }

    // getPossibleValues, in the game's order; the first is the value of StateDefinition.m_61090_
    public abstract Collection<T> m_6908_();

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof Property<?> other && clazz.equals(other.clazz) && name.equals(other.name)
                && m_6908_().equals(other.m_6908_());
    }

    @Override
    public int hashCode() {
        return Objects.hash(clazz, name, m_6908_());
    }

    @Override
    public String toString() {
        return name + "=" + m_6908_();
    }
}
