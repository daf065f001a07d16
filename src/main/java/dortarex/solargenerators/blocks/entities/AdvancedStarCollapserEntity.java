/*
 * Block entity for a machine that runs a fixed-length job and puts a randomly chosen star item
 * into slot 0. Each server tick, tick refills the fluid tank from the item in slot 3 and the heat
 * store from the container in slot 1. Once startWorking is set, it spends fluid, heat and energy
 * on each tick through work until workProgress reaches maxProgress. When slot 0 satisfies
 * m_41619_, the result is made: a neutron-type star if slot 2 holds a black dwarf, otherwise an
 * ordinary star. Storage changes call m_6596_ and send sync packets, and the state is saved and
 * read back under fixed NBT keys.
 */
package dortarex.solargenerators.blocks.entities;

import dortarex.solargenerators.items.HeatContainer;
import dortarex.solargenerators.items.Star.StarTypes;
import dortarex.solargenerators.network.advCollapser.EnergySyncS2CPacketAdvCol;
import dortarex.solargenerators.network.advCollapser.FluidSyncS2CPacketAdvCol;
import dortarex.solargenerators.network.advCollapser.HeatSyncS2CPacketAdvCol;
import dortarex.solargenerators.screen.AdvancedStarCollapserMenu;
import dortarex.solargenerators.setup.ModBlockEntities;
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.antlr.v4.runtime.misc.NotNull;

public class AdvancedStarCollapserEntity extends BlockEntity implements MenuProvider {
    /**
     * Four slots: 0 receives the finished star, 1 takes a heat container, 2 takes a black dwarf
     * and 3 takes a fluid-holding item.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(4) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // Slots 1 and 2 accept a stack only when m_41746_ holds against a default
            // heat_container or black_dwarf stack. Slot 3 accepts any item that offers the item
            // fluid capability. Slot 0 rejects everything, so only setStackInSlot from the star
            // generators fills it.
            return switch (slot) {
                case 1 -> ItemStack.m_41746_(ModItems.heat_container.get().m_7968_(), stack);
                case 2 -> ItemStack.m_41746_(ModItems.black_dwarf.get().m_7968_(), stack);
                case 0 -> false;
                case 3 -> stack.getCapability(CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY).isPresent();
                default -> super.isItemValid(slot, stack);
            };
        }
    };
    /**
     * Holds up to 64000 units and accepts only Fluids.f_76193_. That check is also what
     * transferItemFluidToTank uses to decide whether to drain a container.
     */
    private final FluidTank FLUID_TANK = new FluidTank(64000) {
        @Override
        protected void onContentsChanged() {
            m_6596_();
            // The fluid packet is sent only when f_58857_.f_46443_ is false, while the energy and
            // heat stores send theirs on every change.
            if (!f_58857_.f_46443_) {
                ModMessages.sendToClients(new FluidSyncS2CPacketAdvCol(this.fluid, f_58858_));
            }
        }

        @Override
        public boolean isFluidValid(FluidStack stack) {
            return stack.getFluid() == Fluids.f_76193_;
        }
    };
    /**
     * Stays empty until onLoad fills it, so getCapability returns an empty optional for items
     * before then. The same holds for the energy and fluid optionals below.
     */
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();

    /**
     * Capacity 1000000. A full job takes 100 ticks at 1000 per tick, which is 100000 energy.
     */
    public final ModEnergyStorage ENERGY_STORAGE =  new ModEnergyStorage(this, 1000000, 1000) {
        @Override
        public void onEnergyChanged() {
            m_6596_();
            ModMessages.sendToClients(new EnergySyncS2CPacketAdvCol(this.getEnergyStored(), m_58899_()));
        }
    };
    /**
     * Capacity 10000. A full job uses 10 per tick, 1000 in all. The stored heat is read through
     * getEnergyStored, as in hasHeat and the save path.
     */
    public final ModHeatStorage HEAT_STORAGE =  new ModHeatStorage(this, 10000, 1000) {
        @Override
        public void onHeatChanged() {
            m_6596_();
            ModMessages.sendToClients(new HeatSyncS2CPacketAdvCol(this.getEnergyStored(), m_58899_()));
        }
    };
    public IEnergyStorage getEnergyStorage() {
        return ENERGY_STORAGE;
    }
    public IEnergyStorage getHeatStorage() {
        return HEAT_STORAGE;
    }
    private LazyOptional<IEnergyStorage> lazyEnergyHandler = LazyOptional.empty();
    private LazyOptional<IFluidHandler> lazyFluidHandler = LazyOptional.empty();
    /**
     * These setters and setFluid write the stores directly, bypassing the limits that receive and
     * fill calls apply.
     */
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

