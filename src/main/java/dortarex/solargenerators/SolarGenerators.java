/*
 * Loads the mod with Forge, hooks its lifecycle callbacks and registries, and sets up client-side
 * display and two creative tabs. The constructor adds listeners to the mod event bus, hands that
 * bus to Registration.register, and registers the instance on the Forge game bus so
 * onServerStarting is called. On client setup, ClientSetup pairs each menu type from ModMenuTypes
 * with a lambda that builds its screen, then assigns one of three RenderType values to a set of
 * blocks from ModBlocks. SolarGeneratorsTab fills its entries with the parent's items followed by
 * one star stack per StarTypes value, each carrying its energy, rate and ordinal in NBT;
 * SolarGeneratorsComponentsTab only supplies its own ItemStack from m_6976_.
 */
package dortarex.solargenerators;

import dortarex.solargenerators.items.Star;
import dortarex.solargenerators.screen.AdvancedSmithingTableMenu;
import dortarex.solargenerators.screen.AdvancedSmithingTableScreen;
import dortarex.solargenerators.screen.AdvancedStarCollapserMenu;
import dortarex.solargenerators.screen.AdvancedStarCollapserScreen;
import dortarex.solargenerators.screen.BlackHoleEnergyStorageMenu;
import dortarex.solargenerators.screen.BlackHoleEnergyStorageScreen;
import dortarex.solargenerators.screen.BlackHoleFluidStorageMenu;
import dortarex.solargenerators.screen.BlackHoleFluidStorageScreen;
import dortarex.solargenerators.screen.BlackHoleItemStorageMenu;
import dortarex.solargenerators.screen.BlackHoleItemStorageScreen;
import dortarex.solargenerators.screen.PumpBlockMenu;
import dortarex.solargenerators.screen.PumpBlockScreen;
import dortarex.solargenerators.screen.RecyclerMenu;
import dortarex.solargenerators.screen.RecyclerScreen;
import dortarex.solargenerators.screen.SolarGeneratorMenu;
import dortarex.solargenerators.screen.SolarGeneratorScreen;
import dortarex.solargenerators.screen.StarCollapserMenu;
import dortarex.solargenerators.screen.StarCollapserScreen;
import dortarex.solargenerators.screen.item.PortableStarContainerMenu;
import dortarex.solargenerators.screen.item.PortableStarContainerScreen;
import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModItems;
import dortarex.solargenerators.setup.ModMenuTypes;
import dortarex.solargenerators.setup.Registration;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Forge builds one instance of this class for the mod id given here, so MOD_ID must stay equal to
 * the id the mod is declared under, or the loader will not find this entry point.
 */
@Mod(SolarGenerators.MOD_ID)
public class SolarGenerators
{
	/**
	 * Also used as the NBT key prefix written by addStars; changing it here does not rename those
	 * keys, which are spelled out as literals.
	 */
	public static final String MOD_ID = "solargenerators";
	
