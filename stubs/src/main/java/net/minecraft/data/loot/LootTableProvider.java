// Stand-in for Minecraft 1.18.2's net.minecraft.data.loot.LootTableProvider (with Forge's getTables/validate): writes data/<ns>/loot_tables.
package net.minecraft.data.loot;

import com.mojang.datafixers.util.Pair;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.data.HashCache;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.LootTables;
import net.minecraft.world.level.storage.loot.ValidationContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootTableProvider implements DataProvider {
    private final DataGenerator generator;

    public LootTableProvider(DataGenerator generator) {
        this.generator = generator;
    }

    /** Builds, validates, then writes every table; a repeated id or a problem fails. */
    public void m_6865_(HashCache cache) throws IOException {
        Map<ResourceLocation, LootTable> tables = new LinkedHashMap<>();
        for (Pair<Supplier<Consumer<BiConsumer<ResourceLocation, LootTable.Builder>>>, LootContextParamSet> set : getTables()) {
            set.getFirst().get().accept((id, builder) -> {
                if (tables.put(id, builder.setParamSet(set.getSecond()).build()) != null) throw new IllegalStateException("Duplicate loot table " + id);
            });
        }
        ValidationContext context = new ValidationContext();
        validate(tables, context);
        // The game logs each problem and throws with a "see logs" message; here the problems go
        // into the message itself.
        if (!context.getProblems().isEmpty()) throw new IllegalStateException("Failed to validate loot tables: " + context.getProblems());
        for (Map.Entry<ResourceLocation, LootTable> table : tables.entrySet()) {
            ResourceLocation id = table.getKey();
            // A failed write stops the run here; the game logs it and goes on with the next table.
            DataProvider.save(cache, table.getValue().toJson(), generator.m_123916_().resolve("data/" + id.m_135827_() + "/loot_tables/" + id.m_135815_() + ".json"));
        }
    }

    /** The table sets with the param set of each; vanilla's own sets are left out of the stand-in. */
    protected List<Pair<Supplier<Consumer<BiConsumer<ResourceLocation, LootTable.Builder>>>, LootContextParamSet>> getTables() {
        return List.of();
    }

    protected void validate(Map<ResourceLocation, LootTable> map, ValidationContext validationtracker) {
        // Unlike vanilla's default, this one does not report missing built-in tables.
        map.forEach((id, table) -> LootTables.m_79202_(validationtracker, id, table));
    }

    public String m_6055_() {
        return "LootTables";
    }
}
