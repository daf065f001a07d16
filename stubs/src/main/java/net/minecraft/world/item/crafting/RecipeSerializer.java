// Stand-in for Minecraft 1.18.2's net.minecraft.world.item.crafting.RecipeSerializer (a Forge registry entry): only what the mod calls.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import javax.annotation.Nullable;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T extends Recipe<?>> {
    // fromJson
    T m_6729_(ResourceLocation id, JsonObject json);

    // fromNetwork
    @Nullable
    T m_8005_(ResourceLocation id, FriendlyByteBuf buf);

    // toNetwork
    void m_6178_(FriendlyByteBuf buf, T recipe);

    // Forge registry entry
    RecipeSerializer<?> setRegistryName(ResourceLocation name);

    @Nullable
    ResourceLocation getRegistryName();

    Class<RecipeSerializer<?>> getRegistryType();
}
