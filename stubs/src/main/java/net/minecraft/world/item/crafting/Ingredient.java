// Stand-in for Minecraft 1.18.2's net.minecraft.world.item.crafting.Ingredient: only what the mod calls.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

// A list of values, each one item stack or one item tag; a stack matches when its item is among them.
public class Ingredient implements Predicate<ItemStack> {
    // EMPTY
    public static final Ingredient f_43901_ = new Ingredient(List.of());

    private final List<Value> values;

    private Ingredient(List<Value> values) {
        this.values = values;
    }

    // getItems: the stacks of every value, tags read from their current contents
    public ItemStack[] m_43908_() {
        List<ItemStack> items = new ArrayList<>();
        for (Value value : values) {
            items.addAll(value.items());
        }
        return items.toArray(new ItemStack[0]);
    }

    // Compares items only, as in the game; the empty ingredient takes only an empty stack.
    @Override
    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) {
            return false;
        }
        // In the game this empty-stack rule applies when the resolved stacks are empty, so a tag
        // with no items also accepts an empty stack. Here only an ingredient with no values does,
        // and a tag without items matches nothing.
        if (values.isEmpty()) {
            return stack.m_41619_();
        }
        for (ItemStack item : m_43908_()) {
            if (item.m_150930_(stack.m_41720_())) {
                return true;
            }
        }
        return false;
    }

    // of(ItemLike...)
    public static Ingredient m_43929_(ItemLike... items) {
        return m_43927_(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new));
    }

    // of(ItemStack...)
    public static Ingredient m_43927_(ItemStack... stacks) {
        List<Value> values = new ArrayList<>();
        for (ItemStack stack : stacks) {
            if (!stack.m_41619_()) {
                values.add(new ItemValue(stack));
            }
        }
        return values.isEmpty() ? f_43901_ : new Ingredient(values);
    }

    // of(TagKey)
    public static Ingredient m_204132_(TagKey<Item> tag) {
        return new Ingredient(List.of(new TagValue(tag)));
    }

    // fromJson: {"item": id}, {"tag": id}, or an array of those
    public static Ingredient m_43917_(@Nullable JsonElement json) {
        if (json == null || json.isJsonNull()) {
            throw new JsonSyntaxException("Item cannot be null");
        }
        if (json.isJsonObject()) {
            return new Ingredient(List.of(valueFromJson(json.getAsJsonObject())));
        }
        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            if (array.size() == 0) {
                throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
            }
            List<Value> values = new ArrayList<>();
            for (JsonElement element : array) {
                values.add(valueFromJson(element.getAsJsonObject()));
            }
            return new Ingredient(values);
        }
        throw new JsonSyntaxException("Expected item to be object or array of objects");
    }

    private static Value valueFromJson(JsonObject json) {
        if (json.has("item") && json.has("tag")) {
            throw new JsonSyntaxException("An ingredient entry is either a tag or an item, not both");
        }
        if (json.has("item")) {
            ResourceLocation id = new ResourceLocation(json.get("item").getAsString());
            Item item = ForgeRegistries.ITEMS.getValue(id);
            if (item == null) {
                throw new JsonSyntaxException("Unknown item '" + id + "'");
            }
            return new ItemValue(new ItemStack(item));
        }
        if (json.has("tag")) {
            return new TagValue(ItemTags.create(new ResourceLocation(json.get("tag").getAsString())));
        }
        throw new JsonSyntaxException("An ingredient entry needs either a tag or an item");
    }

    // toJson: one value as an object, several as an array
    public JsonElement m_43942_() {
        if (values.size() == 1) {
            return values.get(0).serialize();
        }
        JsonArray array = new JsonArray();
        for (Value value : values) {
            array.add(value.serialize());
        }
        return array;
    }

    // toNetwork: the resolved stacks, count first
    public void m_43923_(FriendlyByteBuf buf) {
        ItemStack[] items = m_43908_();
        // The game writes this count as a VarInt, not a fixed four-byte int, so these bytes differ
        // from the game's; m_43940_ reads them back the same way.
        buf.writeInt(items.length);
        for (ItemStack stack : items) {
            buf.writeItemStack(stack, false);
        }
    }

    // fromNetwork
    public static Ingredient m_43940_(FriendlyByteBuf buf) {
        int size = buf.readInt();
        ItemStack[] stacks = new ItemStack[size];
        for (int i = 0; i < size; i++) {
            stacks[i] = buf.m_130267_();
        }
        // Unlike the game, which keeps every stack it reads, empty stacks are dropped here through
        // m_43927_.
        return m_43927_(stacks);
    }

    private interface Value {
        List<ItemStack> items();

        JsonObject serialize();
    }

    private record ItemValue(ItemStack stack) implements Value {
        @Override
        public List<ItemStack> items() {
            return List.of(stack);
        }

        @Override
        public JsonObject serialize() {
            JsonObject json = new JsonObject();
            json.addProperty("item", String.valueOf(stack.m_41720_().getRegistryName()));
            return json;
        }
    }

    // Items of the tag in registration order.
    private record TagValue(TagKey<Item> tag) implements Value {
        @Override
        public List<ItemStack> items() {
            List<ItemStack> items = new ArrayList<>();
            for (Item item : ForgeRegistries.ITEMS.getValues()) {
                ResourceLocation id = item.getRegistryName();
                if (id != null && tag.contains(id)) {
                    items.add(new ItemStack(item));
                }
            }
            return items;
        }

        @Override
        public JsonObject serialize() {
            JsonObject json = new JsonObject();
            json.addProperty("tag", tag.location().toString());
            return json;
        }
    }
}
