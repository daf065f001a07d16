// Stand-in for Minecraft 1.18.2's net.minecraft.world.item.crafting.RecipeType: only what the mod calls.
package net.minecraft.world.item.crafting;

// A recipe type is known by identity; the mod registers its own in Registry.f_122864_.
public interface RecipeType<T extends Recipe<?>> {
}
