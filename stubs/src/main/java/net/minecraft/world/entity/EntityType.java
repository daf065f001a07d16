// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.EntityType: only what the mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

// An entity kind and its box size.
public class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> f_20461_ = new EntityType<>("item", 0.25F, 0.25F); // ITEM
    public static final EntityType<Player> f_20532_ = new EntityType<>("player", 0.6F, 1.8F); // PLAYER

    private final String name;
    private final float width, height;

    private EntityType(String name, float width, float height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    // getWidth / getHeight
    public float m_20678_() {
        return width;
    }

    public float m_20679_() {
        return height;
    }

    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
