/*
 * Generates loot table data by giving the superclass one table source, ModBlockLootTables, paired
 * with LootContextParamSets.f_81421_. It then checks every produced table through
 * LootTables.m_79202_.
 */
package dortarex.solargenerators.data;

import dortarex.solargenerators.data.loot.ModBlockLootTables;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.LootTables;
import net.minecraft.world.level.storage.loot.ValidationContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

public class ModLootTableProvider extends LootTableProvider {
    /**
     * ImmutableList.of with one Pair fixes the list at a single source. ModBlockLootTables::new
     * serves as the Supplier, so each call of the supplier makes a new instance. Another loot
     * source would be a second Pair in this list.
     */
    private final List<Pair<Supplier<Consumer<BiConsumer<ResourceLocation, LootTable.Builder>>>, LootContextParamSet>> loot_tables = ImmutableList.of(Pair.of(ModBlockLootTables::new, LootContextParamSets.f_81421_));

    public ModLootTableProvider(DataGenerator dataGenerator) {
        super(dataGenerator);
    }

    @Override
    protected List<Pair<Supplier<Consumer<BiConsumer<ResourceLocation, LootTable.Builder>>>, LootContextParamSet>> getTables() {
        // Returns the same fixed list on every call.
        return this.loot_tables;
    }

    @Override
    protected void validate(Map<ResourceLocation, LootTable> map, ValidationContext validationtracker) {
        // Each entry of map is checked against the shared validationtracker, one table at a time,
        // keyed by its id.
        map.forEach((id, table) -> LootTables.m_79202_(validationtracker, id, table));
    }

}
