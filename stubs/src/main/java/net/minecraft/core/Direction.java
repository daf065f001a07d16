// Stand-in for Minecraft 1.18.2's net.minecraft.core.Direction: only what the mod calls.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public enum Direction {
    DOWN("down", 0, -1, 0),
    UP("up", 0, 1, 0),
    NORTH("north", 0, 0, -1),
    SOUTH("south", 0, 0, 1),
    WEST("west", -1, 0, 0),
    EAST("east", 1, 0, 0);

    private final String name;
    private final int stepX, stepY, stepZ;

    Direction(String name, int stepX, int stepY, int stepZ) {
        this.name = name;
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    // getOpposite
    public Direction m_122424_() {
        return switch (this) {
            case DOWN -> UP;
            case UP -> DOWN;
            case NORTH -> SOUTH;
            case SOUTH -> NORTH;
            case WEST -> EAST;
            case EAST -> WEST;
        };
    }

    // getStepX / getStepY / getStepZ
    public int m_122429_() {
        return stepX;
    }

    public int m_122430_() {
        return stepY;
    }

    public int m_122431_() {
        return stepZ;
    }

    // from2DDataValue
    public static Direction m_122407_(int value) {
        return Plane.HORIZONTAL_ORDER.get(Math.abs(value % 4));
    }

    // fromYRot: the horizontal direction a yaw (degrees) looks towards
    public static Direction m_122364_(double yRot) {
        return m_122407_((int) Math.floor(yRot / 90.0D + 0.5D) & 3);
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Only HORIZONTAL exists in this stub; the game's Plane also has VERTICAL, holding UP and
     * DOWN.
     */
    public enum Plane implements Iterable<Direction>, Predicate<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST);

        // Indexed by 2D data value.
        private static final List<Direction> HORIZONTAL_ORDER = List.of(SOUTH, WEST, NORTH, EAST);
        private final List<Direction> faces;

        Plane(Direction... faces) {
            this.faces = List.of(faces);
        }

        @Override
        public boolean test(Direction direction) {
            return direction != null && faces.contains(direction);
        }

        @Override
        public Iterator<Direction> iterator() {
            return faces.iterator();
        }
    }
}
