/*
 * Keeps a count of a single item type in a long, using a three-slot inventory: slot 0 takes input,
 * slot 1 holds output, and slot 2 records which item the count stands for. On each tick, tick
 * first absorbs the whole slot 0 stack into storedAmount. If no type is recorded yet, it sets slot
 * 2 from that stack. It then moves up to 64 units back out into slot 1. The count and inventory
 * are saved under two tag keys and reach the menu as two ints through data, while callers on a
 * real side see the slots through ItemStackHandlerWrapper.
 */
package dortarex.solargenerators.blocks.blackholestorage;

import dortarex.solargenerators.screen.BlackHoleItemStorageMenu;
import dortarex.solargenerators.setup.ModBlockEntities;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class BlackHoleItemStorageEntity extends BlockEntity implements MenuProvider
{
    /**
     * Forge's insertItem checks isItemValid, so inserts into slot 2 are refused, and the tick code
     * writes the marker with setStackInSlot instead.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(3) {

        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }

        @Override
        public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
            // slot 2 only holds the stored item type
            return slot != 2;
        }
    };
    /**
     * Both optionals stay empty until onLoad fills them, so capability requests made before then
     * get nothing.
     */
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();
    private LazyOptional<IItemHandler> lazySidedItemHandler = LazyOptional.empty();

    // the long amount is sent to the menu split into two ints
    protected final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            switch (index) {
                // Example: storedAmount 5,000,000,000 gives index 0 = 2 and index 1 =
                // 5,000,000,000 - 2 × 2,147,483,647 = 705,032,706.
                case 0: return (int)(storedAmount / Integer.MAX_VALUE);
                case 1: return  (int)(storedAmount % Integer.MAX_VALUE);
                default: return 0;
            }
        }

        @Override
        public void m_8050_(int index, int value) {
        }

        @Override
        public int m_6499_() {
            // Two entries, matching cases 0 and 1 of m_6413_.
            return 2;
        }
    };
    /**
     * Grows by a whole slot 0 stack on each inward transfer and shrinks by however much slot 1
     * accepts.
     */
    private long storedAmount;

    public BlackHoleItemStorageEntity(BlockPos pWorldPosition, BlockState pBlockState)
    {
        super(ModBlockEntities.black_hole_item_storage_entity.get(), pWorldPosition, pBlockState);
    }
    public long getStoredItems()
    {
        return storedAmount;
    }
    /**
     * Together with getStoredItems, setStoredItems and setHandler, this moves the full state in
     * and out without going through the save methods.
     */
    public CompoundTag getHandler()
    {
        return itemHandler.serializeNBT();
    }

    public void setStoredItems(long in)
    {
        this.storedAmount = in;
    }

    public void setHandler(CompoundTag tag)
    {
        this.itemHandler.deserializeNBT(tag);
    }


    public static void tick(Level level, BlockPos blockPos, BlockState state, BlackHoleItemStorageEntity blackHoleStorageEntity) {
        // The transfers below run only when level.f_46443_ is false.
        if(level.f_46443_) {
            return;
        }

        // Input runs before output, so an item type recorded this tick can already start moving
        // into slot 1 in the same tick.
        if(canTransferIn(blackHoleStorageEntity))
        {
            transferItemsIn(blackHoleStorageEntity);
        }
        if(canTransferOut(blackHoleStorageEntity))
        {
            transferItemsOut(blackHoleStorageEntity);
        }
    }

    private static boolean canTransferIn(BlackHoleItemStorageEntity blackHoleStorageEntity) {
        ItemStack storedtype = blackHoleStorageEntity.itemHandler.getStackInSlot(2);
        // Slot 2 counts as holding a type unless it is null, is ItemStack.f_41583_, or matches the
        // item of Blocks.f_50016_. transferItemsIn uses the same three tests negated, so both must
        // change together.
        if(storedtype != null
                && storedtype != ItemStack.f_41583_
                && !storedtype.m_150930_(Blocks.f_50016_.m_5456_()))
        {
            // With a type recorded, slot 0 must fail m_41619_ and match slot 2's item, so a
            // different item waits in slot 0.
            return !blackHoleStorageEntity.itemHandler.getStackInSlot(0).m_41619_()
                    && blackHoleStorageEntity.itemHandler.getStackInSlot(0).m_150930_(blackHoleStorageEntity.itemHandler.getStackInSlot(2).m_41720_())
                    && blackHoleStorageEntity.storedAmount < Long.MAX_VALUE;
        }
        // With no type recorded, any slot 0 stack that fails m_41619_ is accepted, and
        // transferItemsIn then records its item.
        return !blackHoleStorageEntity.itemHandler.getStackInSlot(0).m_41619_()
                && blackHoleStorageEntity.storedAmount < Long.MAX_VALUE;
    }
    private static boolean canTransferOut(BlackHoleItemStorageEntity blackHoleStorageEntity) {
        // Simulates inserting one unit of slot 2's item into slot 1. A remainder passing m_41619_
        // means slot 1 can take more, and simulate true leaves slot 1 unchanged.
        boolean ret = (blackHoleStorageEntity.itemHandler.insertItem(1,new ItemStack(blackHoleStorageEntity.itemHandler.getStackInSlot(2).m_41720_(), 1),true).m_41619_());
        return blackHoleStorageEntity.storedAmount > 0 && ret;
    }

    private static void transferItemsIn(BlackHoleItemStorageEntity blackHoleStorageEntity) {
        ItemStack storedtype = blackHoleStorageEntity.itemHandler.getStackInSlot(2);
        if(storedtype == null
                || storedtype == ItemStack.f_41583_
                || storedtype.m_150930_(Blocks.f_50016_.m_5456_()))
        {
            // The marker is a one-unit copy of slot 0's item, so the stored stock itself lives
            // only in storedAmount.
            blackHoleStorageEntity.itemHandler.setStackInSlot(2,new ItemStack(blackHoleStorageEntity.itemHandler.getStackInSlot(0).m_41720_(),1));
        }
        blackHoleStorageEntity.storedAmount += blackHoleStorageEntity.itemHandler.getStackInSlot(0).m_41613_();
        blackHoleStorageEntity.itemHandler.setStackInSlot(0,ItemStack.f_41583_);
    }
    private static void transferItemsOut(BlackHoleItemStorageEntity blackHoleStorageEntity) {
        // Example: storedAmount 100, with slot 1's m_41741_ at 64 and m_41613_ at 10, gives
        // min(100, 64) = 64, then min(64, 54) = 54.
        long maxOut = Math.min(blackHoleStorageEntity.storedAmount,64);
        maxOut = Math.min(maxOut,blackHoleStorageEntity.itemHandler.getStackInSlot(1).m_41741_() - blackHoleStorageEntity.itemHandler.getStackInSlot(1).m_41613_());
        ItemStack remainder = blackHoleStorageEntity.itemHandler.insertItem(1,new ItemStack(blackHoleStorageEntity.itemHandler.getStackInSlot(2).m_41720_(), (int) maxOut),false);
        // Only what slot 1 accepted is subtracted; the remainder's m_41613_ stays in the count.
        blackHoleStorageEntity.storedAmount -= maxOut - remainder.m_41613_();
        // Clearing slot 2 at zero lets the next input of a different item become the new type.
        if(blackHoleStorageEntity.storedAmount <= 0)
        {
            blackHoleStorageEntity.storedAmount = 0;
            blackHoleStorageEntity.itemHandler.setStackInSlot(2,ItemStack.f_41583_);
        }
    }



    @Override
    public void onLoad() {
        super.onLoad();
        // The wrapper wraps this same itemHandler, so both capability views share one set of
        // slots.
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
        lazySidedItemHandler = LazyOptional.of(() -> new ItemStackHandlerWrapper(itemHandler));
        m_6596_();
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidating both optionals tells anything holding either one to stop using it.
        lazyItemHandler.invalidate();
        lazySidedItemHandler.invalidate();
    }

    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new BlackHoleItemStorageMenu(pContainerId, pPlayerInventory, this, data);
    }

    @Override
    public Component m_5446_() {
        return new TranslatableComponent("entity.solargenerators.blackholeitemstorage");
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY){
            // A null side gets the full handler, while any real side gets a wrapper that cannot
            // extract from slot 0 or 2.
            if(side == null) {
                return lazyItemHandler.cast();
            }else {
                return lazySidedItemHandler.cast();
            }
        }
        return super.getCapability(cap, side);
    }


    @Override
    protected void m_183515_(CompoundTag pTag) {
        // The keys "inventory" and "itemamount" must match the ones read in m_142466_, or saved
        // state is lost on load.
        pTag.m_128365_("inventory", itemHandler.serializeNBT());
        pTag.m_128356_("itemamount", storedAmount);
        super.m_183515_(pTag);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        itemHandler.deserializeNBT(nbt.m_128469_("inventory"));
        storedAmount = nbt.m_128454_("itemamount");
        m_6596_();
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        // The tag comes from m_5995_, which writes the same keys, so the normal load path can read
        // it.
        m_142466_(tag);
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        // Built through m_183515_, so the tag carries the inventory and the count as well as
        // whatever the superclass writes.
        this.m_183515_(tag);
        return tag;
    }

    // side-facing view of the inventory that cannot pull from the input slot or the type marker
    public class ItemStackHandlerWrapper extends ItemStackHandler{

        /**
         * This is the entity's real handler; the overridden methods below read and write it rather
         * than the wrapper's own stacks.
         */
        private final ItemStackHandler internalHandler;


        public ItemStackHandlerWrapper(ItemStackHandler hidden)
        {
            this.internalHandler = hidden;
        }

        @Override
        public void setSize(int size) {
            // Rebuilds only the wrapper's own stacks. Slot count and contents seen through
            // getSlots, getStackInSlot, insertItem and extractItem still come from
            // internalHandler.
            this.stacks = NonNullList.m_122780_(size, ItemStack.f_41583_);
        }

        @Override
        public void setStackInSlot(int slot, ItemStack stack) {
            this.internalHandler.setStackInSlot(slot,stack);
        }

        @Override
        public int getSlots() {
            return this.internalHandler.getSlots();
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            return this.internalHandler.getStackInSlot(slot);
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            return this.internalHandler.insertItem(slot,stack,simulate);
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            // Slot 0 contents can only leave by being absorbed into the count, and the slot 2
            // type marker never leaves.
            if(slot == 0 || slot == 2)
            {
                // Returns without calling internalHandler, so slots 0 and 2 are untouched even
                // when not simulating, while slot 1 is passed through normally.
                return ItemStack.f_41583_;
            }
            return this.internalHandler.extractItem(slot,amount,simulate);
        }
    }

}
