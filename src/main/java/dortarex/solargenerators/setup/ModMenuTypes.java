/*
 * Registers the mod's container menu types on the shared Registration.MENUS register. Each public
 * field passes a menu constructor reference and a registry name to registerMenuType, which wraps
 * the factory with IForgeMenuType.create inside a deferred supplier. The MenuType objects are
 * therefore built only when the register fires. The empty register method lets a call load this
 * class so the field initialisers run.
 */
package dortarex.solargenerators.setup;

import dortarex.solargenerators.screen.AdvancedSmithingTableMenu;
import dortarex.solargenerators.screen.AdvancedStarCollapserMenu;
import dortarex.solargenerators.screen.BlackHoleEnergyStorageMenu;
import dortarex.solargenerators.screen.BlackHoleFluidStorageMenu;
import dortarex.solargenerators.screen.BlackHoleItemStorageMenu;
import dortarex.solargenerators.screen.PumpBlockMenu;
import dortarex.solargenerators.screen.RecyclerMenu;
import dortarex.solargenerators.screen.SolarGeneratorMenu;
import dortarex.solargenerators.screen.StarCollapserMenu;
import dortarex.solargenerators.screen.item.PortableStarContainerMenu;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.network.IContainerFactory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {

    private static final DeferredRegister<MenuType<?>> MENUS = Registration.MENUS;


    /**
     * SolarGeneratorMenu::new must fit IContainerFactory's (window id, inventory, buffer)
     * signature. Each field keeps the exact menu class in its generic type, so users get
     * MenuType<SolarGeneratorMenu> and need no casts.
     */
    public static final RegistryObject<MenuType<SolarGeneratorMenu>> solar_generator_menu = registerMenuType(SolarGeneratorMenu::new, "solar_generator_menu");

    public static final RegistryObject<MenuType<StarCollapserMenu>> star_collapser_menu = registerMenuType(StarCollapserMenu::new, "star_collapser_menu");
    public static final RegistryObject<MenuType<AdvancedStarCollapserMenu>> advanced_star_collapser_menu = registerMenuType(AdvancedStarCollapserMenu::new, "advanced_star_collapser_menu");

    public static final RegistryObject<MenuType<PumpBlockMenu>> pump_block_menu = registerMenuType(PumpBlockMenu::new, "pump_block_menu");
    public static final RegistryObject<MenuType<RecyclerMenu>> recycler_menu = registerMenuType(RecyclerMenu::new, "recycler_menu");


    public static final RegistryObject<MenuType<AdvancedSmithingTableMenu>> advanced_smithing_table_menu = registerMenuType(AdvancedSmithingTableMenu::new, "advanced_smithing_table_menu");

    public static final RegistryObject<MenuType<PortableStarContainerMenu>> portable_star_container_menu = registerMenuType(PortableStarContainerMenu::new, "portable_star_container_menu");


    /**
     * The three storage menus each need their own registry name, because DeferredRegister rejects
     * a second entry under a name it already holds.
     */
    public static final RegistryObject<MenuType<BlackHoleItemStorageMenu>> black_hole_item_storage_menu = registerMenuType(BlackHoleItemStorageMenu::new, "black_hole_item_storage_menu");
    public static final RegistryObject<MenuType<BlackHoleFluidStorageMenu>> black_hole_fluid_storage_menu = registerMenuType(BlackHoleFluidStorageMenu::new, "black_hole_fluid_storage_menu");
    public static final RegistryObject<MenuType<BlackHoleEnergyStorageMenu>> black_hole_energy_storage_menu = registerMenuType(BlackHoleEnergyStorageMenu::new, "black_hole_energy_storage_menu");




    /**
     * The body is empty; calling it forces this class to initialise, which queues every menu type
     * above.
     */
    public static void register() {
    }

    /**
     * Being generic over the menu class lets one helper serve every field. IForgeMenuType.create
     * builds a MenuType whose client side calls the factory with the extra data buffer sent when
     * the menu is opened.
     */
    private static <T extends AbstractContainerMenu> RegistryObject<MenuType<T>> registerMenuType(IContainerFactory<T> factory, String name) {
        return MENUS.register(name,
                () -> IForgeMenuType.create(factory));
    }
}
