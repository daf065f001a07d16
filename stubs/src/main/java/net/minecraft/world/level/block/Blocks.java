// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.block.Blocks: only the blocks the mod names, under their game ids.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.m_60939_(Material.f_76296_).m_60910_()));
    public static final Block f_50069_ = register("stone", stone(1.5F, 6.0F));
    public static final Block f_50122_ = register("granite", stone(1.5F, 6.0F));
    public static final Block f_50228_ = register("diorite", stone(1.5F, 6.0F));
    public static final Block f_50334_ = register("andesite", stone(1.5F, 6.0F));
    /**
     * Grass block, dirt, sand, gravel, clay, chest and smithing table set no sound here, so they
     * keep the stone default, where the game gives each its own sound.
     */
    public static final Block f_50440_ = register("grass_block", new Block(Properties.m_60939_(Material.f_76315_).m_60978_(0.6F)));
    public static final Block f_50493_ = register("dirt", new Block(Properties.m_60939_(Material.f_76314_).m_60978_(0.5F)));
    public static final Block f_49990_ = register("water", new LiquidBlock(Fluids.f_76193_,
            Properties.m_60939_(Material.f_76305_).m_60910_().m_60978_(100.0F)));
    public static final Block f_49991_ = register("lava", new LiquidBlock(Fluids.f_76195_,
            Properties.m_60939_(Material.f_76307_).m_60910_().m_60978_(100.0F).m_60953_(state -> 15)));
    public static final Block f_49992_ = register("sand", new Block(Properties.m_60939_(Material.f_76317_).m_60978_(0.5F)));
    public static final Block f_49994_ = register("gravel", new Block(Properties.m_60939_(Material.f_76317_).m_60978_(0.6F)));
    public static final Block f_49995_ = register("gold_ore", stone(3.0F, 3.0F));
    public static final Block f_152467_ = register("deepslate_gold_ore", stone(4.5F, 3.0F));
    public static final Block f_49996_ = register("iron_ore", stone(3.0F, 3.0F));
    public static final Block f_152468_ = register("deepslate_iron_ore", stone(4.5F, 3.0F));
    public static final Block f_152505_ = register("copper_ore", stone(3.0F, 3.0F));
    public static final Block f_152506_ = register("deepslate_copper_ore", stone(4.5F, 3.0F));
    public static final Block f_49997_ = register("coal_ore", stone(3.0F, 3.0F));
    public static final Block f_152469_ = register("deepslate_coal_ore", stone(4.5F, 3.0F));
    public static final Block f_50058_ = register("glass", new Block(Properties.m_60939_(Material.f_76275_).m_60978_(0.3F)
            .m_60918_(SoundType.f_56744_).m_60955_()));
    public static final Block f_50075_ = register("iron_block", new Block(Properties.m_60939_(Material.f_76279_).m_60999_()
            .m_60913_(5.0F, 6.0F).m_60918_(SoundType.f_56743_)));
    public static final Block f_50080_ = register("obsidian", stone(50.0F, 1200.0F));
    public static final Block f_50083_ = register("fire", new Block(Properties.m_60939_(Material.f_76309_).m_60910_()
            .m_60953_(state -> 15)));
    public static final Block f_50087_ = register("chest", new Block(Properties.m_60939_(Material.f_76320_).m_60978_(2.5F)));
    public static final Block f_50089_ = register("diamond_ore", stone(3.0F, 3.0F));
    public static final Block f_152474_ = register("deepslate_diamond_ore", stone(4.5F, 3.0F));
    public static final Block f_50090_ = register("diamond_block", new Block(Properties.m_60939_(Material.f_76279_).m_60999_()
            .m_60913_(5.0F, 6.0F).m_60918_(SoundType.f_56743_)));
    public static final Block f_50129_ = register("clay", new Block(Properties.m_60939_(Material.f_76313_).m_60978_(0.6F)));
    public static final Block f_50141_ = register("glowstone", new Block(Properties.m_60939_(Material.f_76275_).m_60978_(0.3F)
            .m_60918_(SoundType.f_56744_).m_60953_(state -> 15)));
    public static final Block f_50259_ = register("end_stone", stone(3.0F, 9.0F));
    public static final Block f_50264_ = register("emerald_ore", stone(3.0F, 3.0F));
    public static final Block f_152479_ = register("deepslate_emerald_ore", stone(4.5F, 3.0F));
    public static final Block f_50330_ = register("redstone_block", new Block(Properties.m_60939_(Material.f_76279_).m_60999_()
            .m_60913_(5.0F, 6.0F).m_60918_(SoundType.f_56743_)));
    public static final Block f_50568_ = register("blue_ice", new Block(Properties.m_60939_(Material.f_76316_).m_60978_(2.8F)
            .m_60911_(0.989F).m_60918_(SoundType.f_56744_)));
    public static final Block f_50625_ = register("smithing_table", new Block(Properties.m_60939_(Material.f_76320_).m_60978_(2.5F)));
    public static final Block f_50730_ = register("blackstone", stone(1.5F, 6.0F));
    public static final Block f_152504_ = register("copper_block", new Block(Properties.m_60939_(Material.f_76279_).m_60999_()
            .m_60913_(3.0F, 6.0F).m_60918_(SoundType.f_56743_)));

    private static Block stone(float destroyTime, float explosionResistance) {
        return new Block(Properties.m_60939_(Material.f_76278_).m_60999_().m_60913_(destroyTime, explosionResistance));
    }

    private static Block register(String name, Block block) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        ForgeRegistries.BLOCKS.register(id, block.setRegistryName(id));
        return block;
    }
}
