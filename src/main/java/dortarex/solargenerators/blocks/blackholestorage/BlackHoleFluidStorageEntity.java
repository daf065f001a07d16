/*
 * Block entity holding one fluid tank of capacity Integer.MAX_VALUE and a two-slot item handler
 * whose slots accept only items with a fluid-handler capability. Each tick that passes the level
 * check, the container in slot 0 is emptied into the tank, then the container in slot 1 is filled
 * from it, at most 1000 per step, and the single item is swapped for the resulting container.
 * Every tank change marks the entity dirty and sends FluidSyncS2CPacketStorage to clients, and
 * update() sends the same packet on demand. Capabilities exist only after onLoad, and save, load
 * and the update tag all use the same layout of tank plus "inventory".
 */
package dortarex.solargenerators.blocks.blackholestorage;

import dortarex.solargenerators.network.FluidSyncS2CPacketStorage;
import dortarex.solargenerators.screen.BlackHoleFluidStorageMenu;
import dortarex.solargenerators.setup.ModBlockEntities;
import dortarex.solargenerators.setup.ModMessages;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class BlackHoleFluidStorageEntity extends BlockEntity implements MenuProvider {
    /**
     * Slot 0 takes containers to empty into the tank and slot 1 takes containers to fill from it;
     * any slot change calls m_6596_.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(2) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {

            return switch (slot) {
                case 0 -> stack.getCapability(CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY).isPresent();
                case 1 -> stack.getCapability(CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY).isPresent();
                default -> super.isItemValid(slot, stack);
            };
        }
    };
    /**
     * Because capacity is Integer.MAX_VALUE, the 1000 cap in transferItemFluidToTank decides the
     * step size: an empty tank gives min(2147483647, 1000) = 1000.
     */
    private final FluidTank FLUID_TANK = new FluidTank(Integer.MAX_VALUE){
        @Override
        protected void onContentsChanged() {
            m_6596_();
            // The packet carries this tank's fluid and f_58857_'s position f_58858_, and is sent
            // only when f_58857_.f_46443_ is false, so every fill or drain done in tick reaches
            // clients without further calls.
            if(!f_58857_.f_46443_) {
                ModMessages.sendToClients(new FluidSyncS2CPacketStorage(this.fluid, f_58858_));
            }
        }
    };

    /**
     * Both stay empty until onLoad, so before then getCapability returns empty optionals for the
     * fluid and item handlers.
     */
    private LazyOptional<IFluidHandler> lazyFluidHandler = LazyOptional.empty();
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();


    public BlackHoleFluidStorageEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.black_hole_fluid_storage_entity.get(), pos, state);
    }
    /**
     * The block calls this on placement with the fluid rebuilt from the item's stored amount and
     * type.
     */
    public void setFluid(FluidStack fluidStack){
        this.FLUID_TANK.setFluid(fluidStack);
    }
    public FluidStack getFluid(){
        return this.FLUID_TANK.getFluid();
    }
    /**
     * Sends the current fluid without any tank change; the block calls this just before opening
     * the menu.
     */
    public void update(){
        ModMessages.sendToClients(new FluidSyncS2CPacketStorage(this.FLUID_TANK.getFluid(), f_58858_));
    }

    @Override
    public AbstractContainerMenu m_7208_(int i, Inventory inventory, Player player) {
        return new BlackHoleFluidStorageMenu(i, inventory, this);
    }

    @Override
    public Component m_5446_() {
        return new TranslatableComponent("entity.solargenerators.blackholefluidstorage");
    }
    /**
     * Copies each slot stack into a SimpleContainer sized to the handler and passes it with level
     * and position to Containers.m_19002_; the block calls this on removal because the dropped
     * item's tag keeps only the fluid.
     */
    public void drops() {
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }
        Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, BlackHoleFluidStorageEntity entity) {
        if(level.f_46443_) {
            return;
        }
        // Slot 0 is handled before slot 1, so fluid poured in from the source container can be
        // drawn by the output container in the same tick.
        if(hasFluidItemInSourceSlot(entity)) {
            transferItemFluidToTank(entity);

        }
        if(hasFluidItemInOutputSlot(entity)) {
            transferItemFluidToOutput(entity);
        }
    }
    private static boolean hasFluidItemInOutputSlot(BlackHoleFluidStorageEntity entity) {
        // Slot 1 takes part only when m_41613_() is exactly 1, matching the one-item extract and
        // insert that follow.
        return entity.itemHandler.getStackInSlot(1).m_41613_() == 1;
    }
    private static void transferItemFluidToOutput(BlackHoleFluidStorageEntity entity) {
        entity.itemHandler.getStackInSlot(1).getCapability(CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY).ifPresent(handler -> {
            // Uses the item's last tank: its free room capped at 1000, so capacity 1000 holding
            // 250 gives min(750, 1000) = 750 to simulate draining.
            int drainAmount = Math.min(handler.getTankCapacity(handler.getTanks()-1) - handler.getFluidInTank(handler.getTanks()-1).getAmount(), 1000);
            FluidStack stack = entity.FLUID_TANK.drain(drainAmount, IFluidHandler.FluidAction.SIMULATE);
            // The validity check runs on the simulated stack for that last tank; if it fails,
            // nothing moves.
            if(handler.isFluidValid(handler.getTanks() -1,stack)) {
                // Only what the item takes leaves the tank: a bucket takes none of 600.
                stack = entity.FLUID_TANK.drain(handler.fill(stack, IFluidHandler.FluidAction.SIMULATE), IFluidHandler.FluidAction.EXECUTE);
                handler.fill(stack, IFluidHandler.FluidAction.EXECUTE);
                // The filled container replaces the single item: one item is extracted, then
                // handler.getContainer() is inserted into the same slot.
                entity.itemHandler.extractItem(1, 1, false);
                entity.itemHandler.insertItem(1,handler.getContainer(),false);
            }
        });
    }
    private static boolean hasFluidItemInSourceSlot(BlackHoleFluidStorageEntity entity) {
        return entity.itemHandler.getStackInSlot(0).m_41613_() == 1;
    }
    private static void transferItemFluidToTank(BlackHoleFluidStorageEntity entity) {
        entity.itemHandler.getStackInSlot(0).getCapability(CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY).ifPresent(handler -> {
            // Draining from the item is capped by free tank room and 1000; with a capacity of
            // Integer.MAX_VALUE, the 1000 cap decides.
            int drainAmount = Math.min(entity.FLUID_TANK.getSpace(), 1000);
            FluidStack stack = handler.drain(drainAmount, IFluidHandler.FluidAction.SIMULATE);
            // isFluidValid is checked on the simulated drain, so nothing is taken from the item
            // when the tank rejects that fluid.
            if(entity.FLUID_TANK.isFluidValid(stack)) {
                // Only what the tank takes leaves the item: water in the tank takes no lava.
                stack = handler.drain(entity.FLUID_TANK.fill(stack, IFluidHandler.FluidAction.SIMULATE), IFluidHandler.FluidAction.EXECUTE);
                fillTankWithFluid(entity, stack, handler.getContainer());

            }
        });
    }

    /**
     * Executes the fill, then replaces the single source item with the emptied container the
     * handler reports.
     */
    private static void fillTankWithFluid(BlackHoleFluidStorageEntity entity, FluidStack stack, ItemStack container) {
        entity.FLUID_TANK.fill(stack, IFluidHandler.FluidAction.EXECUTE);
        entity.itemHandler.extractItem(0, 1, false);
        entity.itemHandler.insertItem(0,container,false);
    }
    @Override
    public void onLoad() {
        super.onLoad();
        // Handlers are wrapped here rather than at construction, and getCapability serves these
        // wrappers until invalidateCaps invalidates them.
        lazyFluidHandler = LazyOptional.of(() -> FLUID_TANK);
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
        m_6596_();
    }
    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        lazyFluidHandler.invalidate();
        lazyItemHandler.invalidate();
    }
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {

        // The side argument is not consulted for these two capabilities, so every face exposes the
        // same tank and slots.
        if(cap == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) {
            return lazyFluidHandler.cast();
        }
        if(cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return lazyItemHandler.cast();
        }
        return super.getCapability(cap, side);

    }


    @Override
    protected void m_183515_(CompoundTag nbt) {
        // The tank writes into the root tag itself while the slots go under "inventory"; m_142466_
        // reads both back from the same places.
        FLUID_TANK.writeToNBT(nbt);
        nbt.m_128365_("inventory", itemHandler.serializeNBT());
        super.m_183515_(nbt);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        FLUID_TANK.readFromNBT(nbt);
        itemHandler.deserializeNBT(nbt.m_128469_("inventory"));
        // m_6596_ is called only after both tank and slots are restored.
        m_6596_();
    }
    @Override
    public void handleUpdateTag(CompoundTag tag) {
        // Update tags are applied through the same path as a saved load.
        this.m_142466_(tag);
    }

    @Override
    public CompoundTag m_5995_() {
        // The update tag is built by m_183515_ into a fresh tag, so clients get the tank and slots
        // in the saved layout.
        CompoundTag tag = new CompoundTag();
        this.m_183515_(tag);
        return tag;
    }
}
