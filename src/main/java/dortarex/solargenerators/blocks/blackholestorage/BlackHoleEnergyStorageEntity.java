/*
 * Holds an energy tank and two item slots for the storage block. On each tick where level.f_46443_
 * is false, it moves energy from a chargeable item in slot 0 into the tank, then from the tank
 * into a chargeable item in slot 1. Changes to the slots or the tank mark the entity through
 * m_6596_, and tank changes also send an EnergySyncS2CPacketStorage with the amount and position.
 * Energy and item capabilities are served through LazyOptionals that onLoad fills and
 * invalidateCaps invalidates. Saved data and the update tag share one writer and one reader.
 */
package dortarex.solargenerators.blocks.blackholestorage;

import dortarex.solargenerators.network.EnergySyncS2CPacketStorage;
import dortarex.solargenerators.screen.BlackHoleEnergyStorageMenu;
import dortarex.solargenerators.setup.ModBlockEntities;
import dortarex.solargenerators.setup.ModMessages;
import dortarex.solargenerators.util.ModEnergyStorage;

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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class BlackHoleEnergyStorageEntity extends BlockEntity implements MenuProvider {
    /**
     * Slot 0 is the source drained into the tank and slot 1 is the output charged from it. Both
     * accept only stacks that expose the energy capability, and any other index falls back to the
     * handler's default check.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(2) {
        @Override
        protected void onContentsChanged(int slot) {
            BlackHoleEnergyStorageEntity.this.m_6596_();
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return switch (slot) {
                case 0 -> stack.getCapability(CapabilityEnergy.ENERGY).isPresent();
                case 1 -> stack.getCapability(CapabilityEnergy.ENERGY).isPresent();
                default -> super.isItemValid(slot, stack);
            };
        }
    };

    /**
     * This caps each item transfer in both directions and is also passed to ModEnergyStorage; at
     * 1000000, a tank with 300 free still asks for only 300.
     */
    private int transferTick = 1000000;

    /**
     * transferTick is read while this field initializes, so its declaration must stay above this
     * one, or the value passed would be 0.
     */
    private final ModEnergyStorage ENERGY_STORAGE = new ModEnergyStorage(this, Integer.MAX_VALUE, transferTick) {
        @Override
        public void onEnergyChanged() {
            BlackHoleEnergyStorageEntity.this.m_6596_();
            // The packet is sent only where the level's f_46443_ is false, the same flag that
            // makes tick return early.
            if(!BlackHoleEnergyStorageEntity.this.f_58857_.f_46443_)
                ModMessages.sendToClients(new EnergySyncS2CPacketStorage(this.energy, BlackHoleEnergyStorageEntity.this.f_58858_));

        }
    };

    /**
     * Both start empty and are filled in onLoad, so getCapability hands out empty optionals for
     * any query made before the entity loads.
     */
    private LazyOptional<ModEnergyStorage> lazyEnergyHandler = LazyOptional.empty();
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();

    public BlackHoleEnergyStorageEntity(BlockPos blockPos, BlockState blockState) {
        super(ModBlockEntities.black_hole_energy_storage_entity.get(), blockPos,blockState);
    }
    public void setEnergy(int energy) {
        this.ENERGY_STORAGE.setEnergy(energy);
    }
    public int getEnergy() {return this.ENERGY_STORAGE.getEnergyStored();}
    public IEnergyStorage getEnergyStorage() {return this.ENERGY_STORAGE;}

    /**
     * Unlike onEnergyChanged, this sends without checking the level flag and without any change to
     * the energy; the block calls it before opening the menu.
     */
    public void update() {
        ModMessages.sendToClients(new EnergySyncS2CPacketStorage(this.ENERGY_STORAGE.getEnergyStored(), f_58858_));
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        return new BlackHoleEnergyStorageMenu(id, inventory, this);
    }

    @Override
    public Component m_5446_() {return new TranslatableComponent("entity.solargenerators.blackholeenergystorage");}

    /**
     * Copies each slot into a SimpleContainer of the same size and lets Containers.m_19002_ spawn
     * the contents at this entity's position; the stored energy is not part of it.
     */
    public void drops() {
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for(int i=0; i<itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }
        Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    }

    public static void tick(Level level, BlockPos blockPos, BlockState blockState, BlackHoleEnergyStorageEntity entity) {
        if(level.f_46443_) return;

        // Filling from slot 0 runs before draining to slot 1, so energy taken from the source item
        // can reach the output item in the same tick.
        if(hasEnergyItemInSourceSlot(entity)) {
            transferItemEnergyToTank(entity);
        }
        if(hasEnergyItemInOutputSlot(entity)) {
            transferStoredEnergyToOutput(entity);
        }
    }

    private static boolean hasEnergyItemInOutputSlot(BlackHoleEnergyStorageEntity entity) {
        // A slot counts only when m_41613_() on its stack returns exactly 1; any other value
        // leaves that slot idle for this tick.
        return entity.itemHandler.getStackInSlot(1).m_41613_() == 1;
    }

    private static void transferStoredEnergyToOutput(BlackHoleEnergyStorageEntity entity) {
        entity.itemHandler.getStackInSlot(1).getCapability(CapabilityEnergy.ENERGY).ifPresent(handler -> {
            if(handler.canReceive() && entity.ENERGY_STORAGE.canExtract()) {
                // Moves at most what the item takes of its free space, capped at transferTick.
                // Example: capacity 1000 holding 400 gives min(600, 1000000) = 600, if the item
                // takes 600 a call. The amount passed on is what the tank actually released.
                int drainAmount = handler.receiveEnergy(Math.min(handler.getMaxEnergyStored() - handler.getEnergyStored(), entity.transferTick), true);
                int amount = entity.ENERGY_STORAGE.extractEnergy(drainAmount, false);
                handler.receiveEnergy(amount, false);
            }
        });
    }

    private static boolean hasEnergyItemInSourceSlot(BlackHoleEnergyStorageEntity entity) {
        return entity.itemHandler.getStackInSlot(0).m_41613_() == 1;
    }

    private static void transferItemEnergyToTank(BlackHoleEnergyStorageEntity entity) {
        entity.itemHandler.getStackInSlot(0).getCapability(CapabilityEnergy.ENERGY).ifPresent(handler -> {
            if(handler.canExtract() && entity.ENERGY_STORAGE.canReceive()) {
                // For example, with the tank 300 below its maximum, the request is min(300,
                // 1000000) = 300. An item holding 120 that releases all of it yields 120, and the
                // tank receives that 120.
                int drainAmount = Math.min(entity.ENERGY_STORAGE.getMaxEnergyStored() - entity.ENERGY_STORAGE.getEnergyStored(), entity.transferTick);
                int amount = handler.extractEnergy(drainAmount, false);
                entity.ENERGY_STORAGE.receiveEnergy(amount, false);
            }
        });
    }

    @Override
    public void onLoad() {
        super.onLoad();
        lazyEnergyHandler = LazyOptional.of(() -> ENERGY_STORAGE);
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
        this.m_6596_();
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        lazyEnergyHandler.invalidate();
        lazyItemHandler.invalidate();
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // The side argument is ignored for both capabilities, so every face exposes the same tank
        // and the same slots.
        if (cap == CapabilityEnergy.ENERGY) {
            return lazyEnergyHandler.cast();
        }
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return lazyItemHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // The tank value goes under "solargenerators.energy", which is separate from the "energy"
        // key the block writes on its dropped item.
        tag.m_128405_("solargenerators.energy", ENERGY_STORAGE.getEnergyStored());
        tag.m_128365_("inventory", itemHandler.serializeNBT());

        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);

        // The super call runs first, then the tank and slots are restored from the two keys
        // written by m_183515_.
        ENERGY_STORAGE.setEnergy(nbt.m_128451_("solargenerators.energy"));
        itemHandler.deserializeNBT(nbt.m_128469_("inventory"));
        this.m_6596_();
    }

    @Override
    public void handleUpdateTag(CompoundTag nbt) {
        // The tag built by m_5995_ is applied with the same reader as saved data, so both keys
        // update this entity's copy.
        m_142466_(nbt);
    }

    @Override
    public CompoundTag m_5995_() {
        // A fresh tag is filled by the same writer as saved data, so the update carries the energy
        // and both slots.
        CompoundTag tag = new CompoundTag();
        this.m_183515_(tag);
        return tag;
    }

}