	/**
	 * Both tabs are created during static initialisation of this class, before the constructor
	 * runs; the label strings passed here are what each CreativeModeTab is keyed by.
	 */
	public static final CreativeModeTab TAB = new SolarGeneratorsTab("solargeneratorstab");
	public static final CreativeModeTab TAB_COMPONENTS = new SolarGeneratorsComponentsTab("solargeneratorscomponentstab");
	/**
	 * These are compile-time constants, so any class that reads them gets the value inlined when
	 * it is compiled; after changing one, classes that use it must be recompiled to see the new
	 * value.
	 */
	public static final int maxGravityRadius = 128;
	public static final boolean explosions = false;
	public static final boolean gravity = false;
    /**
     * Order matters here: listeners and Registration.register must be attached to the mod bus
     * during construction, before Forge starts firing registry and setup events on it, or those
     * events are missed.
     */
    public SolarGenerators() {
        // Register the setup method for modloading
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        // Register the enqueueIMC method for modloading
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::enqueueIMC);
        // Register the processIMC method for modloading
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::processIMC);
        // Registration.register receives the same mod bus that the listeners below are added to;
        // what it registers is decided inside Registration.
        Registration.register(FMLJavaModLoadingContext.get().getModEventBus()); 
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		bus.addListener(this::setup);
		// ClientSetup is only added as a listener; FMLClientSetupEvent is fired on the client, so
		// the screen and render code it calls does not run on a dedicated server.
		bus.addListener(this::ClientSetup);
		// Register ourselves for server, registry and other game events we are interested in
		MinecraftForge.EVENT_BUS.register(this);
		
    }
	
	 /**
	  * Runs once on the client during setup. Each menu type is fetched with get(), so the
	  * registries filled through Registration.register must already hold these entries; the call
	  * order between lines has no effect on the result because each line handles a different menu
	  * type or block.
	  */
	 private void ClientSetup(FMLClientSetupEvent event){
		 // Each lambda takes the menu, the player's Inventory and the title Component and passes
		 // them straight to the screen constructor; the lambda's menu parameter type must match
		 // the type the menu type was registered with, or this will not compile.
		 MenuScreens.m_96206_(ModMenuTypes.solar_generator_menu.get(), (SolarGeneratorMenu menu, Inventory inventory, Component title) -> new SolarGeneratorScreen(menu, inventory, title));
		 MenuScreens.m_96206_(ModMenuTypes.star_collapser_menu.get(), (StarCollapserMenu menu, Inventory inventory, Component title) -> new StarCollapserScreen(menu, inventory, title));
		 MenuScreens.m_96206_(ModMenuTypes.advanced_star_collapser_menu.get(), (AdvancedStarCollapserMenu menu, Inventory inventory, Component title) -> new AdvancedStarCollapserScreen(menu, inventory, title));
		 MenuScreens.m_96206_(ModMenuTypes.pump_block_menu.get(), (PumpBlockMenu menu, Inventory inventory, Component title) -> new PumpBlockScreen(menu, inventory, title));
		 MenuScreens.m_96206_(ModMenuTypes.recycler_menu.get(), (RecyclerMenu menu, Inventory inventory, Component title) -> new RecyclerScreen(menu, inventory, title));
		 MenuScreens.m_96206_(ModMenuTypes.advanced_smithing_table_menu.get(), (AdvancedSmithingTableMenu menu, Inventory inventory, Component title) -> new AdvancedSmithingTableScreen(menu, inventory, title));
		 MenuScreens.m_96206_(ModMenuTypes.portable_star_container_menu.get(), (PortableStarContainerMenu menu, Inventory inventory, Component title) -> new PortableStarContainerScreen(menu, inventory, title));
		 // The three black-hole storage menus follow the same pattern; a new menu type needs its
		 // own line here or no screen is paired with it on the client.
		 MenuScreens.m_96206_(ModMenuTypes.black_hole_item_storage_menu.get(), (BlackHoleItemStorageMenu menu, Inventory inventory, Component	title) -> new BlackHoleItemStorageScreen(menu, inventory, title));
		 MenuScreens.m_96206_(ModMenuTypes.black_hole_fluid_storage_menu.get(), (BlackHoleFluidStorageMenu menu, Inventory inventory, Component	title) -> new BlackHoleFluidStorageScreen(menu, inventory, title));
		 MenuScreens.m_96206_(ModMenuTypes.black_hole_energy_storage_menu.get(), (BlackHoleEnergyStorageMenu menu, Inventory inventory, Component	title) -> new BlackHoleEnergyStorageScreen(menu, inventory, title));
		 
		 // Four blocks share the render type from m_110463_: the two frame blocks, the generator
		 // and the melted machine block.
		 ItemBlockRenderTypes.setRenderLayer(ModBlocks.gen_frame_pillar_block.get(), RenderType.m_110463_());
		 ItemBlockRenderTypes.setRenderLayer(ModBlocks.gen_frame_corner_block.get(), RenderType.m_110463_());
		 ItemBlockRenderTypes.setRenderLayer(ModBlocks.generator.get(), RenderType.m_110463_());
		 ItemBlockRenderTypes.setRenderLayer(ModBlocks.melted_machine_block.get(), RenderType.m_110463_());
		 // The glass, all six structure frames and the black_hole and stabilized_black_hole blocks
		 // share the render type from m_110466_.
		 ItemBlockRenderTypes.setRenderLayer(ModBlocks.strenghtend_glass.get(), RenderType.m_110466_());
		 ItemBlockRenderTypes.setRenderLayer(ModBlocks.crude_structure_frame.get(), RenderType.m_110466_());
		 ItemBlockRenderTypes.setRenderLayer(ModBlocks.heated_structure_frame.get(), RenderType.m_110466_());
		 ItemBlockRenderTypes.setRenderLayer(ModBlocks.structure_frame.get(), RenderType.m_110466_());
		 ItemBlockRenderTypes.setRenderLayer(ModBlocks.crude_advanced_structure_frame.get(), RenderType.m_110466_());
		 ItemBlockRenderTypes.setRenderLayer(ModBlocks.heated_advanced_structure_frame.get(), RenderType.m_110466_());
		 ItemBlockRenderTypes.setRenderLayer(ModBlocks.advanced_structure_frame.get(), RenderType.m_110466_());
		 ItemBlockRenderTypes.setRenderLayer(ModBlocks.black_hole.get(), RenderType.m_110466_());
		 // contained_black_hole is the only block given the render type from m_110503_, unlike the
		 // other two black-hole blocks.
		 ItemBlockRenderTypes.setRenderLayer(ModBlocks.contained_black_hole.get(), RenderType.m_110503_());
		 ItemBlockRenderTypes.setRenderLayer(ModBlocks.stabilized_black_hole.get(), RenderType.m_110466_());
	 }
	
    /**
     * Receives FMLCommonSetupEvent through the listener added in the constructor; the body is
     * empty, so this event currently has no effect.
     */
    private void setup(final FMLCommonSetupEvent event)
    {
        
    }

    /**
     * Receives InterModEnqueueEvent from the mod bus; the body does nothing.
     */
    private void enqueueIMC(final InterModEnqueueEvent event)
    {
       
    }

    /**
     * Receives InterModProcessEvent from the mod bus; the body does nothing.
     */
    private void processIMC(final InterModProcessEvent event)
    {
     
    }
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
    }

    @Mod.EventBusSubscriber(bus=Mod.EventBusSubscriber.Bus.MOD)
    public static class RegistryEvents {
       
    }
    
    /**
     * Main tab: m_6976_ supplies a proto_star stack and m_6151_ extends the parent's list with the
     * star variants built in addStars.
     */
    public static class SolarGeneratorsTab extends CreativeModeTab {
		public SolarGeneratorsTab(String label) {
			super(label);
		}
		
		/**
		 * Builds a new stack from the proto_star registry entry each time it is called, so
		 * ModItems must be registered before the tab asks for it.
		 */
		@Override
		public ItemStack m_6976_() {
			return ModItems.proto_star.get().m_7968_();
		}
		
		@Override
		public void m_6151_(NonNullList<ItemStack> items) {
			// The parent is called first, so the star variants come after anything it put into
			// items.
			super.m_6151_(items);
			addStars(items);
		}
		
		/**
		 * Appends one star stack per StarTypes value, in a fixed order, with black_dwarf placed
		 * between WHITE_DWARF and BROWN_DWARF. Each block follows the same steps: take a tag from
		 * a new star stack, write energie and max_energie both as the type's getEnergy(), feTick
		 * as getFeTick(), and name and CustomModelData both as the type's ordinal, then attach
		 * that tag to a second new stack and add it. The order of add calls is the order the
		 * entries take in items.
		 */
		private void addStars(NonNullList<ItemStack> items){
			  // The tag comes from a throwaway stack built only for this purpose; it is attached
			  // to a different stack further down, not to the stack it was taken from.
			  CompoundTag star_nbt = ModItems.star.get().m_7968_().m_41784_();
			  ItemStack itemStack = ModItems.star.get().m_7968_();
			  // energie and max_energie receive the same value, so every stack built here starts
			  // with the two equal.
			  star_nbt.m_128356_("solargenerators.energie", Star.StarTypes.RED_DWARF.getEnergy());
			  star_nbt.m_128356_("solargenerators.max_energie", Star.StarTypes.RED_DWARF.getEnergy());
			  star_nbt.m_128405_("solargenerators.feTick", Star.StarTypes.RED_DWARF.getFeTick());
			  // The ordinal depends on declaration order in StarTypes: if RED_DWARF is declared
			  // first, both name and CustomModelData become 0 here. Reordering or inserting enum
			  // constants changes the numbers stored in stacks built from here on, while stacks
			  // already saved keep their old numbers.
			  star_nbt.m_128405_("solargenerators.name", Star.StarTypes.RED_DWARF.ordinal());
			  star_nbt.m_128405_("CustomModelData", Star.StarTypes.RED_DWARF.ordinal());
			  // itemStack is reassigned to a new star stack here, and only this stack receives
			  // star_nbt and is added to items.
			  itemStack = ModItems.star.get().m_7968_();
			  itemStack.m_41751_(star_nbt);
			  items.add(itemStack);
			  
			  // Each later entry starts again from a new stack's tag instead of editing the
			  // previous one, so the values written for one star type go into a separate tag from
			  // the stack already added.
			  star_nbt = ModItems.star.get().m_7968_().m_41784_();
			  star_nbt.m_128356_("solargenerators.energie", Star.StarTypes.ORANGE_DWARF.getEnergy());
			  star_nbt.m_128356_("solargenerators.max_energie", Star.StarTypes.ORANGE_DWARF.getEnergy());
			  star_nbt.m_128405_("solargenerators.feTick", Star.StarTypes.ORANGE_DWARF.getFeTick());
			  star_nbt.m_128405_("solargenerators.name", Star.StarTypes.ORANGE_DWARF.ordinal());
			  star_nbt.m_128405_("CustomModelData", Star.StarTypes.ORANGE_DWARF.ordinal());
			  itemStack = ModItems.star.get().m_7968_();
			  itemStack.m_41751_(star_nbt);
			  items.add(itemStack); 
			 
			  star_nbt = ModItems.star.get().m_7968_().m_41784_();
			  star_nbt.m_128356_("solargenerators.energie", Star.StarTypes.YELLOW_MAIN.getEnergy());
			  star_nbt.m_128356_("solargenerators.max_energie", Star.StarTypes.YELLOW_MAIN.getEnergy());
			  star_nbt.m_128405_("solargenerators.feTick", Star.StarTypes.YELLOW_MAIN.getFeTick());
			  star_nbt.m_128405_("solargenerators.name", Star.StarTypes.YELLOW_MAIN.ordinal());
			  star_nbt.m_128405_("CustomModelData", Star.StarTypes.YELLOW_MAIN.ordinal());
			  itemStack = ModItems.star.get().m_7968_();
			  itemStack.m_41751_(star_nbt);
			  items.add(itemStack);
			   
			  star_nbt = ModItems.star.get().m_7968_().m_41784_();
			  star_nbt.m_128356_("solargenerators.energie", Star.StarTypes.WHITE_MAIN.getEnergy());
			  star_nbt.m_128356_("solargenerators.max_energie", Star.StarTypes.WHITE_MAIN.getEnergy());
			  star_nbt.m_128405_("solargenerators.feTick", Star.StarTypes.WHITE_MAIN.getFeTick());
			  star_nbt.m_128405_("solargenerators.name", Star.StarTypes.WHITE_MAIN.ordinal());
			  star_nbt.m_128405_("CustomModelData", Star.StarTypes.WHITE_MAIN.ordinal());
			  itemStack = ModItems.star.get().m_7968_();
			  itemStack.m_41751_(star_nbt);
			  items.add(itemStack);
			   
			  star_nbt = ModItems.star.get().m_7968_().m_41784_();
			  star_nbt.m_128356_("solargenerators.energie", Star.StarTypes.BLUE_MAIN.getEnergy());
			  star_nbt.m_128356_("solargenerators.max_energie", Star.StarTypes.BLUE_MAIN.getEnergy());
			  star_nbt.m_128405_("solargenerators.feTick", Star.StarTypes.BLUE_MAIN.getFeTick());
			  star_nbt.m_128405_("solargenerators.name", Star.StarTypes.BLUE_MAIN.ordinal());
			  star_nbt.m_128405_("CustomModelData", Star.StarTypes.BLUE_MAIN.ordinal());
			  itemStack = ModItems.star.get().m_7968_();
			  itemStack.m_41751_(star_nbt);
			  items.add(itemStack);
			   
			  star_nbt = ModItems.star.get().m_7968_().m_41784_();
			  star_nbt.m_128356_("solargenerators.energie", Star.StarTypes.BLUE_O_GIANT.getEnergy());
			  star_nbt.m_128356_("solargenerators.max_energie", Star.StarTypes.BLUE_O_GIANT.getEnergy());
			  star_nbt.m_128405_("solargenerators.feTick", Star.StarTypes.BLUE_O_GIANT.getFeTick());
			  star_nbt.m_128405_("solargenerators.name", Star.StarTypes.BLUE_O_GIANT.ordinal());
			  star_nbt.m_128405_("CustomModelData", Star.StarTypes.BLUE_O_GIANT.ordinal());
			  itemStack = ModItems.star.get().m_7968_();
			  itemStack.m_41751_(star_nbt);
			  items.add(itemStack);
			   
			  star_nbt = ModItems.star.get().m_7968_().m_41784_();
			  star_nbt.m_128356_("solargenerators.energie", Star.StarTypes.WHITE_DWARF.getEnergy());
			  star_nbt.m_128356_("solargenerators.max_energie", Star.StarTypes.WHITE_DWARF.getEnergy());
			  star_nbt.m_128405_("solargenerators.feTick", Star.StarTypes.WHITE_DWARF.getFeTick());
			  star_nbt.m_128405_("solargenerators.name", Star.StarTypes.WHITE_DWARF.ordinal());
			  star_nbt.m_128405_("CustomModelData", Star.StarTypes.WHITE_DWARF.ordinal());
			  itemStack = ModItems.star.get().m_7968_();
			  itemStack.m_41751_(star_nbt);
			  items.add(itemStack);
			  
			  // black_dwarf is a separate item added as a plain stack with no tag written, unlike
			  // every other entry in this method.
			  items.add(ModItems.black_dwarf.get().m_7968_());
			   
			  star_nbt = ModItems.star.get().m_7968_().m_41784_();
			  star_nbt.m_128356_("solargenerators.energie", Star.StarTypes.BROWN_DWARF.getEnergy());
			  star_nbt.m_128356_("solargenerators.max_energie", Star.StarTypes.BROWN_DWARF.getEnergy());
			  star_nbt.m_128405_("solargenerators.feTick", Star.StarTypes.BROWN_DWARF.getFeTick());
			  star_nbt.m_128405_("solargenerators.name", Star.StarTypes.BROWN_DWARF.ordinal());
			  star_nbt.m_128405_("CustomModelData", Star.StarTypes.BROWN_DWARF.ordinal());
			  itemStack = ModItems.star.get().m_7968_();
			  itemStack.m_41751_(star_nbt);
			  items.add(itemStack);
			   
			  star_nbt = ModItems.star.get().m_7968_().m_41784_();
			  star_nbt.m_128356_("solargenerators.energie", Star.StarTypes.STRANGE_DWARF.getEnergy());
			  star_nbt.m_128356_("solargenerators.max_energie", Star.StarTypes.STRANGE_DWARF.getEnergy());
			  star_nbt.m_128405_("solargenerators.feTick", Star.StarTypes.STRANGE_DWARF.getFeTick());
			  star_nbt.m_128405_("solargenerators.name", Star.StarTypes.STRANGE_DWARF.ordinal());
			  star_nbt.m_128405_("CustomModelData", Star.StarTypes.STRANGE_DWARF.ordinal());
			  itemStack = ModItems.star.get().m_7968_();
			  itemStack.m_41751_(star_nbt);
			  items.add(itemStack);
				
			  star_nbt = ModItems.star.get().m_7968_().m_41784_();
			  star_nbt.m_128356_("solargenerators.energie", Star.StarTypes.RED_SUPER_GIANT.getEnergy());
			  star_nbt.m_128356_("solargenerators.max_energie", Star.StarTypes.RED_SUPER_GIANT.getEnergy());
			  star_nbt.m_128405_("solargenerators.feTick", Star.StarTypes.RED_SUPER_GIANT.getFeTick());
			  star_nbt.m_128405_("solargenerators.name", Star.StarTypes.RED_SUPER_GIANT.ordinal());
			  star_nbt.m_128405_("CustomModelData", Star.StarTypes.RED_SUPER_GIANT.ordinal());
			  itemStack = ModItems.star.get().m_7968_();
			  itemStack.m_41751_(star_nbt);
			  items.add(itemStack);
			    
			  star_nbt = ModItems.star.get().m_7968_().m_41784_();
			  star_nbt.m_128356_("solargenerators.energie", Star.StarTypes.BLUE_SUPER_GIANT.getEnergy());
			  star_nbt.m_128356_("solargenerators.max_energie", Star.StarTypes.BLUE_SUPER_GIANT.getEnergy());
			  star_nbt.m_128405_("solargenerators.feTick", Star.StarTypes.BLUE_SUPER_GIANT.getFeTick());
			  star_nbt.m_128405_("solargenerators.name", Star.StarTypes.BLUE_SUPER_GIANT.ordinal());
			  star_nbt.m_128405_("CustomModelData", Star.StarTypes.BLUE_SUPER_GIANT.ordinal());
			  itemStack = ModItems.star.get().m_7968_();
			  itemStack.m_41751_(star_nbt);
			  items.add(itemStack);
			   
			  star_nbt = ModItems.star.get().m_7968_().m_41784_();
			  star_nbt.m_128356_("solargenerators.energie", Star.StarTypes.HYPERGIANT.getEnergy());
			  star_nbt.m_128356_("solargenerators.max_energie", Star.StarTypes.HYPERGIANT.getEnergy());
			  star_nbt.m_128405_("solargenerators.feTick", Star.StarTypes.HYPERGIANT.getFeTick());
			  star_nbt.m_128405_("solargenerators.name", Star.StarTypes.HYPERGIANT.ordinal());
			  star_nbt.m_128405_("CustomModelData", Star.StarTypes.HYPERGIANT.ordinal());
			  itemStack = ModItems.star.get().m_7968_();
			  itemStack.m_41751_(star_nbt);
			  items.add(itemStack);
			   
			  // BLACKHOLE_STAR is built as a star stack like the others; it gets a tag with its
			  // own energy, rate and ordinal and is not tied to the black-hole blocks by anything
			  // in this method.
			  star_nbt = ModItems.star.get().m_7968_().m_41784_();
			  star_nbt.m_128356_("solargenerators.energie", Star.StarTypes.BLACKHOLE_STAR.getEnergy());
			  star_nbt.m_128356_("solargenerators.max_energie", Star.StarTypes.BLACKHOLE_STAR.getEnergy());
			  star_nbt.m_128405_("solargenerators.feTick", Star.StarTypes.BLACKHOLE_STAR.getFeTick());
			  star_nbt.m_128405_("solargenerators.name", Star.StarTypes.BLACKHOLE_STAR.ordinal());
			  star_nbt.m_128405_("CustomModelData", Star.StarTypes.BLACKHOLE_STAR.ordinal());
			  itemStack = ModItems.star.get().m_7968_();
			  itemStack.m_41751_(star_nbt);
			  items.add(itemStack);
			   
			  star_nbt = ModItems.star.get().m_7968_().m_41784_();
			  star_nbt.m_128356_("solargenerators.energie", Star.StarTypes.PULSAR.getEnergy());
			  star_nbt.m_128356_("solargenerators.max_energie", Star.StarTypes.PULSAR.getEnergy());
			  star_nbt.m_128405_("solargenerators.feTick", Star.StarTypes.PULSAR.getFeTick());
			  star_nbt.m_128405_("solargenerators.name", Star.StarTypes.PULSAR.ordinal());
			  star_nbt.m_128405_("CustomModelData", Star.StarTypes.PULSAR.ordinal());
			  itemStack = ModItems.star.get().m_7968_();
			  itemStack.m_41751_(star_nbt);
			  items.add(itemStack);
			   
			  star_nbt = ModItems.star.get().m_7968_().m_41784_();
			  star_nbt.m_128356_("solargenerators.energie", Star.StarTypes.QUASAR.getEnergy());
			  star_nbt.m_128356_("solargenerators.max_energie", Star.StarTypes.QUASAR.getEnergy());
			  star_nbt.m_128405_("solargenerators.feTick", Star.StarTypes.QUASAR.getFeTick());
			  star_nbt.m_128405_("solargenerators.name", Star.StarTypes.QUASAR.ordinal());
			  star_nbt.m_128405_("CustomModelData", Star.StarTypes.QUASAR.ordinal());
			  itemStack = ModItems.star.get().m_7968_();
			  itemStack.m_41751_(star_nbt);
			  items.add(itemStack);
			   
			  star_nbt = ModItems.star.get().m_7968_().m_41784_();
			  star_nbt.m_128356_("solargenerators.energie", Star.StarTypes.MAGNETAR.getEnergy());
			  star_nbt.m_128356_("solargenerators.max_energie", Star.StarTypes.MAGNETAR.getEnergy());
			  star_nbt.m_128405_("solargenerators.feTick", Star.StarTypes.MAGNETAR.getFeTick());
			  star_nbt.m_128405_("solargenerators.name", Star.StarTypes.MAGNETAR.ordinal());
			  star_nbt.m_128405_("CustomModelData", Star.StarTypes.MAGNETAR.ordinal());
			  itemStack = ModItems.star.get().m_7968_();
			  itemStack.m_41751_(star_nbt);
			  items.add(itemStack);
		}
	}
    
    /**
     * Second tab: it supplies an iron_copper_ingot stack from m_6976_ and does not override
     * m_6151_, so its entries come only from the parent's behaviour.
     */
    public static class SolarGeneratorsComponentsTab extends CreativeModeTab {
		public SolarGeneratorsComponentsTab(String label) {
			super(label);
		}
		
		/**
		 * Like the main tab, this builds a new stack from the registry entry on each call, so
		 * ModItems.iron_copper_ingot must already be registered when the tab first asks for it.
		 */
		@Override
		public ItemStack m_6976_() {
			return ModItems.iron_copper_ingot.get().m_7968_();
		}	
	}
}
