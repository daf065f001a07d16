// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.block.entity.BlockEntity (with Forge's additions): only what the mod calls.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

public abstract class BlockEntity implements ICapabilityProvider {
    private final BlockEntityType<?> type;
    // level
    @Nullable
    protected Level f_58857_;
    // worldPosition
    protected final BlockPos f_58858_;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos;
        this.blockState = state;
    }

    // getLevel
    @Nullable
    public Level m_58904_() {
        return f_58857_;
    }

    // setLevel
    public void m_142339_(Level level) {
        this.f_58857_ = level;
    }


    // getBlockPos
    public BlockPos m_58899_() {
        return f_58858_;
    }

    // getBlockState
    public BlockState m_58900_() {
        return blockState;
    }

    // setBlockState: the level keeps it current when the block's state changes
    public void m_155250_(BlockState state) {
        this.blockState = state;
    }

    // getType
    public BlockEntityType<?> m_58903_() {
        return type;
    }

    // load
    public void m_142466_(CompoundTag tag) {
    }

    // saveAdditional
    protected void m_183515_(CompoundTag tag) {
    }

    // saveWithoutMetadata
    public final CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    // getUpdateTag
    public CompoundTag m_5995_() {
        return new CompoundTag();
    }

    // setChanged: the game marks the chunk unsaved and updates comparators; nothing to keep here
    public void m_6596_() {
        if (f_58857_ != null) {
            m_155232_(f_58857_, f_58858_, blockState);
        }
    }

    // setChanged(level, pos, state)
    protected static void m_155232_(Level level, BlockPos pos, BlockState state) {
    }

    // setRemoved
    public void m_7651_() {
        invalidateCaps();
    }


    // Forge: called once the block entity is in the level
    public void onLoad() {
    }

    // Forge: capabilities stop when the block entity goes
    public void invalidateCaps() {
    }

    // Forge: the client receives the update tag
    public void handleUpdateTag(CompoundTag tag) {
        m_142466_(tag);
    }

    // Forge: the client receives a block entity data packet
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet) {
        CompoundTag tag = packet.m_131708_();
        if (tag != null) {
            m_142466_(tag);
        }
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        return LazyOptional.empty();
    }
}
