// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.block.state.BlockState: only what the mod calls.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.block.state.properties.Property;

// Immutable; made only by StateDefinition, so equal states are identical.
public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;
    private final StateDefinition<Block, BlockState> definition;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values, StateDefinition<Block, BlockState> definition) {
        this.owner = owner;
        this.values = values;
        this.definition = definition;
    }

    // getBlock
    public Block m_60734_() {
        return owner;
    }

    // is(block)
    public boolean m_60713_(Block block) {
        return owner == block;
    }

    // is(tag): the tag holds the block's registry name
    public boolean m_204336_(TagKey<Block> tag) {
        ResourceLocation id = owner.getRegistryName();
        return id != null && tag.contains(id);
    }

    // hasBlockEntity
    public boolean m_155947_() {
        return owner instanceof EntityBlock;
    }

    // isAir
    public boolean m_60795_() {
        // This stub counts a state as air when its block's material is the AIR material, while the
        // game reads an air flag set in the block's properties.
        return owner.material == Material.f_76296_;
    }

    // getFluidState
    public FluidState m_60819_() {
        return owner.m_5888_(this);
    }

    // canBeReplaced
    public boolean m_60629_(BlockPlaceContext context) {
        return owner.m_6864_(this, context);
    }

    // getValue
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        }
        return (T) value;
    }

    // setValue: the state with that one value changed
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        Comparable<?> current = values.get(property);
        if (current == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        }
        if (current.equals(value)) {
            return this;
        }
        if (!property.m_6908_().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner
                    + ", it is not an allowed value");
        }
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return definition.state(changed);
    }

    @Override
    public String toString() {
        if (values.isEmpty()) {
            return owner.toString();
        }
        return owner + values.entrySet().stream().map(e -> e.getKey().m_61708_() + "=" + e.getValue())
                .collect(Collectors.joining(",", "[", "]"));
    }
}
