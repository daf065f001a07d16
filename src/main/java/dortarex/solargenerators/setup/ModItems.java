/*
 * Declares the mod's items as static RegistryObject fields on the shared Registration.ITEMS
 * register. Each entry pairs a registry name with a supplier lambda, so the item object is built
 * only when the register fires, not when this class loads. Most entries are plain Item or
 * SimpleFoiledItem objects that differ only in the tab passed to m_41491_. Others use mod classes
 * such as Star, Hammer or UpgradeItem, and two define anonymous subclasses with overrides of
 * m_7373_ and, for black_dwarf, m_6883_. The empty register method lets a call load the class,
 * which queues every entry.
 */
package dortarex.solargenerators.setup;

import dortarex.solargenerators.SolarGenerators;
import dortarex.solargenerators.items.Hammer;
import dortarex.solargenerators.items.HeatContainer;
import dortarex.solargenerators.items.PortableStarContainer;
import dortarex.solargenerators.items.ProtoStar;
import dortarex.solargenerators.items.Star;
import dortarex.solargenerators.items.UpgradeItem;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SimpleFoiledItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@SuppressWarnings({"unused"})
public class ModItems {

    // This is the same DeferredRegister instance as Registration.ITEMS, so every register call
    // below adds to that one register. Entries become live only once that register is attached to
    // the event bus, and RegistryObject.get() returns the item only after that.
    public static final DeferredRegister<Item> ITEMS = Registration.ITEMS;

    // The supplier is stored, not called, so the Item is not built during class loading. The
    // string is the registry path the item is known by, and it need not match the Java field name.
    public static final RegistryObject<Item> frozen_star_heart = ITEMS.register("frozen_star_heart",
            () -> new Item(new Item.Properties().m_41491_(SolarGenerators.TAB_COMPONENTS)));

    public static final RegistryObject<Item> fire_powder = ITEMS.register("fire_powder",
            () -> new Item(new Item.Properties().m_41491_(SolarGenerators.TAB_COMPONENTS)));

    // No m_41491_ call is made here, so this entry assigns Star to neither TAB nor TAB_COMPONENTS.
    public static final RegistryObject<Item> star = ITEMS.register("star",
            () -> new Star(new Item.Properties()));

