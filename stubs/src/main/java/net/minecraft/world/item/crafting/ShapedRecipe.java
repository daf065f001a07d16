// Stand-in for Minecraft 1.18.2's net.minecraft.world.item.crafting.ShapedRecipe: only what the mod calls.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Unlike the game's class, this one is no recipe at all, only a holder of the static stack reader.
 */
public class ShapedRecipe {
    // itemStackFromJson: {"item": id, "count": n}; count defaults to 1
    public static ItemStack m_151274_(JsonObject json) {
        if (!json.has("item")) {
            throw new JsonSyntaxException("Missing item, expected to find a string");
        }
        ResourceLocation id = new ResourceLocation(json.get("item").getAsString());
        Item item = ForgeRegistries.ITEMS.getValue(id);
        if (item == null || item == Items.f_41852_) {
            throw new JsonSyntaxException("Unknown item '" + id + "'");
        }
        if (json.has("data")) {
            throw new JsonSyntaxException("Disallowed data tag found");
        }
        int count = json.has("count") ? json.get("count").getAsInt() : 1;
        if (count < 1) {
            throw new JsonSyntaxException("Invalid output count: " + count);
        }
        return new ItemStack(item, count);
    }
}
