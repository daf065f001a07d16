// Stand-in for Minecraft 1.18.2's net.minecraft.data.loot.BlockLoot (with Forge's addTables/getKnownBlocks): only what the mod calls.
package net.minecraft.data.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockLoot implements Consumer<BiConsumer<ResourceLocation, LootTable.Builder>> {
    private final Map<ResourceLocation, LootTable.Builder> map = new HashMap<>();

    /** Vanilla's tables for its own blocks; the stand-in has none. */
    protected void addTables() {
    }

    /** The blocks that must each have a table. */
    protected Iterable<Block> getKnownBlocks() {
        return ForgeRegistries.BLOCKS.getValues();
    }

    /** One table per known block; a missing table or an unknown block fails. */
    public void accept(BiConsumer<ResourceLocation, LootTable.Builder> consumer) {
        addTables();
        Set<ResourceLocation> done = new HashSet<>();
        for (Block block : getKnownBlocks()) {
            ResourceLocation id = lootTable(block);
            // Every known block must have a table here, unlike the game, which skips blocks whose
            // loot table is the empty one, such as those built with noDrops.
            if (!done.add(id)) continue;
            LootTable.Builder builder = map.remove(id);
            if (builder == null) throw new IllegalStateException(String.format("Missing loottable '%s' for '%s'", id, block.getRegistryName()));
            consumer.accept(id, builder);
        }
        if (!map.isEmpty()) throw new IllegalStateException("Created block loot tables for non-blocks: " + map.keySet());
    }

    /** The block's table id, <ns>:blocks/<path> (Block.getLootTable). */
    private static ResourceLocation lootTable(Block block) {
        // Always derived from the registry name; the game's Block.getLootTable can instead give
        // another block's table (dropsLike) or the empty one.
        ResourceLocation name = block.getRegistryName();
        return new ResourceLocation(name.m_135827_(), "blocks/" + name.m_135815_());
    }

    /** dropSelf */
    protected void m_124288_(Block block) {
        m_124165_(block, m_124126_(block));
    }

    /** add */
    protected void m_124175_(Block block, Function<Block, LootTable.Builder> factory) {
        m_124165_(block, factory.apply(block));
    }

    /** add */
    protected void m_124165_(Block block, LootTable.Builder builder) {
        map.put(lootTable(block), builder);
    }

    /** createSingleItemTable: one of the item, if the block survives an explosion. */
    protected static LootTable.Builder m_124126_(ItemLike item) {
        JsonObject pool = pool(itemEntry(item));
        // The survives_explosion condition is added for every item, here and in m_124257_; the
        // game leaves it off for its explosion-resistant items such as the beacon or dragon egg.
        pool.add("conditions", array(condition("minecraft:survives_explosion")));
        return new LootTable.Builder().withPool(pool);
    }

    /** createSingleItemTableWithSilkTouch: the block with silk touch, else the item. */
    protected static LootTable.Builder m_124257_(Block block, ItemLike item) {
        JsonObject drop = itemEntry(item);
        drop.add("conditions", array(condition("minecraft:survives_explosion")));
        return silkTouchDispatch(block, drop);
    }

    /** createOreDrop: the block with silk touch, else the item with fortune and explosion decay. */
    protected static LootTable.Builder m_124139_(Block block, Item item) {
        JsonObject bonus = function("minecraft:apply_bonus");
        bonus.addProperty("enchantment", "minecraft:fortune");
        bonus.addProperty("formula", "minecraft:ore_drops");
        JsonObject drop = itemEntry(item);
        // Explosion decay is likewise always applied, while the game skips it for
        // explosion-resistant items.
        drop.add("functions", array(bonus, function("minecraft:explosion_decay")));
        return silkTouchDispatch(block, drop);
    }

    private static LootTable.Builder silkTouchDispatch(Block block, JsonObject otherwise) {
        JsonObject levels = new JsonObject();
        levels.addProperty("min", 1);
        JsonObject silkTouch = new JsonObject();
        silkTouch.addProperty("enchantment", "minecraft:silk_touch");
        silkTouch.add("levels", levels);
        JsonObject predicate = new JsonObject();
        predicate.add("enchantments", array(silkTouch));
        JsonObject matchTool = condition("minecraft:match_tool");
        matchTool.add("predicate", predicate);
        JsonObject self = itemEntry(block);
        self.add("conditions", array(matchTool));
        JsonObject alternatives = new JsonObject();
        alternatives.addProperty("type", "minecraft:alternatives");
        alternatives.add("children", array(self, otherwise));
        return new LootTable.Builder().withPool(pool(alternatives));
    }

    private static JsonObject pool(JsonObject entry) {
        JsonObject pool = new JsonObject();
        pool.addProperty("rolls", 1.0);
        pool.addProperty("bonus_rolls", 0.0);
        pool.add("entries", array(entry));
        return pool;
    }

    private static JsonObject itemEntry(ItemLike item) {
        JsonObject entry = new JsonObject();
        entry.addProperty("type", "minecraft:item");
        entry.addProperty("name", item.m_5456_().getRegistryName().toString());
        return entry;
    }

    private static JsonObject condition(String name) {
        JsonObject condition = new JsonObject();
        condition.addProperty("condition", name);
        return condition;
    }

    private static JsonObject function(String name) {
        JsonObject function = new JsonObject();
        function.addProperty("function", name);
        return function;
    }

    private static JsonArray array(JsonObject... elements) {
        JsonArray array = new JsonArray();
        for (JsonObject element : elements) array.add(element);
        return array;
    }
}