    // The anonymous Item subclass applies m_41487_(1) to its Properties. Its two overrides add one
    // fixed line to the components list and put effects on a player holding the stack.
    public static final RegistryObject<Item> black_dwarf = ITEMS.register("black_dwarf",
            () -> new Item(new Item.Properties().m_41487_(1)){
                @Override
                public void m_7373_(ItemStack stack, Level level, List<Component> components, TooltipFlag flag){
                    // The sentence itself is used as the key. When no translation matches a key,
                    // TranslatableComponent shows the key text as it is.
                    components.add(new TranslatableComponent("§7Ice-cold. Maybe the recycler can do something with it?"));
                }
                @Override
                public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pItemSlot, boolean pIsSelected) {
                    if(pEntity instanceof Player player){
                        // MobEffectInstance(effect, 10, 2) means a duration of 10 ticks and
                        // amplifier 2. Because the duration is so short, the effects last only
                        // while calls keep renewing them.
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_,10,2));
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19599_,10,2));
                    }
                }
            });

    // proto_star and heat_container are typed by their own classes, so get() returns a ProtoStar
    // or HeatContainer without a cast. Both pass SolarGenerators.TAB to m_41491_ instead of
    // TAB_COMPONENTS.
    public static final RegistryObject<ProtoStar> proto_star = ITEMS.register("proto_star",
            () -> new ProtoStar(new Item.Properties().m_41491_(SolarGenerators.TAB)));

    public static final RegistryObject<HeatContainer> heat_container = ITEMS.register("heat_container",
            () -> new HeatContainer(new Item.Properties().m_41491_(SolarGenerators.TAB)));

    // raw_iron_copper and the iron-copper ingots after it are plain Items with no behaviour of
    // their own. Only the enhanced ingot uses a different class.
    public static final RegistryObject<Item> raw_iron_copper = ITEMS.register("raw_iron_copper",
            () -> new Item(new Item.Properties().m_41491_(SolarGenerators.TAB_COMPONENTS)));

    public static final RegistryObject<Item> iron_copper_ingot = ITEMS.register("iron_copper_ingot",
            () -> new Item(new Item.Properties().m_41491_(SolarGenerators.TAB_COMPONENTS)));
    public static final RegistryObject<Item> crude_strenghtend_iron_copper_ingot = ITEMS.register("crude_strenghtend_iron_copper_ingot",
            () -> new Item(new Item.Properties().m_41491_(SolarGenerators.TAB_COMPONENTS)));
    public static final RegistryObject<Item> strenghtend_iron_copper_ingot = ITEMS.register("strenghtend_iron_copper_ingot",
            () -> new Item(new Item.Properties().m_41491_(SolarGenerators.TAB_COMPONENTS)));
    public static final RegistryObject<Item> raw_enhanced_iron_copper_ingot = ITEMS.register("raw_enhanced_iron_copper_ingot",
            () -> new Item(new Item.Properties().m_41491_(SolarGenerators.TAB_COMPONENTS)));
    public static final RegistryObject<Item> crude_enhanced_iron_copper_ingot = ITEMS.register("crude_enhanced_iron_copper_ingot",
            () -> new Item(new Item.Properties().m_41491_(SolarGenerators.TAB_COMPONENTS)));
    // SimpleFoiledItem differs from Item only in drawing the stack with the enchantment glint,
    // which sets this ingot apart from the others.
    public static final RegistryObject<Item> enhanced_iron_copper_ingot = ITEMS.register("enhanced_iron_copper_ingot",
            () -> new SimpleFoiledItem(new Item.Properties().m_41491_(SolarGenerators.TAB_COMPONENTS)));

    // The three plates follow the ingot pattern: only the enhanced plate is a SimpleFoiledItem.
    public static final RegistryObject<Item> iron_copper_plate = ITEMS.register("iron_copper_plate",
            () -> new Item(new Item.Properties().m_41491_(SolarGenerators.TAB_COMPONENTS)));
    public static final RegistryObject<Item> strenghtend_iron_copper_plate = ITEMS.register("strenghtend_iron_copper_plate",
            () -> new Item(new Item.Properties().m_41491_(SolarGenerators.TAB_COMPONENTS)));
    public static final RegistryObject<Item> enhanced_iron_copper_plate = ITEMS.register("enhanced_iron_copper_plate",
            () -> new SimpleFoiledItem(new Item.Properties().m_41491_(SolarGenerators.TAB_COMPONENTS)));

    // The circuits, plates, star_container and generator_frame below are plain Items. Nothing in
    // this class links them to each other.
    public static final RegistryObject<Item> control_circuit = ITEMS.register("control_circuit",
            () -> new Item(new Item.Properties().m_41491_(SolarGenerators.TAB_COMPONENTS)));

    public static final RegistryObject<Item> advanced_control_circuit = ITEMS.register("advanced_control_circuit",
            () -> new Item(new Item.Properties().m_41491_(SolarGenerators.TAB_COMPONENTS)));

    public static final RegistryObject<Item> iron_plate = ITEMS.register("iron_plate",
            () -> new Item(new Item.Properties().m_41491_(SolarGenerators.TAB_COMPONENTS)));
    public static final RegistryObject<Item> copper_plate = ITEMS.register("copper_plate",
            () -> new Item(new Item.Properties().m_41491_(SolarGenerators.TAB_COMPONENTS)));

    public static final RegistryObject<Item> star_container = ITEMS.register("star_container",
            () -> new Item(new Item.Properties().m_41491_(SolarGenerators.TAB_COMPONENTS)));

    public static final RegistryObject<Item> generator_frame = ITEMS.register("generator_frame",
            () -> new Item(new Item.Properties().m_41491_(SolarGenerators.TAB_COMPONENTS)));

    // The three strange entries are plain Items with no overrides. Nothing in this class links
    // them to each other.
    public static final RegistryObject<Item> raw_strange_ore = ITEMS.register("raw_strange_ore",
            () -> new Item(new Item.Properties().m_41491_(SolarGenerators.TAB_COMPONENTS)));
    public static final RegistryObject<Item> strange_ingot = ITEMS.register("strange_ingot",
            () -> new Item(new Item.Properties().m_41491_(SolarGenerators.TAB_COMPONENTS)));
    public static final RegistryObject<Item> poor_strange_ingot = ITEMS.register("poor_strange_ingot",
            () -> new Item(new Item.Properties().m_41491_(SolarGenerators.TAB_COMPONENTS)));

    // All three hammers share the Hammer class and differ only in the number passed to m_41503_:
    // 100 here, 75 for golden_hammer and 500 for the diamond one.
    public static final RegistryObject<Item> hammer = ITEMS.register("hammer",
            () -> new Hammer(new Item.Properties().m_41491_(SolarGenerators.TAB_COMPONENTS).m_41503_(100)));
    public static final RegistryObject<Item> golden_hammer = ITEMS.register("golden_hammer",
            () -> new Hammer(new Item.Properties().m_41491_(SolarGenerators.TAB_COMPONENTS).m_41503_(75)));
    // The Java field is diamod_hammer but the registered name is diamond_hammer. Code refers to
    // the field, while anything looked up by id uses the registered string.
    public static final RegistryObject<Item> diamod_hammer = ITEMS.register("diamond_hammer",
            () -> new Hammer(new Item.Properties().m_41491_(SolarGenerators.TAB_COMPONENTS).m_41503_(500)));

    // Typed as PortableStarContainer so callers can reach that class's members from get() without
    // casting.
    public static final RegistryObject<PortableStarContainer> portable_star_container = ITEMS.register("portable_star_container",
            () -> new PortableStarContainer(new Item.Properties().m_41491_(SolarGenerators.TAB)));

    // This anonymous subclass only overrides m_7373_, so it behaves like a plain Item apart from
    // the line it adds.
    public static final RegistryObject<Item> black_hole_containment_unit = ITEMS.register("black_hole_containment_unit",
            () -> new Item(new Item.Properties().m_41491_(SolarGenerators.TAB_COMPONENTS)){
                @Override
                public void m_7373_(ItemStack pStack, Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
                    // Exactly one line is added per call, and which key is used depends on the
                    // result of Screen.m_96638_().
                    if (Screen.m_96638_()) {
                        // The two literals join into one key,
                        // solargenerators.tooltip.item.black_hole_contaiment_unit, and a
                        // translation entry has to use that exact spelling to match it.
                        pTooltipComponents.add(new TranslatableComponent("solargenerators.tooltip" + ".item.black_hole_contaiment_unit"));
                    } else {
                        pTooltipComponents.add(new TranslatableComponent("solargenerators.tooltip.shift"));
                    }

                }
            });
    // upgrade_base is a plain Item. Unlike the three UpgradeItem entries after it, it carries no
    // UpgradeItem.Type.
    public static final RegistryObject<Item> upgrade_base = ITEMS.register("upgrade_base",
            () -> new Item(new Item.Properties().m_41491_(SolarGenerators.TAB_COMPONENTS)));

    // Each upgrade pairs its Properties with an UpgradeItem.Type. The fail-safe passes 1 to
    // m_41487_, while efficiency and destable pass 8.
    public static final RegistryObject<UpgradeItem> upgrade_fail_safe = ITEMS.register("upgrade_fail_safe",
            () -> new UpgradeItem(new Item.Properties().m_41491_(SolarGenerators.TAB).m_41487_(1), UpgradeItem.Type.FAIL_SAFE));

    public static final RegistryObject<UpgradeItem> upgrade_efficiency = ITEMS.register("upgrade_efficiency",
            () -> new UpgradeItem(new Item.Properties().m_41491_(SolarGenerators.TAB).m_41487_(8), UpgradeItem.Type.EFFICIENCY));

    public static final RegistryObject<UpgradeItem> upgrade_destable = ITEMS.register("upgrade_destable",
            () -> new UpgradeItem(new Item.Properties().m_41491_(SolarGenerators.TAB).m_41487_(8), UpgradeItem.Type.DESTABLE));


    // The body is empty; the call matters because invoking any static method forces class
    // initialisation. That runs every field initialiser above and queues its register call, so
    // without it no entry would be added.
    static void register(){

    }
}
