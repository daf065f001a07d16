/*
 * Runs a powered recycling process: slot 0 of a 10-slot item handler holds the input, and slots 1
 * to 9 receive the results of a matching SolarRecyclingRecipe. When f_46443_ is false, tick uses
 * hasRecipe and hasSpace to decide whether progress rises and RF_TICK energy is drawn. It calls
 * craftItem at 100 and uses hasRecipeWithOutFE to wind progress down once the input stops
 * matching. Progress reaches RecyclerMenu through data, and energy reaches clients through a
 * packet on each change. Inventory, energy and progress are saved and restored together.
 */
package dortarex.solargenerators.blocks.entities;

import dortarex.solargenerators.network.EnergySyncS2CPacketRec;
import dortarex.solargenerators.recipe.SolarRecyclingRecipe;
import dortarex.solargenerators.screen.RecyclerMenu;
import dortarex.solargenerators.setup.ModBlockEntities;
import dortarex.solargenerators.setup.ModMessages;
import dortarex.solargenerators.util.ModEnergyStorage;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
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
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class RecyclerEntity extends BlockEntity implements MenuProvider {

    /**
     * Slot 0 is the input and slots 1 to 9 are outputs, as the recipe checks, craftItem and
     * hasSpace use them; each change calls m_6596_.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(10){
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }
    };

    /**
     * Each energy change calls m_6596_ and sends the stored amount with the position to clients,
     * with no check of which side the change happens on.
     */
    public final ModEnergyStorage ENERGY_STORAGE = new ModEnergyStorage(this, 100000, 1000) {
        @Override
        public void onEnergyChanged() {
            RecyclerEntity.this.m_6596_();
            ModMessages.sendToClients(new EnergySyncS2CPacketRec(getEnergyStored(), RecyclerEntity.this.m_58899_()));
        }
    };

    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();
    private LazyOptional<IEnergyStorage> lazyEnergyHandler = LazyOptional.empty();

    /**
     * Exposes only progress, at index 0, to RecyclerMenu. Other indices read as 0, writes to them
     * are ignored, and m_6499_ reports one value.
     */
    protected final ContainerData data;
    /**
     * Energy drawn per tick of progress, so a full craft of 100 ticks uses 100 × 100 = 10000.
     */
    private static int RF_TICK = 100;
    private int progress = 0;


    public RecyclerEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.recycler_entity.get(), pPos, pBlockState);
        data = new ContainerData() {
            @Override
            public int m_6413_(int index) {
                switch (index) {
                    case 0: return RecyclerEntity.this.progress;
                    default:return 0;
                }
            }

            @Override
            public void m_8050_(int index, int value) {
                switch (index) {
                    case 0: RecyclerEntity.this.progress = value; break;
                    default:break;
                }
            }

            @Override
            public int m_6499_() {
                return 1;
            }
        };
    }

    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player){
        return new RecyclerMenu(containerId, inventory, this, data);
    }

    @Override
    public Component m_5446_() {
        return new TranslatableComponent("entity.solargenerators.recyclerentity");
    }

    public void setEnergyLevel(int energyIn){
        this.ENERGY_STORAGE.setEnergy(energyIn);
    }

    public IEnergyStorage getEnergyStorage(){
        return this.ENERGY_STORAGE;
    }

    public static void tick(Level level, BlockPos blockPos, BlockState blockState, RecyclerEntity pEntity){
        if(level.f_46443_){
            return;
        }

        // Progress advances only while the input matches a recipe, at least RF_TICK energy is
        // stored and the output slots can take every result. With a match but too little energy
        // or room, it neither rises nor falls.
        if(hasRecipe(pEntity) && hasSpace(pEntity)){
            pEntity.progress++;
            pEntity.ENERGY_STORAGE.extractEnergy(RF_TICK, false);
            // Crafting happens when progress reaches 100.
            if(pEntity.progress == 100){
                craftItem(pEntity);
            }
        }

        // Only the loss of a recipe match makes progress fall, one per tick: input removed at
        // progress 40 brings it back to 0 after 40 ticks. After a craft progress is already 0, so
        // nothing falls.
        if(!hasRecipeWithOutFE(pEntity) && pEntity.progress > 0){
            pEntity.progress--;
        }
    }

    private static boolean hasRecipe(RecyclerEntity pEntity) {
        Level level = pEntity.f_58857_;
        // The lookup container is sized like the handler but holds only slot 0, so output slots
        // never affect which recipe matches. hasRecipeWithOutFE, craftItem and hasSpace build the
        // same container.
        SimpleContainer inventory = new SimpleContainer(pEntity.itemHandler.getSlots());
        inventory.m_6836_(0, pEntity.itemHandler.getStackInSlot(0));

        Optional<SolarRecyclingRecipe> match = level.m_7465_()
                .m_44015_(SolarRecyclingRecipe.Type.INSTANCE, inventory, level);

        // Energy is checked for one tick's worth, RF_TICK, not for the whole craft.
        return match.isPresent()
                && (pEntity.ENERGY_STORAGE.getEnergyStored() >= RF_TICK);
    }

    private static boolean hasRecipeWithOutFE(RecyclerEntity pEntity) {
        Level level = pEntity.f_58857_;
        SimpleContainer inventory = new SimpleContainer(pEntity.itemHandler.getSlots());
        inventory.m_6836_(0, pEntity.itemHandler.getStackInSlot(0));

        Optional<SolarRecyclingRecipe> match = level.m_7465_()
                .m_44015_(SolarRecyclingRecipe.Type.INSTANCE, inventory, level);

        return match.isPresent();
    }

    private static void craftItem(RecyclerEntity pEntity) {
        Level level = pEntity.f_58857_;
        SimpleContainer inventory = new SimpleContainer(pEntity.itemHandler.getSlots());
        inventory.m_6836_(0, pEntity.itemHandler.getStackInSlot(0));


        Optional<SolarRecyclingRecipe> match = level.m_7465_()
                .m_44015_(SolarRecyclingRecipe.Type.INSTANCE, inventory, level);

        if(match.isPresent()) {
            // One input item is consumed per craft, before any result is placed.
            pEntity.itemHandler.extractItem(0, 1, false);

            ItemStack stack = null;
            NonNullList<ItemStack> list;
            // getResults may give null; the input is then used up and nothing is produced.
            Optional<NonNullList<ItemStack>> listOp = Optional.ofNullable(match.get().getResults());
            if(listOp.isPresent()){
                list = listOp.get();
                // Each result goes whole into the first slot from 1 to 9 whose simulated insert
                // leaves nothing over. A result that no slot can take whole is not inserted
                // anywhere.
                for(int i = 0; i < list.size(); i++){
                    for(int x = 1; x < pEntity.itemHandler.getSlots(); x++){
                        stack = pEntity.itemHandler.insertItem(x, new ItemStack(list.get(i).m_41720_(), list.get(i).m_41613_()), true);
                        if(stack.m_41619_()){
                            pEntity.itemHandler.insertItem(x, new ItemStack(list.get(i).m_41720_(), list.get(i).m_41613_()), false);
                            break;
                        }
                    }
                }
            }
        }
        // Reset on every call, even when no recipe matched, so each craft attempt restarts the
        // cycle at 0.
        pEntity.progress = 0;
    }

    /**
     * True when each whole recipe result, chance outputs included, can be inserted into some slot
     * from 1 to 9. Inserts go into a copy, so the inventory is unchanged.
     */
    private static boolean hasSpace(RecyclerEntity pEntity){
        // Needs a matching recipe: match.get() is read before the isPresent test, and tick calls
        // this only after hasRecipe returned true, through the short-circuit &&.
        Level level = pEntity.f_58857_;
        SimpleContainer inventory = new SimpleContainer(pEntity.itemHandler.getSlots());
        inventory.m_6836_(0, pEntity.itemHandler.getStackInSlot(0));

        Optional<SolarRecyclingRecipe> match = level.m_7465_()
                .m_44015_(SolarRecyclingRecipe.Type.INSTANCE, inventory, level);

        // ret starts true, so a recipe with no outputs and no chance outputs counts as fitting;
        // stack then stays null and is never read.
        boolean ret = true;
        ItemStack stack = null;
        // As in craftItem, each whole result takes the first slot it fits, in a copy, so two
        // results cannot both count on one free slot.
        ItemStackHandler space = new ItemStackHandler(pEntity.itemHandler.getSlots());
        space.deserializeNBT(pEntity.itemHandler.serializeNBT());
        // Every result the recipe can give counts, chance outputs too, since the craft rolls its own.
        NonNullList<ItemStack> list = NonNullList.m_182647_(0);
        match.get().m_7527_().forEach(output -> list.addAll(List.of(output.m_43908_())));
        match.get().getIngredientsChance().forEach(output -> list.addAll(List.of(output.getIngredient().m_43908_())));
        if(match.isPresent()) {
            for (int i = 0; i < list.size(); i++) {
                for (int x = 1; x < pEntity.itemHandler.getSlots(); x++) {
                    stack = space.insertItem(x, new ItemStack(list.get(i).m_41720_(), list.get(i).m_41613_()), true);
                    if (stack.m_41619_()) {
                        space.insertItem(x, new ItemStack(list.get(i).m_41720_(), list.get(i).m_41613_()), false);
                        break;
                    }
                }
                // After a failed search stack holds the remainder from slot 9. A single result
                // that fits nowhere makes the answer false, while the remaining results are still
                // placed in the copy.
                if (!stack.m_41619_()) {
                    ret = false;
                }
            }
        }
        return ret;
    }



    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // Both capabilities are answered for every side; each stays empty until onLoad creates it
        // and is invalidated in invalidateCaps.
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return lazyItemHandler.cast();
        }
        if(cap == CapabilityEnergy.ENERGY){
            return lazyEnergyHandler.cast();
        }

        return super.getCapability(cap, side);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
        lazyEnergyHandler = LazyOptional.of(() -> ENERGY_STORAGE);
        m_6596_();
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        lazyItemHandler.invalidate();
        lazyEnergyHandler.invalidate();
    }


    @Override
    protected void m_183515_(CompoundTag tag) {
        // These three keys must match the ones m_142466_ reads. All three are written into the tag
        // before the superclass adds its own data.
        tag.m_128365_("inventory", itemHandler.serializeNBT());
        tag.m_128405_("solargenerator.energy", ENERGY_STORAGE.getEnergyStored());
        tag.m_128405_("solargenerator.progress", progress);
        super.m_183515_(tag);
    }


    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        itemHandler.deserializeNBT(nbt.m_128469_("inventory"));
        ENERGY_STORAGE.setEnergy(nbt.m_128451_("solargenerator.energy"));
        // Progress is restored with the inventory, so a craft that was part done continues from
        // the same count after loading.
        progress = nbt.m_128451_("solargenerator.progress");
        m_6596_();
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        this.m_142466_(tag);
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        this.m_183515_(tag);
        return tag;
    }


    /**
     * Copies all ten slots, input and outputs, into a SimpleContainer and passes it with the level
     * and position to Containers.m_19002_.
     */
    public void drops() {
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for(int i = 0; i < itemHandler.getSlots(); i++){
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }

        Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    }
}
