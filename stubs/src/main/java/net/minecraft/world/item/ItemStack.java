// Stand-in for Minecraft 1.18.2's net.minecraft.world.item.ItemStack (with Forge's capabilities): only what the mod calls.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.annotation.Nullable;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack implements ICapabilityProvider {
    // EMPTY
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

    @Nullable
    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;
    @Nullable
    private ICapabilityProvider capabilities;
    private boolean capabilitiesMade;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    // of: reads what m_41739_ wrote ("id", "Count", "tag")
    public static ItemStack m_41712_(CompoundTag nbt) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.m_128461_("id")));
        ItemStack stack = new ItemStack(item, nbt.m_128445_("Count"));
        if (nbt.m_128441_("tag")) {
            stack.m_41751_(nbt.m_128469_("tag").m_6426_());
        }
        return stack;
    }

    // save
    public CompoundTag m_41739_(CompoundTag nbt) {
        ResourceLocation id = m_41720_().getRegistryName();
        nbt.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        nbt.m_128344_("Count", (byte) count);
        if (tag != null) {
            nbt.m_128365_("tag", tag.m_6426_());
        }
        return nbt;
    }

    // isEmpty
    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
    }

    // getItem: air when empty
    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    // is(item)
    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    // is(tag): the tag holds this item's registry name
    public boolean m_204117_(TagKey<Item> key) {
        ResourceLocation id = m_41720_().getRegistryName();
        return id != null && key.contains(id);
    }

    // getCount
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    // setCount
    public void m_41764_(int count) {
        this.count = count;
    }

    // grow
    public void m_41769_(int amount) {
        m_41764_(count + amount);
    }

    // shrink
    public void m_41774_(int amount) {
        m_41769_(-amount);
    }

    // getMaxStackSize
    public int m_41741_() {
        return m_41720_().m_41459_();
    }




    // getDamageValue: kept in the tag under "Damage", as in the game
    public int m_41773_() {
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    // setDamageValue
    public void m_41721_(int damage) {
        m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    // getMaxDamage
    public int m_41776_() {
        return m_41720_().m_41462_();
    }

    // hasTag
    public boolean m_41782_() {
        return !m_41619_() && tag != null && !tag.m_128456_();
    }

    // getTag
    @Nullable
    public CompoundTag m_41783_() {
        return tag;
    }

    // getOrCreateTag
    public CompoundTag m_41784_() {
        if (tag == null) {
            m_41751_(new CompoundTag());
        }
        return tag;
    }

    // setTag: a damageable item keeps its "Damage" entry, as in the game
    public void m_41751_(@Nullable CompoundTag tag) {
        this.tag = tag;
        if (m_41720_().m_41465_()) {
            m_41721_(m_41773_());
        }
    }

    // copy: a new stack with a copy of the tag (and its own capabilities)
    public ItemStack m_41777_() {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) {
            copy.tag = tag.m_6426_();
        }
        return copy;
    }

    // split: takes up to amount off this stack
    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, m_41613_());
        ItemStack part = m_41777_();
        part.m_41764_(taken);
        m_41774_(taken);
        return part;
    }

    // isSame: both non-empty and the same item (count, damage and tag ignored)
    public static boolean m_41746_(ItemStack a, ItemStack b) {
        if (a == b) {
            return true;
        }
        return !a.m_41619_() && !b.m_41619_() && a.m_41656_(b);
    }

    // sameItem
    public boolean m_41656_(ItemStack other) {
        return !other.m_41619_() && m_150930_(other.m_41720_());
    }

    // tagMatches
    public static boolean m_41658_(ItemStack a, ItemStack b) {
        if (a.m_41619_() && b.m_41619_()) {
            return true;
        }
        if (a.m_41619_() || b.m_41619_()) {
            return false;
        }
        return Objects.equals(a.tag, b.tag);
    }

    // isSameItemSameTags
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_150930_(b.m_41720_()) && m_41658_(a, b);
    }

    // getHoverName
    public Component m_41786_() {
        return m_41720_().m_7626_(this);
    }

    // getTooltipLines: the name, then the item's appendHoverText lines
    public List<Component> m_41651_(@Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(m_41786_());
        m_41720_().m_7373_(this, player == null ? null : player.f_19853_, lines, flag);
        return lines;
    }

    // isBarVisible / getBarWidth / getBarColor: the item's durability bar, as the item renderer asks
    public boolean m_150947_() {
        return m_41720_().m_142522_(this);
    }

    public int m_150948_() {
        return m_41720_().m_142158_(this);
    }

    public int m_150949_() {
        return m_41720_().m_142159_(this);
    }


    // onCraftedBy: the game awards a statistic; nothing to keep here
    public void m_41678_(Level level, Player player, int amount) {
    }

    // Forge: the item's capability provider for this stack, made on first use
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        if (m_41619_()) {
            return LazyOptional.empty();
        }
        if (!capabilitiesMade) {
            capabilities = item.initCapabilities(this, null);
            capabilitiesMade = true;
        }
        return capabilities == null ? LazyOptional.empty() : capabilities.getCapability(cap, side);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
