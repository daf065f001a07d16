/*
 * Implements a machine block entity that fills a water tank from fluid containers in slot 2 and a
 * heat buffer from heat-container items in slot 1. Once started, it spends water, heat and energy
 * each tick to build progress toward a star item in slot 0. The static tick method drives
 * everything: it refills tank and heat, calls work while all three resources suffice, then resets
 * the counters and calls generateOutputStar once progress is finished and slot 0 is empty. The
 * working and workProgress fields reach the menu through data, energy, heat and fluid changes are
 * pushed to clients as sync packets, and m_183515_ and m_142466_ save and restore the state.
 */
package dortarex.solargenerators.blocks.entities;

import dortarex.solargenerators.blocks.MeltedMachineBlock;
import dortarex.solargenerators.items.HeatContainer;
import dortarex.solargenerators.items.Star;
import dortarex.solargenerators.network.EnergySyncS2CPacketCol;
import dortarex.solargenerators.network.FluidSyncS2CPacketCol;
import dortarex.solargenerators.network.HeatSyncS2CPacketCol;
import dortarex.solargenerators.screen.StarCollapserMenu;
import dortarex.solargenerators.setup.ModBlockEntities;
import dortarex.solargenerators.setup.ModBlocks;
import dortarex.solargenerators.setup.ModItems;
import dortarex.solargenerators.setup.ModMessages;
import dortarex.solargenerators.util.ModEnergyStorage;
import dortarex.solargenerators.util.ModHeatStorage;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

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
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class StarCollapserEntity extends BlockEntity implements MenuProvider {

    /**
     * Slot 0 holds the produced star and refuses insertion through isItemValid, slot 1 accepts
     * heat containers and slot 2 accepts any stack exposing a fluid-handler item capability.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(3) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return switch (slot) {
                case 0 -> false;
                // Uses the same ItemStack.m_41746_ test against a default heat_container stack as
                // hasHeatItemInSourceSlot, so whatever this slot accepts is also what tick treats
                // as a heat source.
                case 1 -> ItemStack.m_41746_(ModItems.heat_container.get().m_7968_(), stack);
                case 2 -> stack.getCapability(CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY).isPresent();
                default -> super.isItemValid(slot, stack);
            };
        }
    };

    //FLUID TANK
    private final FluidTank FLUID_TANK = new FluidTank(64_000) {
        @Override
        protected void onContentsChanged() {
            m_6596_();
            // The packet is sent only while f_46443_ on the level is false, so a tank change made
            // where that flag is set stays local.
            if (!f_58857_.f_46443_) {
                ModMessages.sendToClients(new FluidSyncS2CPacketCol(this.fluid, f_58858_));
            }
        }

        @Override
        public boolean isFluidValid(FluidStack stack) {
            return stack.getFluid() == Fluids.f_76193_;
        }
    };

    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();
    /**
     * Capacity 1,000,000 with a second limit of 1,000; work removes 1000 per tick, so a full
     * buffer lasts 1000 working ticks, enough for ten complete runs of 100 ticks.
     */
    public final ModEnergyStorage ENERGY_STORAGE = new ModEnergyStorage(this, 1_000_000, 1_000) {
        @Override
        public void onEnergyChanged() {
            m_6596_();
            ModMessages.sendToClients(new EnergySyncS2CPacketCol(this.getEnergyStored(), m_58899_()));
        }
    };

    public IEnergyStorage getEnergyStorage() {
        return ENERGY_STORAGE;
    }

    /**
     * Heat is read through getEnergyStored both in the sync packet and when saving. With capacity
     * 10,000 and work taking 10 per tick, a full store lasts ten runs of 100 ticks.
     */
    public final ModHeatStorage HEAT_STORAGE = new ModHeatStorage(this, 10_000, 1_000) {
        @Override
        public void onHeatChanged() {
            m_6596_();
            ModMessages.sendToClients(new HeatSyncS2CPacketCol(this.getEnergyStored(), m_58899_()));
        }
    };

    /**
     * Returns the heat store typed as IEnergyStorage; getCapability does not expose it, so outside
     * code reaches heat only through this getter or setHeatLevel.
     */
    public IEnergyStorage getHeatStorage() {
        return HEAT_STORAGE;
    }

    public void setEnergyLevel(int energyIn) {
        this.ENERGY_STORAGE.setEnergy(energyIn);
    }

    public void setHeatLevel(int heatIn) {
        this.HEAT_STORAGE.setHeat(heatIn);
    }

    public FluidStack getFluid() {
        return this.FLUID_TANK.getFluid();
    }

    public void setFluid(FluidStack stack) {
        this.FLUID_TANK.setFluid(stack);
    }

    private LazyOptional<IEnergyStorage> lazyEnergyHandler = LazyOptional.empty();
    private LazyOptional<IFluidHandler> lazyFluidHandler = LazyOptional.empty();

    /**
     * Index 0 mirrors working (1 while running, 0 after an output) and index 1 mirrors
     * workProgress (0 to 100) for StarCollapserMenu. Any other index reads 0 and its writes are
     * ignored.
     */
    protected final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex){
                case 0 -> working;
                case 1 -> workProgress;
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            switch (pIndex){
                case 0 -> working = pValue;
                case 1 -> workProgress = pValue;
            }
        }

        @Override
        public int m_6499_() {
            return 2;
        }
    };

    /**
     * tick requires startWorking before any work and clears it after each output, so every star
     * needs a fresh start.
     */
    public boolean startWorking;
    public int working;
    public int workProgress;
    /**
     * Set by work when workProgress reaches 100, it stops further work and keeps the output
     * pending until slot 0 is empty.
     */
    private boolean finished;

    public StarCollapserEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.star_collapser_entity.get(), pPos, pBlockState);
    }

    /**
     * The item, energy and fluid capabilities are answered for every side, including a null side.
     * Until onLoad runs, the three optionals are empty.
     */
    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
            return lazyItemHandler.cast();
        if (cap == CapabilityEnergy.ENERGY)
            return lazyEnergyHandler.cast();
        if (cap == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY)
            return lazyFluidHandler.cast();
        return super.getCapability(cap, side);
    }


    @Override
    public void onLoad() {
        super.onLoad();
        // These optionals are created in onLoad, and invalidateCaps invalidates these same
        // instances, so holders of a returned optional see it invalidated with the block entity.
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
        lazyEnergyHandler = LazyOptional.of(() -> ENERGY_STORAGE);
        lazyFluidHandler = LazyOptional.of(() -> FLUID_TANK);
        m_6596_();
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        lazyItemHandler.invalidate();
        lazyEnergyHandler.invalidate();
        lazyFluidHandler.invalidate();
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new StarCollapserMenu(pContainerId, pPlayerInventory, this, this.data);
    }

    @Override
    public Component m_5446_() {
        return new TranslatableComponent("entity.solargenerators.starcollapser");
    }

    @Override
    protected void m_183515_(CompoundTag nbt) {
        nbt.m_128365_("inventory", this.itemHandler.serializeNBT());
        nbt.m_128405_("solar_generator.energy", this.ENERGY_STORAGE.getEnergyStored());
        nbt.m_128405_("solargenerators.heat", this.HEAT_STORAGE.getEnergyStored());
        nbt.m_128379_("solargenerators.finished", this.finished);
        nbt.m_128379_("solargenerators.start", this.startWorking);
        nbt.m_128405_("solargenerators.working", this.working);
        nbt.m_128405_("solargenerators.workProgress", this.workProgress);
        // The tank writes its contents into the same root tag as the other keys, and m_142466_
        // reads it back from that root with readFromNBT.
        nbt = FLUID_TANK.writeToNBT(nbt);
        super.m_183515_(nbt);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        this.itemHandler.deserializeNBT(nbt.m_128469_("inventory"));
        this.ENERGY_STORAGE.setEnergy(nbt.m_128451_("solar_generator.energy"));
        this.HEAT_STORAGE.setHeat(nbt.m_128451_("solargenerators.heat"));
        this.FLUID_TANK.readFromNBT(nbt);
        this.finished = nbt.m_128471_("solargenerators.finished");
        this.startWorking = nbt.m_128471_("solargenerators.start");
        this.working = nbt.m_128451_("solargenerators.working");
        this.workProgress = nbt.m_128451_("solargenerators.workProgress");
        m_6596_();
    }

    /**
     * Update data goes through the same path as a save: m_5995_ fills its tag with m_183515_, and
     * this method reads it with m_142466_, so clients receive the inventory, buffers and progress
     * together.
     */
    @Override
    public void handleUpdateTag(CompoundTag tag) {
        this.m_142466_(tag);
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag nbt = new CompoundTag();
        this.m_183515_(nbt);
        return nbt;
    }

    /**
     * Copies every slot into a SimpleContainer so that Containers.m_19002_ can take them at this
     * block's position.
     */
    public void drops() {
        SimpleContainer inventory = new SimpleContainer(this.itemHandler.getSlots());
        for (int i = 0; i < this.itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, this.itemHandler.getStackInSlot(i));
        }
        Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    }

    public static void tick(Level pLevel, BlockPos pPos, BlockState pState, StarCollapserEntity pBlockEntity) {
        // When pLevel.m_5776_() is true the whole tick is skipped, so transfers, work and output
        // run only where it is false.
        if (pLevel.m_5776_())
            return;

        // Both refills run before the work check, so a resource topped up this tick can already be
        // spent in the same tick.
        if (hasFluidItemInSourceSlot(pBlockEntity))
            transferItemFluidToTank(pBlockEntity);

        if (hasHeatItemInSourceSlot(pBlockEntity))
            transferHeatToTank(pBlockEntity);
        
        // All conditions are checked on every tick, and if any resource drops below a single
        // tick's need, progress pauses but is kept. For example, a full 64,000 tank covers only
        // 640 ticks of work, so water runs out before a full energy or heat buffer does.
        if (pBlockEntity.startWorking && hasFluid(pBlockEntity) && hasHeat(pBlockEntity) && hasEnergie(pBlockEntity) && !pBlockEntity.finished) {
            pBlockEntity.working = 1;
            work(pBlockEntity);
            m_155232_(pLevel, pPos, pState);
        }

        // A star left in slot 0 holds the machine in the finished state, and the next star appears
        // only after it is taken out; progress is reset before the new output is made.
        if (pBlockEntity.finished && pBlockEntity.itemHandler.getStackInSlot(0).m_41619_()){
            pBlockEntity.working = 0;
            pBlockEntity.workProgress = 0;
            generateOutputStar(pBlockEntity, pLevel, pPos);
            pBlockEntity.finished = false;
            pBlockEntity.startWorking = false;
            m_155232_(pLevel, pPos, pState);
        }
    }

    /**
     * The value of chance runs from 0 to 99. Values 91 to 99 (9 of them) give BLUE_O_GIANT, 71 to
     * 90 (20) give BLUE_MAIN, 31 to 70 (40) give WHITE_MAIN and 0 to 30 (31) give YELLOW_MAIN.
     * Each branch stores one random energy value as both current and maximum, and the type's
     * ordinal as both name and CustomModelData.
     */
    private static void generateOutputStar(StarCollapserEntity pBlockEntity, Level pLevel, BlockPos pPos) {
        ItemStack star = ModItems.star.get().m_7968_();
        int chance = pLevel.m_5822_().nextInt(100);
        CompoundTag nbt = star.m_41784_();
        if (chance > 90){
            long en = Star.StarTypes.BLUE_O_GIANT.getEnergyRand();
            nbt.m_128356_("solargenerators.energie", en);
            nbt.m_128356_("solargenerators.max_energie", en);
            nbt.m_128405_("solargenerators.feTick", Star.StarTypes.BLUE_O_GIANT.getFeTickRand());
            nbt.m_128405_("solargenerators.name", Star.StarTypes.BLUE_O_GIANT.ordinal());
            nbt.m_128405_("CustomModelData", Star.StarTypes.BLUE_O_GIANT.ordinal());
        } else if (chance > 70) {
            long en = Star.StarTypes.BLUE_MAIN.getEnergyRand();
            nbt.m_128356_("solargenerators.energie", en);
            nbt.m_128356_("solargenerators.max_energie", en);
            nbt.m_128405_("solargenerators.feTick", Star.StarTypes.BLUE_MAIN.getFeTickRand());
            nbt.m_128405_("solargenerators.name", Star.StarTypes.BLUE_MAIN.ordinal());
            nbt.m_128405_("CustomModelData", Star.StarTypes.BLUE_MAIN.ordinal());
        } else if (chance > 30){
            long en = Star.StarTypes.WHITE_MAIN.getEnergyRand();
            nbt.m_128356_("solargenerators.energie", en);
            nbt.m_128356_("solargenerators.max_energie", en);
            nbt.m_128405_("solargenerators.feTick", Star.StarTypes.WHITE_MAIN.getFeTickRand());
            nbt.m_128405_("solargenerators.name", Star.StarTypes.WHITE_MAIN.ordinal());
            nbt.m_128405_("CustomModelData", Star.StarTypes.WHITE_MAIN.ordinal());
        } else {
            long en = Star.StarTypes.YELLOW_MAIN.getEnergyRand();
            nbt.m_128356_("solargenerators.energie", en);
            nbt.m_128356_("solargenerators.max_energie", en);
            nbt.m_128405_("solargenerators.feTick", Star.StarTypes.YELLOW_MAIN.getFeTickRand());
            nbt.m_128405_("solargenerators.name", Star.StarTypes.YELLOW_MAIN.ordinal());
            nbt.m_128405_("CustomModelData", Star.StarTypes.YELLOW_MAIN.ordinal());
        }
        star.m_41751_(nbt);
        pBlockEntity.itemHandler.setStackInSlot(0, star);
        // Chance that the machine melts down; the star is moved into the melted block
        if (pLevel.m_5822_().nextInt(10) > 6){
            pBlockEntity.itemHandler.setStackInSlot(0, ItemStack.f_41583_);
            pLevel.m_7731_(pPos, ModBlocks.melted_machine_block.get().m_49966_(), 3);
            // m_7702_ is called after the block was replaced, so it looks up the melted block's
            // entity; if that exposes no item handler, ifPresent skips the insert and the star is
            // not placed anywhere.
            pLevel.m_7702_(pPos).getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent(handler ->
                    handler.insertItem(0, star, false));
            explode(pLevel, pPos);
        }
    }

    private static void explode(Level pLevel, BlockPos pPos) {
    }

    /**
     * Each call takes 100 fluid, 10 heat and 1000 energy, then raises progress by one, so a
     * complete run of 100 calls uses 10,000 fluid, 1,000 heat and 100,000 energy.
     */
    private static void work(StarCollapserEntity pBlockEntity) {
        pBlockEntity.FLUID_TANK.drain(100, IFluidHandler.FluidAction.EXECUTE);
        pBlockEntity.HEAT_STORAGE.extractHeat(10, false);
        pBlockEntity.ENERGY_STORAGE.extractEnergy(1000, false);
        pBlockEntity.workProgress++;
        if (pBlockEntity.workProgress >= 100){
            pBlockEntity.finished = true;
        }
    }

    /**
     * The thresholds in these three checks equal the amounts work extracts per tick, so work runs
     * only when each store can cover a full tick's draw.
     */
    private static boolean hasEnergie(StarCollapserEntity pBlockEntity) {
        return (pBlockEntity.ENERGY_STORAGE.getEnergyStored() >= 1000);
    }

    private static boolean hasHeat(StarCollapserEntity pBlockEntity) {
        return (pBlockEntity.HEAT_STORAGE.getEnergyStored() >= 10);
    }

    private static boolean hasFluid(StarCollapserEntity pBlockEntity) {
        return (pBlockEntity.FLUID_TANK.getFluidAmount() >= 100);
    }

    private static boolean hasHeatItemInSourceSlot(StarCollapserEntity pBlockEntity) {
        return ItemStack.m_41746_(pBlockEntity.itemHandler.getStackInSlot(1), ModItems.heat_container.get().m_7968_());
    }

    /**
     * One item is taken out of slot 1 and its long heat value is read, and at most 1000 is moved
     * per tick. A container holding 2500 gives 1000, 1000 and then 500 over three ticks. If
     * receiveHeat accepts less because the store is nearly full, the rest stays in the item. The
     * remaining heat and a matching model value are written back, and the item returns to slot 1,
     * so an empty container stays there and keeps being checked.
     */
    private static void transferHeatToTank(StarCollapserEntity pBlockEntity) {
        ItemStack item = pBlockEntity.itemHandler.extractItem(1, 1, false);
        CompoundTag nbt = item.m_41784_();
        long containerHeat = nbt.m_128454_("solargenerators.heat");
        if (pBlockEntity.HEAT_STORAGE.canReceive() && containerHeat > 0) {
            int received = pBlockEntity.HEAT_STORAGE.receiveHeat(containerHeat <= 1000 ? (int) containerHeat : 1000, false);
            containerHeat -= received;
        }
        nbt.m_128405_("CustomModelData", HeatContainer.getCustomModelData(item, containerHeat));
        nbt.m_128356_("solargenerators.heat", containerHeat);
        item.m_41751_(nbt);
        pBlockEntity.itemHandler.insertItem(1, item, false);
    }

    /**
     * Any non-empty stack in slot 2 counts; transferItemFluidToTank then finds out whether it
     * actually holds a fluid handler.
     */
    private static boolean hasFluidItemInSourceSlot(StarCollapserEntity pBlockEntity) {
        return pBlockEntity.itemHandler.getStackInSlot(2).m_41613_() > 0;
    }

    /**
     * The drain is capped by the tank's free space and by 1000; with 400 free, at most 400 is
     * drained. A simulated drain is checked with isFluidValid first, so a container of another
     * fluid is left untouched.
     */
    private static void transferItemFluidToTank(StarCollapserEntity pBlockEntity) {
        pBlockEntity.itemHandler.getStackInSlot(2).getCapability(CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY).ifPresent(handler -> {
            int drainAmount = Math.min(pBlockEntity.FLUID_TANK.getSpace(), 1000);
            FluidStack stack = handler.drain(drainAmount, IFluidHandler.FluidAction.SIMULATE);
            if (pBlockEntity.FLUID_TANK.isFluidValid(stack)) {
                stack = handler.drain(drainAmount, IFluidHandler.FluidAction.EXECUTE);
                fillTankWithFluid(pBlockEntity, stack, handler.getContainer());
            }
        });
    }

    /**
     * One item is removed from slot 2 and replaced with handler.getContainer(), the container as
     * it stands after the executed drain.
     */
    private static void fillTankWithFluid(StarCollapserEntity pBlockEntity, FluidStack stack, ItemStack container) {
        pBlockEntity.FLUID_TANK.fill(stack, IFluidHandler.FluidAction.EXECUTE);
        pBlockEntity.itemHandler.extractItem(2, 1 , false);
        pBlockEntity.itemHandler.insertItem(2, container, false);
    }

}
