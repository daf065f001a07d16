// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.block.state.properties.DirectionProperty: only what the mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.Direction;

public class DirectionProperty extends Property<Direction> {
    private final List<Direction> values;

    protected DirectionProperty(String name, List<Direction> values) {
        super(name, Direction.class);
        this.values = values;
    }

    // create: the directions that pass, in Direction's order (horizontal: north, south, west, east)
    public static DirectionProperty m_61546_(String name, Predicate<Direction> filter) {
        return new DirectionProperty(name, Arrays.stream(Direction.values()).filter(filter).toList());
    }

    @Override
    public Collection<Direction> m_6908_() {
        return values;
    }
}
