/*
 * Pulls fluid from the world into a 64000 mB tank and pushes it into neighbouring fluid handlers.
 * tick does the work every tenth call when level.m_5776_() is false. In that call, canAcceptFluid
 * checks for room and a fluid match at pPos.m_7495_(), collectFluid takes 1000 mB and replaces
 * that block, and tryRemovingFluid then offers the tank to each adjacent block entity. Each
 * executed tank change calls m_6596_ and, when f_58857_.f_46443_ is false, sends the contents and
 * position to clients.
 */
package dortarex.solargenerators.blocks.entities;

import dortarex.solargenerators.network.FluidSyncS2CPacketPump;
import dortarex.solargenerators.screen.PumpBlockMenu;
import dortarex.solargenerators.setup.ModBlockEntities;
import dortarex.solargenerators.setup.ModMessages;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;

public class PumpBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * Holds 64 of the 1000 mB units collectFluid adds. Forge runs onContentsChanged on executed
     * fills and drains from any caller, including neighbours using the capability.
     */
    private final FluidTank FLUID_TANK = new FluidTank(64000) {
        @Override
        protected void onContentsChanged() {
            m_6596_();
            if(!f_58857_.f_46443_) {
                ModMessages.sendToClients(new FluidSyncS2CPacketPump(this.fluid, f_58858_));
            }
        }
    };

    /**
     * Empty until onLoad, so getCapability hands out no fluid handler before then; invalidateCaps
     * invalidates it.
     */
    private LazyOptional<IFluidHandler> lazyFluidHandler = LazyOptional.empty();

    /**
     * Not written by m_183515_, so the 10-tick cycle restarts from 0 after loading.
     */
    private int counter = 0;

    public PumpBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.pump_block_entity.get(), pPos, pBlockState);
    }

    public FluidStack getFluid(){
        return FLUID_TANK.getFluid();
    }

    /**
     * FluidTank.setFluid assigns the stack without calling onContentsChanged, so no sync packet is
     * sent from here.
     */
    public void setFluid(FluidStack fluidStack){
        this.FLUID_TANK.setFluid(fluidStack);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        lazyFluidHandler = LazyOptional.of(() -> FLUID_TANK);
        m_6596_();
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        lazyFluidHandler.invalidate();
    }

    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player){
        return new PumpBlockMenu(containerId, inventory, this);
    }

    @Override
    public Component m_5446_() {
        return new TranslatableComponent("entity.solargenerators.pumpentity");
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // Answers the fluid capability for every side, null included.
        if (cap == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) {
            return lazyFluidHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        tag = FLUID_TANK.writeToNBT(tag);
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        FLUID_TANK.readFromNBT(nbt);
        m_6596_();
    }

    /**
     * Client updates reuse the save format: m_5995_ builds a tag with m_183515_ and this reads it
     * back with m_142466_.
     */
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

    // The pump only works once every 10 ticks
    public static void tick(Level level, BlockPos blockPos, BlockState blockState, PumpBlockEntity pEntity){
        // The counter starts at 0, so the first work happens on the 11th call. After that it is
        // reset to 0 and raised to 1 at once, giving work on calls 21, 31 and so on. It advances
        // even when m_5776_ is true.
        if(pEntity.counter >= 10){
            if(!level.m_5776_()) {
                if(canAcceptFluid(pEntity, level, blockPos)){
                    collectFluid(pEntity, level, blockPos);
                }
                if(pEntity.FLUID_TANK.getFluidAmount() > 0){
                    tryRemovingFluid(pEntity, level, blockPos);
                }
            }
            pEntity.counter = 0;
        }
        pEntity.counter++;
    }

    private static boolean canAcceptFluid(PumpBlockEntity pEntity, Level pLevel, BlockPos pPos){
        FluidState fluid = pLevel.m_6425_(pPos.m_7495_());
        // Needs at least 1000 mB of room, the amount collectFluid adds, and an empty tank or a
        // stored fluid that m_6212_ the one found. With 63000 mB stored the space is 1000 and
        // pumping goes on; at 63001 it stops.
        return pEntity.FLUID_TANK.getSpace() > 999
                && ((pEntity.FLUID_TANK.getFluid().getFluid().m_6212_(fluid.m_76152_())
                    || pEntity.FLUID_TANK.isEmpty()));
    }

    private static void collectFluid(PumpBlockEntity pEntity, Level pLevel, BlockPos pPos){
        FluidState fluid = pLevel.m_6425_(pPos.m_7495_());
        // Only a state that is not m_76178_ and is m_76170_ is taken, and each 1000 mB taken sets
        // that block to Blocks.f_50016_'s default state with flag 3.
        if(!fluid.m_76178_() && fluid.m_76170_()){
            pEntity.FLUID_TANK.fill(new FluidStack(fluid.m_76152_(), 1000), IFluidHandler.FluidAction.EXECUTE);
            pLevel.m_7731_(pPos.m_7495_(), Blocks.f_50016_.m_49966_(), 3);
        }
    }

    private static void tryRemovingFluid(PumpBlockEntity pEntity, Level pLevel, BlockPos pPos){
        if(!pEntity.FLUID_TANK.isEmpty()){
            for(Direction direction : Direction.values()){
                BlockEntity be = pLevel.m_7702_(pPos.m_142300_(direction));
                if(be == null) continue;
                // Other pumps are skipped, so pumps never fill one another.
                if(be instanceof PumpBlockEntity) continue;
                be.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, direction.m_122424_()).ifPresent(storage -> {
                    if(be != pEntity && storage.getTankCapacity(0) > storage.getFluidInTank(0).getAmount()){
                        // Offers the whole tank and drains only what the neighbour accepts: with
                        // 5000 mB held and 2000 accepted, 3000 remain. Only the neighbour's tank 0
                        // is checked for room.
                        int received = storage.fill(pEntity.FLUID_TANK.getFluid(), IFluidHandler.FluidAction.SIMULATE);
                        // The drain is sized by the simulated fill, so the tank loses only what
                        // the neighbour reported it would take. The executed fill's return value
                        // is not checked.
                        storage.fill(pEntity.FLUID_TANK.drain(received, IFluidHandler.FluidAction.EXECUTE), IFluidHandler.FluidAction.EXECUTE);
                    }
                });
            }
        }
    }
}
