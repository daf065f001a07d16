// Stand-in for Minecraft 1.18.2's net.minecraft.advancements.critereon.InventoryChangeTrigger: the "has item" criterion of RecipeProvider.m_125977_.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

/**
 * Here each item predicate holds only the item's id; the game's trigger also has player and slot
 * conditions, which this stub leaves out.
 */
public class InventoryChangeTrigger {
    static final ResourceLocation ID = new ResourceLocation("inventory_changed");

    public static class TriggerInstance implements CriterionTriggerInstance {
        private final ItemLike[] items;

        private TriggerInstance(ItemLike[] items) {
            this.items = items;
        }

        /** Met when the inventory holds each of the items (one item predicate per item). */
        public static TriggerInstance hasItems(ItemLike... items) {
            return new TriggerInstance(items);
        }

        public ResourceLocation m_7294_() {
            return ID;
        }

        public JsonObject m_7683_() {
            JsonArray predicates = new JsonArray();
            for (ItemLike item : items) {
                JsonArray ids = new JsonArray();
                ids.add(item.m_5456_().getRegistryName().toString());
                JsonObject predicate = new JsonObject();
                predicate.add("items", ids);
                predicates.add(predicate);
            }
            JsonObject json = new JsonObject();
            json.add("items", predicates);
            return json;
        }
    }
}