    /**
     * Static and mutable, so every collapser shares one value, and changing it changes the job
     * length for all of them.
     */
    public static int maxProgress = 100;

    // Exposes the working state, progress and infusing flag to the menu.
    protected final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch(index) {
                case 0 -> working;
                case 1 -> workProgress;
                case 2 -> infusing;
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            switch(index) {
                case 0 -> working = value;
                case 1 -> workProgress = value;
                case 2 -> infusing = value;
            }
        }

        // The menu reads three values, indices 0 to 2, matching the cases of m_6413_ and m_8050_.
        @Override
        public int m_6499_() {
            return 3;
        }
    };
    /**
     * Cleared after each output. Apart from loading from NBT, nothing in this class sets it to
     * true.
     */
    public boolean startWorking;
    /**
     * 1 while a job is running. It is set on every tick that does work and reset only when the
     * output is made, so it stays 1 if resources run out mid-job.
     */
    public int working;
    public int workProgress;
    /**
     * Set by work once progress reaches maxProgress. It blocks further work until the output step
     * clears it.
     */
    private boolean finished;
    /**
     * 1 whenever slot 2 holds any items, recomputed at the start of each tick.
     */
    private int infusing;

    public AdvancedStarCollapserEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.advanced_star_collapser_entity.get(), pos, state);
    }

    /**
     * The side is ignored, so every face exposes the same handlers. Energy is exposed, but the
     * heat store is not offered as a capability.
     */
    @Override
    @Nonnull
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return lazyItemHandler.cast();
        }
        if (cap == CapabilityEnergy.ENERGY) {
            return lazyEnergyHandler.cast();
        }
        if (cap == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) {
            return lazyFluidHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    /**
     * Creates the capability optionals here rather than at construction, so they exist only once
     * the entity is loaded.
     */
    @Override
    public void onLoad() {
        super.onLoad();
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
        lazyEnergyHandler = LazyOptional.of(() -> ENERGY_STORAGE);
        lazyFluidHandler = LazyOptional.of(() -> FLUID_TANK);
        m_6596_();
    }

    /**
     * Invalidates the optionals so that holders of the item, energy and fluid handlers drop their
     * references.
     */
    @Override
    public void invalidateCaps()  {
        super.invalidateCaps();
        lazyItemHandler.invalidate();
        lazyEnergyHandler.invalidate();
        lazyFluidHandler.invalidate();
    }
    /**
     * Gives the menu the live data object, so the menu sees working, progress and infusing as they
     * change.
     */
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
        return new AdvancedStarCollapserMenu(id,inv, this, data);
    }
    // Display name of the menu.
    @Override
    public Component m_5446_() {
        return new TranslatableComponent("entity.solargenerators.advancedstarcollapser");
    }
    // These 4 deal with saving and loading the entity's state as NBT, also for client updates.
    @Override
    protected void m_183515_(@NotNull CompoundTag tag) {
        // The fluid tank writes its own keys straight into the same tag instead of under a nested
        // key, and m_142466_ reads them back the same way.
        tag.m_128365_("inventory", itemHandler.serializeNBT());
        tag.m_128405_("solar_generator.energy", ENERGY_STORAGE.getEnergyStored());
        tag.m_128405_("solargenerators.heat", HEAT_STORAGE.getEnergyStored());
        tag.m_128379_("solargenerators.finished", finished);
        tag.m_128379_("solargenerators.start", startWorking);
        tag.m_128405_("solargenerators.working", working);
        tag.m_128405_("solargenerators.workProgress", workProgress);
        tag.m_128405_("solargenerators.infusing", infusing);
        tag = FLUID_TANK.writeToNBT(tag);
        super.m_183515_(tag);
    }

    /**
     * Read order follows the keys written by m_183515_. Missing keys give 0 or false, which leaves
     * a fresh machine idle.
     */
    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        itemHandler.deserializeNBT(nbt.m_128469_("inventory"));
        ENERGY_STORAGE.setEnergy(nbt.m_128451_("solar_generator.energy"));
        HEAT_STORAGE.setHeat(nbt.m_128451_("solargenerators.heat"));
        FLUID_TANK.readFromNBT(nbt);
        finished = nbt.m_128471_("solargenerators.finished");
        startWorking = nbt.m_128471_("solargenerators.start");
        working = nbt.m_128451_("solargenerators.working");
        workProgress = nbt.m_128451_("solargenerators.workProgress");
        infusing = nbt.m_128451_("solargenerators.infusing");
        m_6596_();
    }
    /**
     * The update tag from m_5995_ is a full save, so clients receive inventory, stores and job
     * state in one tag.
     */
    @Override
    public void handleUpdateTag(CompoundTag tag) {
        m_142466_(tag);
    }
    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }
    /**
     * Copies each of the four slots into a SimpleContainer so that Containers.m_19002_ can spill
     * them at the block position.
     */
    public void drops() {
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for(int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }
        Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    }
    // this method is what ticks, and what actually does the work. This is the heart and soul!
    public static void tick(Level level, BlockPos pos, BlockState state, AdvancedStarCollapserEntity entity) {
        // When level.m_5776_() is true the tick does nothing, so all transfers and progress happen
        // only in the other case.
        if(level.m_5776_()) {
            return;
        }
        if (isInfusing(entity)) {
            entity.infusing = 1;
        } else {
            entity.infusing = 0;
        }
        // Both refill steps run on every tick, even while a job is running, so resources can be
        // topped up mid-job.
        if(hasFluidItemInSourceSlot(entity)) {
            transferItemFluidToTank(entity);
        }
        if(hasHeatItemInSourceSlot(entity)) {
            transferHeatToTank(entity);
        }
        // All three resource checks must pass on the same tick. If any falls short, progress
        // pauses without being reset.
        if(entity.startWorking && hasFluid(entity) && hasHeat(entity) && hasEnergie(entity) && !entity.finished) {
            entity.working = 1;
            work(entity);
            m_155232_(level, pos, state);
        }
        // The output waits until slot 0 satisfies m_41619_, so a finished job holds its result
        // back until the slot is cleared. Progress and working are reset only at this point.
        if(entity.finished && entity.itemHandler.getStackInSlot(0).m_41619_()) {
            entity.working = 0;
            entity.workProgress = 0;
            // Slot 2 is checked at the moment of output, not when the job starts, so a black dwarf
            // added mid-job still changes the result.
            if (hasBlackDwarf(entity)) {
                generateNeutronStar(entity, level);
            } else {
                generateOutputStar(entity, level, pos);
            }
            entity.finished = false;
            entity.startWorking = false;
            m_155232_(level, pos, state);
        }
    }

    private static boolean isInfusing(AdvancedStarCollapserEntity entity) {
        return entity.itemHandler.getStackInSlot(2).m_41613_() > 0;
    }



    /**
     * Removes the whole slot 2 stack, then rolls 0 to 99. Values 0 to 32 give MAGNETAR, 33 to 65
     * give PULSAR and 66 to 99 give QUASAR, which is 33, 33 and 34 percent.
     */
    private static void generateNeutronStar(AdvancedStarCollapserEntity entity, Level level) {
        entity.itemHandler.setStackInSlot(2, ItemStack.f_41583_);
        ItemStack star = ModItems.star.get().m_7968_();
        int chance = level.m_5822_().nextInt(100);
        // Energy and max energy get the same random value, so the star starts full. The name and
        // CustomModelData are both set to the type's ordinal.
        CompoundTag nbt = star.m_41784_();
        if (chance < 33){
            Long en = StarTypes.MAGNETAR.getEnergyRand();
            nbt.m_128356_("solargenerators.energie", en);
            nbt.m_128356_("solargenerators.max_energie", en);
            nbt.m_128405_("solargenerators.feTick", StarTypes.MAGNETAR.getFeTickRand());
            nbt.m_128405_("solargenerators.name", StarTypes.MAGNETAR.ordinal());
            nbt.m_128405_("CustomModelData", StarTypes.MAGNETAR.ordinal());
        } else if (chance < 66){
            Long en = StarTypes.PULSAR.getEnergyRand();
            nbt.m_128356_("solargenerators.energie", en);
            nbt.m_128356_("solargenerators.max_energie", en);
            nbt.m_128405_("solargenerators.feTick", StarTypes.PULSAR.getFeTickRand());
            nbt.m_128405_("solargenerators.name", StarTypes.PULSAR.ordinal());
            nbt.m_128405_("CustomModelData", StarTypes.PULSAR.ordinal());
        } else {
            Long en = StarTypes.QUASAR.getEnergyRand();
            nbt.m_128356_("solargenerators.energie", en);
            nbt.m_128356_("solargenerators.max_energie", en);
            nbt.m_128405_("solargenerators.feTick", StarTypes.QUASAR.getFeTickRand());
            nbt.m_128405_("solargenerators.name", StarTypes.QUASAR.ordinal());
            nbt.m_128405_("CustomModelData", StarTypes.QUASAR.ordinal());
        }
        star.m_41751_(nbt);
        entity.itemHandler.setStackInSlot(0, star);
    }

    private static boolean hasBlackDwarf(AdvancedStarCollapserEntity entity) {
        return ItemStack.m_41746_(entity.itemHandler.getStackInSlot(2), ModItems.black_dwarf.get().m_7968_());
    }

    /**
     * Rolls 0 to 99. Values 90 and up give BLUE_O_GIANT (10 percent), 70 to 89 give BLUE_MAIN (20
     * percent), 30 to 69 give WHITE_MAIN (40 percent), and below 30 give YELLOW_MAIN (30 percent).
     */
    private static void generateOutputStar(AdvancedStarCollapserEntity entity, Level level, BlockPos pos) {
        //THis is code for star generation
        ItemStack star = ModItems.star.get().m_7968_();
        int chance = level.m_5822_().nextInt(100);
        CompoundTag nbt = star.m_41784_();
        if (chance >= 90){
            long en = StarTypes.BLUE_O_GIANT.getEnergyRand();
            nbt.m_128356_("solargenerators.energie", en);
            nbt.m_128356_("solargenerators.max_energie", en);
            nbt.m_128405_("solargenerators.feTick", StarTypes.BLUE_O_GIANT.getFeTickRand());
            nbt.m_128405_("solargenerators.name", StarTypes.BLUE_O_GIANT.ordinal());
            nbt.m_128405_("CustomModelData", StarTypes.BLUE_O_GIANT.ordinal());
        } else if (chance >= 70){
            long en = StarTypes.BLUE_MAIN.getEnergyRand();
            nbt.m_128356_("solargenerators.energie", en);
            nbt.m_128356_("solargenerators.max_energie", en);
            nbt.m_128405_("solargenerators.feTick", StarTypes.BLUE_MAIN.getFeTickRand());
            nbt.m_128405_("solargenerators.name", StarTypes.BLUE_MAIN.ordinal());
            nbt.m_128405_("CustomModelData", StarTypes.BLUE_MAIN.ordinal());
        } else if (chance >= 30){
            long en = StarTypes.WHITE_MAIN.getEnergyRand();
            nbt.m_128356_("solargenerators.energie", en);
            nbt.m_128356_("solargenerators.max_energie", en);
            nbt.m_128405_("solargenerators.feTick", StarTypes.WHITE_MAIN.getFeTickRand());
            nbt.m_128405_("solargenerators.name", StarTypes.WHITE_MAIN.ordinal());
            nbt.m_128405_("CustomModelData", StarTypes.WHITE_MAIN.ordinal());
        } else {
            long en = StarTypes.YELLOW_MAIN.getEnergyRand();
            nbt.m_128356_("solargenerators.energie", en);
            nbt.m_128356_("solargenerators.max_energie", en);
            nbt.m_128405_("solargenerators.feTick", StarTypes.YELLOW_MAIN.getFeTickRand());
            nbt.m_128405_("solargenerators.name", StarTypes.YELLOW_MAIN.ordinal());
            nbt.m_128405_("CustomModelData", StarTypes.YELLOW_MAIN.ordinal());
        }
        star.m_41751_(nbt);
        entity.itemHandler.setStackInSlot(0, star);
    }

    // Does one tick of work: consumes fluid, heat and energy and advances the progress.

    private static void work(AdvancedStarCollapserEntity entity) {
        // The return values are ignored. The has checks in tick guarantee at least 100 fluid, 10
        // heat and 1000 energy beforehand.
        entity.FLUID_TANK.drain(100, IFluidHandler.FluidAction.EXECUTE);
        entity.HEAT_STORAGE.extractHeat(10, false);
        entity.ENERGY_STORAGE.extractEnergy(1000, false);
        entity.workProgress++;
        // With maxProgress at 100, finished is set on the hundredth working tick.
        if (entity.workProgress >= maxProgress){
            entity.finished = true;
        }
    }

    // These check whether enough energy, heat and fluid are stored for one tick of work.
    private static boolean hasEnergie(AdvancedStarCollapserEntity entity){
        return entity.ENERGY_STORAGE.getEnergyStored() >= 1000;
    }
    private static boolean hasHeat(AdvancedStarCollapserEntity entity){
        return entity.HEAT_STORAGE.getEnergyStored() >= 10;
    }
    private static boolean hasFluid(AdvancedStarCollapserEntity entity) {
        return entity.FLUID_TANK.getFluidAmount() >= 100;
    }

    /**
     * True only when slot 1 holds a heat container according to m_41746_. A container with no heat
     * left still passes, so it is reprocessed every tick.
     */
    private static boolean hasHeatItemInSourceSlot(AdvancedStarCollapserEntity entity) {
        return ItemStack.m_41746_(entity.itemHandler.getStackInSlot(1), ModItems.heat_container.get().m_7968_());
    }
    /**
     * Takes one container out of slot 1, moves its heat into the store, then rewrites its NBT and
     * puts it back into slot 1.
     */
    private static void transferHeatToTank(AdvancedStarCollapserEntity entity) {
        ItemStack item = entity.itemHandler.extractItem(1,1, false);
        CompoundTag nbt = item.m_41784_();
        long containerHeat = nbt.m_128454_("solargenerators.heat");
        if (entity.HEAT_STORAGE.canReceive() && containerHeat > 0){
            // At most 1000 is offered per tick. For example, a container with 2500 heat is offered
            // 1000, and if all of it is accepted 1500 remains. Only the amount receiveHeat returns
            // is subtracted.
            int received = entity.HEAT_STORAGE.receiveHeat(containerHeat <= 1000 ? (int) containerHeat : 1000 , false);
            containerHeat -= received;
        }
        // CustomModelData is recomputed from the remaining heat, so the container's look follows
        // its charge.
        nbt.m_128405_("CustomModelData", HeatContainer.getCustomModelData(item, containerHeat));
        nbt.m_128356_("solargenerators.heat", containerHeat);
        item.m_41751_(nbt);
        entity.itemHandler.insertItem(1,item, false);
    }
    /**
     * Only checks that slot 3 is not empty. Whether the item really holds fluid is left to the
     * capability lookup in transferItemFluidToTank.
     */
    private static boolean hasFluidItemInSourceSlot(AdvancedStarCollapserEntity entity) {
        return entity.itemHandler.getStackInSlot(3).m_41613_() > 0;
    }

    private static void transferItemFluidToTank(AdvancedStarCollapserEntity entity) {
        entity.itemHandler.getStackInSlot(3).getCapability(CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY).ifPresent(handler -> {
            // The drain is capped by the free tank space and by 1000. For example, 63500 stored
            // leaves 500 space, so only 500 is drained. A full tank drains 0.
            int drainAmount = Math.min(entity.FLUID_TANK.getSpace(), 1000);

            FluidStack stack = handler.drain(drainAmount, IFluidHandler.FluidAction.SIMULATE);
            // The simulated drain is checked first, so a container of another fluid is never
            // emptied.
            if(entity.FLUID_TANK.isFluidValid(stack)) {
                stack = handler.drain(drainAmount, IFluidHandler.FluidAction.EXECUTE);
                fillTankWithFluid(entity, stack, handler.getContainer());
            }
        });
    }

    /**
     * Fills the tank and then replaces the slot 3 item with the container returned by the handler,
     * which reflects what was drained from it.
     */
    private static void fillTankWithFluid(AdvancedStarCollapserEntity entity, FluidStack stack, ItemStack container) {
        entity.FLUID_TANK.fill(stack, IFluidHandler.FluidAction.EXECUTE);
        entity.itemHandler.extractItem(3, 1, false);
        entity.itemHandler.insertItem(3, container, false);
    }
}
