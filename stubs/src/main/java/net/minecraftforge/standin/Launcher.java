// Stand-in for Forge's mod loader: loads the mod into the stand-in host in Forge's order and prints what it loaded.
package net.minecraftforge.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Stream;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.standin.JeiRuntime;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.core.Registry;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.forge.event.lifecycle.GatherDataEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public final class Launcher {
    private static boolean loaded;
    public static IEventBus modBus;
    public static final List<Object> mods = new ArrayList<>();
    public static final List<IModPlugin> jeiPlugins = new ArrayList<>();
    public static JeiRuntime jei;
    private static final List<Class<?>> modClasses = new ArrayList<>();

    /** With a folder argument: run data generation into it. Without: load the mod and print what it loaded. */
    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            construct();
            fireRegistryEvents();
            DataGenerator generator = new DataGenerator(Path.of(args[0]));
            modBus.post(new GatherDataEvent(generator, new ExistingFileHelper()));
            generator.run();
            return;
        }
        load();
        printSummary();
    }

    /** Loads the mod once, as Forge would: construct, registries, setup, data, JEI. */
    public static synchronized void load() throws Exception {
        if (loaded) return;
        construct();
        fireRegistryEvents();
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        loadData();
        Minecraft.setUp(0L);
        jei = new JeiRuntime();
        for (IModPlugin plugin : jeiPlugins) jei.run(plugin);
        loaded = true;
    }

    private static void construct() throws Exception {
        for (Class<?> vanilla : List.of(net.minecraft.world.level.block.Blocks.class, net.minecraft.world.item.Items.class,
                net.minecraft.world.level.material.Fluids.class)) {
            Class.forName(vanilla.getName(), true, vanilla.getClassLoader());
        }
        modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Class<?> c : scanModClasses()) {
            if (c.isAnnotationPresent(Mod.class)) mods.add(c.getDeclaredConstructor().newInstance());
        }
        for (Class<?> c : modClasses) {
            // Only the bus is read here; Forge also honours the annotation's modid and Dist
            // values, so a client-only subscriber is registered here on either side.
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
            if (c.isAnnotationPresent(JeiPlugin.class)) jeiPlugins.add((IModPlugin) c.getDeclaredConstructor().newInstance());
        }
    }

    private static void fireRegistryEvents() {
        // Only these six registries get a Register event; Forge posts one for every registry, so
        // listeners for any other registry never run here.
        for (IForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.FLUIDS,
                ForgeRegistries.BLOCK_ENTITIES, ForgeRegistries.CONTAINERS, ForgeRegistries.RECIPE_SERIALIZERS)) {
            modBus.post(new RegistryEvent.Register<>(registry));
        }
    }

    /** The classes under each classpath root that holds META-INF/mods.toml, as Forge scans a mod file. */
    private static List<Class<?>> scanModClasses() throws IOException, URISyntaxException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            // Resources inside jar files are skipped, so only mods laid out in class folders are
            // found; Forge also scans mod jars.
            if (!"file".equals(url.getProtocol())) continue;
            Path root = Path.of(url.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                    try {
                        modClasses.add(Class.forName(name, false, loader));
                    } catch (ClassNotFoundException | LinkageError e) {
                        // a class that cannot load here is skipped, as it would be in a scan
                    }
                }
            }
        }
        return modClasses;
    }

    /** Recipes through the serializer each file's type names, and tags, from data/ on the classpath. */
    private static void loadData() throws IOException, URISyntaxException {
        List<Recipe<?>> recipes = new ArrayList<>();
        Map<ResourceLocation, JsonObject> blockTags = new HashMap<>(), itemTags = new HashMap<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (URL url : Collections.list(loader.getResources("data"))) {
            if (!"file".equals(url.getProtocol())) continue;
            Path data = Path.of(url.toURI());
            try (Stream<Path> files = Files.walk(data)) {
                for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".json"))::iterator) {
                    Path rel = data.relativize(file);
                    if (rel.getNameCount() < 3) continue;
                    String ns = rel.getName(0).toString(), kind = rel.getName(1).toString();
                    String path = rel.subpath(2, rel.getNameCount()).toString().replaceAll("\\.json$", "");
                    JsonObject json = read(file);
                    if (kind.equals("recipes")) {
                        ResourceLocation id = new ResourceLocation(ns, path);
                        RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
                        if (serializer != null) recipes.add(serializer.m_6729_(id, json));
                    } else if (kind.equals("tags") && path.startsWith("blocks/")) {
                        // A second file with the same tag id from another classpath root replaces
                        // the first here, whereas vanilla merges their entries unless one sets
                        // replace; tag folders other than blocks and items, such as fluids, are
                        // not loaded at all.
                        blockTags.put(new ResourceLocation(ns, path.substring(7)), json);
                    } else if (kind.equals("tags") && path.startsWith("items/")) {
                        itemTags.put(new ResourceLocation(ns, path.substring(6)), json);
                    }
                }
            }
        }
        RecipeManager.INSTANCE.replaceRecipes(recipes);
        blockTags.forEach((id, json) -> TagKey.bindContents(BlockTags.create(id), values(json, blockTags)));
        itemTags.forEach((id, json) -> TagKey.bindContents(ItemTags.create(id), values(json, itemTags)));
    }

    /** A tag's entries, with `#tag` references resolved through the other tags of the same kind. */
    private static Set<ResourceLocation> values(JsonObject json, Map<ResourceLocation, JsonObject> tags) {
        Set<ResourceLocation> values = new LinkedHashSet<>();
        for (JsonElement e : json.getAsJsonArray("values")) {
            String value = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
            // A reference to a tag that does not exist is dropped silently and the object form's
            // required flag is never read; vanilla instead fails to load a tag with a missing
            // required reference.
            if (!value.startsWith("#")) values.add(new ResourceLocation(value));
            else if (tags.containsKey(new ResourceLocation(value.substring(1)))) values.addAll(values(tags.get(new ResourceLocation(value.substring(1))), tags));
        }
        return values;
    }

    private static JsonObject read(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static void printSummary() {
        System.out.println("Loaded " + mods.size() + " mod(s): " + mods.stream().map(m -> m.getClass().getName()).toList());
        System.out.println("blocks: " + ForgeRegistries.BLOCKS.getValues().size());
        System.out.println("items: " + ForgeRegistries.ITEMS.getValues().size());
        System.out.println("fluids: " + ForgeRegistries.FLUIDS.getValues().size());
        System.out.println("block entity types: " + ForgeRegistries.BLOCK_ENTITIES.getValues().size());
        System.out.println("menu types: " + ForgeRegistries.CONTAINERS.getValues().size() + ", screens: " + MenuScreens.count());
        System.out.println("render layers: " + ItemBlockRenderTypes.count());
        System.out.println("recipe serializers: " + ForgeRegistries.RECIPE_SERIALIZERS.getValues().size());
        Map<String, Integer> byType = new TreeMap<>();
        for (Recipe<?> r : RecipeManager.INSTANCE.allRecipes()) byType.merge(String.valueOf(Registry.f_122864_.getKey(r.m_6671_())), 1, Integer::sum);
        System.out.println("recipe types: " + Registry.f_122864_.keySet() + ", recipes by type: " + byType);
        System.out.println("packets: " + net.minecraftforge.network.simple.SimpleChannel.registeredCount());
        System.out.println("JEI categories: " + jei.categories.size() + ", recipes: " + jei.recipeCount());
    }
}
