// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.block.entity.BlockEntityType: only what the mod calls.
package net.minecraft.world.level.block.entity;

import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> validBlocks;
    @Nullable
    private ResourceLocation registryName;

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
        this.factory = factory;
        this.validBlocks = validBlocks;
    }

    // create
    @Nullable
    public T m_155264_(BlockPos pos, BlockState state) {
        return factory.create(pos, state);
    }

    @Nullable
    public ResourceLocation getRegistryName() {
        return registryName;
    }

    public BlockEntityType<T> setRegistryName(ResourceLocation name) {
        this.registryName = name;
        return this;
    }

    @Override
    public String toString() {
        return "BlockEntityType{" + registryName + "}";
    }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> factory;
        private final Set<Block> validBlocks;

        private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
            this.factory = factory;
            this.validBlocks = validBlocks;
        }

        // of
        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... validBlocks) {
            // Set.of throws when the same block is passed twice, where the game builds the set
            // with Guava's ImmutableSet.copyOf, which keeps one copy.
            return new Builder<>(factory, Set.of(validBlocks));
        }

        // build: the game's argument is a datafixer type, unused here (the mod passes null)
        public BlockEntityType<T> m_58966_(@Nullable Object dataType) {
            return new BlockEntityType<>(factory, validBlocks);
        }
    }
}
