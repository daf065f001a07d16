// Stand-in for Minecraft 1.18.2's net.minecraft.world.item.Item (with Forge's additions): only what the mod calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public class Item implements ItemLike {
    // BY_BLOCK: the item made for each block; BlockItem fills it, Block.m_5456_ reads it.
    public static final Map<Block, Item> f_41373_ = new HashMap<>();

    @Nullable
    protected final CreativeModeTab f_41377_;
    private final int maxStackSize;
    private final int maxDamage;
    @Nullable
    private ResourceLocation registryName;

    public Item(Item.Properties properties) {
        this.f_41377_ = properties.category;
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
    }

    @Nullable
    public ResourceLocation getRegistryName() {
        return registryName;
    }

    public Item setRegistryName(ResourceLocation name) {
        this.registryName = name;
        return this;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    // getDefaultInstance
    public ItemStack m_7968_() {
        return new ItemStack(this);
    }

    // getMaxStackSize
    public int m_41459_() {
        return maxStackSize;
    }

    // getMaxDamage
    public int m_41462_() {
        return maxDamage;
    }

    // canBeDepleted
    public boolean m_41465_() {
        return maxDamage > 0;
    }

    // getItemCategory
    @Nullable
    public CreativeModeTab m_41471_() {
        return f_41377_;
    }

    // fillItemCategory: adds the default stack when this item sits in that tab
    public void m_6787_(CreativeModeTab tab, NonNullList<ItemStack> items) {
        if (f_41377_ == tab) {
            items.add(new ItemStack(this));
        }
    }

    // getDescriptionId: "item.<namespace>.<path>"
    public String m_5524_() {
        return registryName == null ? "item.unregistered"
                : "item." + registryName.m_135827_() + "." + registryName.m_135815_().replace('/', '.');
    }

    // getDescriptionId(stack)
    public String m_5671_(ItemStack stack) {
        return m_5524_();
    }

    // getName
    public Component m_7626_(ItemStack stack) {
        return new TranslatableComponent(m_5671_(stack));
    }

    // isBarVisible: damaged
    public boolean m_142522_(ItemStack stack) {
        return m_41465_() && stack.m_41773_() > 0;
    }

    // getBarWidth: 13 pixels at full durability
    public int m_142158_(ItemStack stack) {
        return Math.round(13.0F - stack.m_41773_() * 13.0F / maxDamage);
    }

    // getBarColor: from green at full durability to red (the game's Mth.hsvToRgb(f / 3, 1, 1))
    public int m_142159_(ItemStack stack) {
        float f = Math.max(0.0F, ((float) maxDamage - stack.m_41773_()) / maxDamage);
        return java.awt.Color.HSBtoRGB(f / 3.0F, 1.0F, 1.0F) & 0xFFFFFF;
    }

    // useOn
    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    // use
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand));
    }

    // inventoryTick
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    // appendHoverText
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    // Forge: whether a dropped stack is replaced by createEntity
    public boolean hasCustomEntity(ItemStack stack) {
        return false;
    }

    @Nullable
    public Entity createEntity(Level level, Entity location, ItemStack stack) {
        return null;
    }

    // Forge: what a crafting grid keeps after a craft
    public boolean hasContainerItem(ItemStack stack) {
        return false;
    }

    public ItemStack getContainerItem(ItemStack stack) {
        return ItemStack.f_41583_;
    }

    // Forge: capabilities of a stack of this item, asked once per stack
    @Nullable
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        return null;
    }

    // As in the game: the registry path
    @Override
    public String toString() {
        return registryName == null ? super.toString() : registryName.m_135815_();
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        @Nullable
        CreativeModeTab category;

        // tab
        public Item.Properties m_41491_(CreativeModeTab tab) {
            this.category = tab;
            return this;
        }

        // stacksTo
        public Item.Properties m_41487_(int size) {
            if (maxDamage > 0) {
                throw new RuntimeException("Unable to have damage AND stack.");
            }
            this.maxStackSize = size;
            return this;
        }

        // durability: a damageable item stacks to 1
        public Item.Properties m_41503_(int damage) {
            this.maxDamage = damage;
            this.maxStackSize = 1;
            return this;
        }

        // fireResistant
        public Item.Properties m_41486_() {
            return this;
        }
    }
}
