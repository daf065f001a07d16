// Stand-in for Minecraft 1.18.2's net.minecraft.world.item.Items: only the items the mod names, under their game ids and tabs.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only these items and the block items made in the static block exist here. Any other game item id
 * is not registered, unlike the game, which registers every item.
 */
public class Items {
    private static final CreativeModeTab BUILDING = CreativeModeTab.f_40749_;
    private static final CreativeModeTab MISC = CreativeModeTab.f_40753_;

    /**
     * The game makes air an AirItem; here it is a plain BlockItem.
     */
    public static final Item f_41852_ = register("air", new BlockItem(Blocks.f_50016_, new Item.Properties()));
    public static final Item f_41830_ = block(Blocks.f_49992_, BUILDING); // sand
    public static final Item f_41904_ = block(Blocks.f_50058_, BUILDING); // glass
    public static final Item f_41913_ = block(Blocks.f_50075_, BUILDING); // iron_block
    public static final Item f_42398_ = item("stick", MISC);
    public static final Item f_42413_ = item("coal", MISC);
    public static final Item f_42415_ = item("diamond", MISC);
    public static final Item f_42416_ = item("iron_ingot", MISC);
    public static final Item f_42417_ = item("gold_ingot", MISC);
    public static final Item f_151049_ = item("amethyst_shard", MISC);
    public static final Item f_151050_ = item("raw_iron", MISC);
    public static final Item f_151051_ = item("raw_copper", MISC);
    public static final Item f_151052_ = item("copper_ingot", MISC);
    public static final Item f_151053_ = item("raw_gold", MISC);
    public static final Item f_42446_ = register("bucket", new BucketItem(Fluids.f_76191_, new Item.Properties().m_41487_(16).m_41491_(MISC)));
    /**
     * In the game the water and lava buckets name the empty bucket as their crafting remainder; no
     * remainder is set here.
     */
    public static final Item f_42447_ = register("water_bucket", new BucketItem(Fluids.f_76193_, new Item.Properties().m_41487_(1).m_41491_(MISC)));
    public static final Item f_42448_ = register("lava_bucket", new BucketItem(Fluids.f_76195_, new Item.Properties().m_41487_(1).m_41491_(MISC)));
    public static final Item f_42451_ = item("redstone", CreativeModeTab.f_40751_);
    public static final Item f_42496_ = item("gold_nugget", MISC);
    public static final Item f_42525_ = item("gunpowder", MISC);
    public static final Item f_42534_ = item("clock", CreativeModeTab.f_40756_);
    public static final Item f_42593_ = item("blaze_powder", CreativeModeTab.f_40758_);
    public static final Item f_42613_ = item("fire_charge", MISC);
    public static final Item f_42616_ = item("emerald", MISC);
    public static final Item f_42686_ = register("nether_star", new SimpleFoiledItem(new Item.Properties().m_41491_(MISC)));
    public static final Item f_42692_ = item("quartz", MISC);
    public static final Item f_42749_ = item("prismarine_shard", MISC);

    static {
        // The other blocks in Blocks that the game gives an item (not water, lava or fire).
        for (Block block : List.of(Blocks.f_50069_, Blocks.f_50122_, Blocks.f_50228_, Blocks.f_50334_, Blocks.f_50440_,
                Blocks.f_50493_, Blocks.f_49994_, Blocks.f_49995_, Blocks.f_152467_, Blocks.f_49996_, Blocks.f_152468_,
                Blocks.f_152505_, Blocks.f_152506_, Blocks.f_49997_, Blocks.f_152469_, Blocks.f_50080_, Blocks.f_50089_,
                Blocks.f_152474_, Blocks.f_50090_, Blocks.f_50129_, Blocks.f_50141_, Blocks.f_50259_, Blocks.f_50264_,
                Blocks.f_152479_, Blocks.f_50568_, Blocks.f_50730_, Blocks.f_152504_)) {
            block(block, BUILDING);
        }
        block(Blocks.f_50087_, CreativeModeTab.f_40750_); // chest
        block(Blocks.f_50625_, CreativeModeTab.f_40750_); // smithing_table
        block(Blocks.f_50330_, CreativeModeTab.f_40751_); // redstone_block
    }

    private static Item block(Block block, CreativeModeTab tab) {
        return register(block.getRegistryName().m_135815_(), new BlockItem(block, new Item.Properties().m_41491_(tab)));
    }

    private static Item item(String name, CreativeModeTab tab) {
        return register(name, new Item(new Item.Properties().m_41491_(tab)));
    }

    private static Item register(String name, Item item) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        ForgeRegistries.ITEMS.register(id, item.setRegistryName(id));
        return item;
    }
}
