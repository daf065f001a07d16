// Stand-in for Minecraft 1.18.2's net.minecraft.data.recipes.ShapedRecipeBuilder: only what the mod calls; writes minecraft:crafting_shaped.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class ShapedRecipeBuilder implements RecipeBuilder {
    private final Item result;
    private final int count;
    private final List<String> rows = new ArrayList<>();
    private final Map<Character, Ingredient> key = new LinkedHashMap<>();
    private final Advancement.Builder advancement = Advancement.Builder.m_138353_();
    private String group;

    public ShapedRecipeBuilder(ItemLike result, int count) {
        this.result = result.m_5456_();
        this.count = count;
    }

    /** shaped */
    public static ShapedRecipeBuilder m_126116_(ItemLike result) {
        return new ShapedRecipeBuilder(result, 1);
    }

    /** define */
    public ShapedRecipeBuilder m_126127_(Character symbol, ItemLike item) {
        if (key.containsKey(symbol)) throw new IllegalArgumentException("Symbol '" + symbol + "' is already defined!");
        if (symbol == ' ') throw new IllegalArgumentException("Symbol ' ' (whitespace) is reserved and cannot be defined");
        key.put(symbol, Ingredient.m_43929_(item));
        return this;
    }

    /** pattern */
    public ShapedRecipeBuilder m_126130_(String row) {
        if (!rows.isEmpty() && row.length() != rows.get(0).length()) throw new IllegalArgumentException("Pattern must be the same width on every line!");
        rows.add(row);
        return this;
    }

    public ShapedRecipeBuilder m_142284_(String name, CriterionTriggerInstance trigger) {
        advancement.m_138386_(name, trigger);
        return this;
    }

    public ShapedRecipeBuilder m_142409_(@Nullable String group) {
        this.group = group;
        return this;
    }

    public Item m_142372_() {
        return result;
    }

    public void m_142700_(Consumer<FinishedRecipe> consumer, ResourceLocation id) {
        ensureValid(id);
        consumer.accept(new BuilderResult(id, "minecraft:crafting_shaped", result, advancement, json -> {
            // group is read when the JSON is built, not captured at save as in the game, so a
            // later m_142409_ call changes this recipe's output.
            if (group != null && !group.isEmpty()) json.addProperty("group", group);
            JsonArray pattern = new JsonArray();
            rows.forEach(pattern::add);
            json.add("pattern", pattern);
            JsonObject keys = new JsonObject();
            key.forEach((symbol, ingredient) -> keys.add(String.valueOf(symbol), ingredient.m_43942_()));
            json.add("key", keys);
            json.add("result", BuilderResult.itemJson(result, count));
        }));
    }

    private void ensureValid(ResourceLocation id) {
        if (rows.isEmpty()) throw new IllegalStateException("No pattern is defined for shaped recipe " + id + "!");
        Set<Character> unused = new HashSet<>(key.keySet());
        for (String row : rows) {
            for (char c : row.toCharArray()) {
                if (c != ' ' && !key.containsKey(c)) throw new IllegalStateException("Pattern in recipe " + id + " uses undefined symbol '" + c + "'");
                unused.remove(c);
            }
        }
        if (!unused.isEmpty()) throw new IllegalStateException("Ingredients are defined but not used in pattern for recipe " + id);
        if (rows.size() == 1 && rows.get(0).length() == 1) throw new IllegalStateException("Shaped recipe " + id + " only takes in a single item - should it be a shapeless recipe instead?");
    }
}
