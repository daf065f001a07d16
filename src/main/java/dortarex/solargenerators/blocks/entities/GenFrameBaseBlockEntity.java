/*
 * Acts as a frame block that, while its BUILD state is true, drains the neighbouring
 * SolarGeneratorBlockEntity into that generator's neighbours every tick, and exposes the
 * generator's energy capability as its own. HEIGHT selects which neighbour is the generator: 0
 * means the block above. tick treats any other HEIGHT as the block below, while getCapability
 * forwards only for HEIGHT 0 and 2. No energy is stored here; HEIGHT and BUILD are copied to NBT
 * and written back into the block state on load.
 */
package dortarex.solargenerators.blocks.entities;

import dortarex.solargenerators.blocks.GenFrameBaseBlock;
import dortarex.solargenerators.setup.ModBlockEntities;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;

public class GenFrameBaseBlockEntity extends BlockEntity {

    /**
     * Stays empty; its only use is being invalidated along with the other capabilities.
     */
    private LazyOptional<IEnergyStorage> lazyEnergyHandler = LazyOptional.empty();

    public GenFrameBaseBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.gen_frame_base_block_entity.get(),pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, GenFrameBaseBlockEntity blockEntity) {
        outputEnergy(blockEntity,level,state,pos);
    }

    /**
     * Does nothing while BUILD is false or when the expected neighbour holds no
     * SolarGeneratorBlockEntity.
     */
    public static void outputEnergy(GenFrameBaseBlockEntity entity, Level level, BlockState state, BlockPos pos) {
        if(state.m_61143_(GenFrameBaseBlock.BUILD)) {
            SolarGeneratorBlockEntity solar;
            if (state.m_61143_(GenFrameBaseBlock.HEIGHT) == 0) {
                if (level.m_7702_(pos.m_7494_()) instanceof SolarGeneratorBlockEntity) {
                    solar = (SolarGeneratorBlockEntity) level.m_7702_(pos.m_7494_());
                    energyManegmant(solar, level, pos.m_7494_());
                }
            } else {
                if (level.m_7702_(pos.m_7495_()) instanceof SolarGeneratorBlockEntity) {
                    solar = (SolarGeneratorBlockEntity) level.m_7702_(pos.m_7495_());
                    energyManegmant(solar, level, pos.m_7495_());
                }
            }
        }
    }

    /**
     * Pushes the generator's energy into each of its six neighbours in Direction order, asking
     * each one for the energy capability on the face that points back at the generator. Each
     * receiver that is not the generator and is not full is offered everything extraction returns,
     * and the refused part is written back, so later directions get what earlier ones left.
     * Example: 800 extracted and 300 accepted sets the level to the stored amount after extraction
     * plus 500.
     */
    private static void energyManegmant(SolarGeneratorBlockEntity entity,Level level, BlockPos pos){

        if(entity.getEnergyStorage().canExtract()) {
            for(Direction direction : Direction.values()) {
                BlockEntity be = level.m_7702_(pos.m_142300_(direction));
                if(be!=null) {
                    be.getCapability(CapabilityEnergy.ENERGY,direction.m_122424_()).ifPresent(storage -> {
                        if(be != entity && storage.getEnergyStored() < storage.getMaxEnergyStored()){
                            int toSend = entity.getEnergyStorage().extractEnergy(entity.getEnergyStorage().getMaxEnergyStored(),false);
                            int received = storage.receiveEnergy(toSend,false);
                            entity.setEnergyLevel(entity.getEnergyStorage().getEnergyStored() + toSend - received);
                        }
                    });
                }
            }
        }
    }

    @Override
    @Nonnull
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // Forwarding returns the generator's own LazyOptional, so callers on any side of the frame
        // reach the same storage; other capabilities, and frames without a matching generator,
        // fall back to super.
        if(cap == CapabilityEnergy.ENERGY) {
            if(this.m_58900_().m_61143_(GenFrameBaseBlock.HEIGHT) == 2 && this.f_58857_.m_7702_(this.m_58899_().m_7495_()) instanceof SolarGeneratorBlockEntity) {
                SolarGeneratorBlockEntity generator = (SolarGeneratorBlockEntity) this.f_58857_.m_7702_(this.m_58899_().m_7495_());
                return generator.getCapability(cap,side);
            }
            if(this.m_58900_().m_61143_(GenFrameBaseBlock.HEIGHT) == 0 && this.f_58857_.m_7702_(this.m_58899_().m_7494_()) instanceof SolarGeneratorBlockEntity){
                SolarGeneratorBlockEntity generator = (SolarGeneratorBlockEntity) this.f_58857_.m_7702_(this.m_58899_().m_7494_());
                return generator.getCapability(cap,side);
            }
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void onLoad() {
        super.onLoad();
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        lazyEnergyHandler.invalidate();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // Copies HEIGHT and BUILD from the block state, so the update tag carries them to clients.
        tag.m_128405_("solargenerators.height",this.m_58900_().m_61143_(GenFrameBaseBlock.HEIGHT));
        tag.m_128379_("solargenerators.build",this.m_58900_().m_61143_(GenFrameBaseBlock.BUILD));
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        // HEIGHT and BUILD live in the block state, so the saved copies are written back into the
        // block state with flag 3. A chunk load runs this before the level is set, and the saved
        // block state already holds both then.
        super.m_142466_(nbt);
        if(f_58857_ != null) {
            f_58857_.m_7731_(this.m_58899_(),m_58900_().m_61124_(GenFrameBaseBlock.HEIGHT,nbt.m_128451_("solargenerators.height")).m_61124_(GenFrameBaseBlock.BUILD,nbt.m_128471_("solargenerators.build")), 3);
        }
    }

    public void handleUpdateTag(CompoundTag tag){
        this.m_142466_(tag);
    }

    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }
}
