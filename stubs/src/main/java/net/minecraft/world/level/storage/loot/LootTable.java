// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.storage.loot.LootTable: a table kept as its JSON pools.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootTable {
    private final LootContextParamSet paramSet;
    private final List<JsonObject> pools;

    LootTable(LootContextParamSet paramSet, List<JsonObject> pools) {
        this.paramSet = paramSet;
        this.pools = pools;
    }

    public LootContextParamSet getParamSet() {
        return paramSet;
    }

    public List<JsonObject> getPools() {
        return pools;
    }

    /** The vanilla table JSON: {"type": ..., "pools": [...]}. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (paramSet != null) json.addProperty("type", paramSet.name().toString());
        JsonArray array = new JsonArray();
        pools.forEach(array::add);
        json.add("pools", array);
        return json;
    }

    public static class Builder {
        private final List<JsonObject> pools = new ArrayList<>();
        /**
         * Stays null unless setParamSet is called, unlike the game's builder, which starts with
         * the full parameter set as its default.
         */
        private LootContextParamSet paramSet;

        /** withPool, with the pool in its JSON form */
        public Builder withPool(JsonObject pool) {
            pools.add(pool);
            return this;
        }

        public Builder setParamSet(LootContextParamSet paramSet) {
            this.paramSet = paramSet;
            return this;
        }

        public LootTable build() {
            return new LootTable(paramSet, List.copyOf(pools));
        }
    }
}
