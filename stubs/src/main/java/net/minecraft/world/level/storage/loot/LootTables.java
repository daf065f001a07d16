// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.storage.loot.LootTables: only validate, as the mod calls.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class LootTables {
    /** validate: each table has a param set, each item entry a registered item. */
    public static void m_79202_(ValidationContext context, ResourceLocation id, LootTable table) {
        if (table.getParamSet() == null) context.reportProblem("{" + id + "}: no loot context param set");
        for (JsonObject pool : table.getPools()) {
            for (JsonElement entry : pool.getAsJsonArray("entries")) checkEntry(context, id, entry.getAsJsonObject());
        }
    }

    private static void checkEntry(ValidationContext context, ResourceLocation id, JsonObject entry) {
        if (entry.has("children")) {
            for (JsonElement child : entry.getAsJsonArray("children")) checkEntry(context, id, child.getAsJsonObject());
        } else if (entry.get("type").getAsString().equals("minecraft:item")) {
            ResourceLocation item = new ResourceLocation(entry.get("name").getAsString());
            // Unknown item names are reported here, while the game rejects them earlier, when it
            // parses the table's JSON.
            if (!ForgeRegistries.ITEMS.containsKey(item)) context.reportProblem("{" + id + "}: unknown item " + item);
        }
    }
}
