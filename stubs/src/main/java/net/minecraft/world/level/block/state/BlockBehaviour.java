// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.block.state.BlockBehaviour: only what the mod calls.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Material material;
    // hasCollision
    protected final boolean f_60438_;
    protected final float explosionResistance;
    protected final BlockBehaviour.Properties properties;

    public BlockBehaviour(BlockBehaviour.Properties properties) {
        this.material = properties.material;
        this.f_60438_ = properties.hasCollision;
        this.explosionResistance = properties.explosionResistance;
        this.properties = properties;
    }

    // asItem
    public abstract Item m_5456_();

    // use
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    // getShape
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    // getRenderShape
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    // onRemove: the block entity goes when the block changes or the new state makes none
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.m_155947_() && (!state.m_60713_(newState.m_60734_()) || !newState.m_155947_())) {
            level.m_46747_(pos);
        }
    }

    // getFluidState
    public FluidState m_5888_(BlockState state) {
        return Fluids.f_76191_.m_76145_();
    }

    // canBeReplaced: replaceable material (air, fluids, fire), unless placing this very block
    public boolean m_6864_(BlockState state, BlockPlaceContext context) {
        ItemStack stack = context.m_43722_();
        return material.m_76336_() && (stack.m_41619_() || !stack.m_150930_(m_5456_()));
    }

    public static class Properties {
        Material material;
        boolean hasCollision = true;
        SoundType soundType = SoundType.f_56742_;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        float explosionResistance;
        float destroyTime;
        boolean requiresCorrectToolForDrops;
        float friction = 0.6F;
        boolean canOcclude = true;

        private Properties(Material material) {
            this.material = material;
        }

        // of
        public static BlockBehaviour.Properties m_60939_(Material material) {
            // Takes no map colour from the material in this stub, unlike the game, where
            // of(material) also sets the material's own colour.
            return new BlockBehaviour.Properties(material);
        }

        // copy: the other block's properties
        public static BlockBehaviour.Properties m_60926_(BlockBehaviour block) {
            BlockBehaviour.Properties from = block.properties;
            BlockBehaviour.Properties copy = new BlockBehaviour.Properties(from.material);
            copy.hasCollision = from.hasCollision;
            copy.soundType = from.soundType;
            copy.lightEmission = from.lightEmission;
            copy.explosionResistance = from.explosionResistance;
            copy.destroyTime = from.destroyTime;
            copy.requiresCorrectToolForDrops = from.requiresCorrectToolForDrops;
            copy.friction = from.friction;
            copy.canOcclude = from.canOcclude;
            return copy;
        }

        // noCollission
        public BlockBehaviour.Properties m_60910_() {
            this.hasCollision = false;
            this.canOcclude = false;
            return this;
        }

        // noOcclusion
        public BlockBehaviour.Properties m_60955_() {
            this.canOcclude = false;
            return this;
        }

        // requiresCorrectToolForDrops
        public BlockBehaviour.Properties m_60999_() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }

        // lightLevel
        public BlockBehaviour.Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        // strength(destroyTime, explosionResistance)
        public BlockBehaviour.Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        // strength(both)
        public BlockBehaviour.Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        // sound
        public BlockBehaviour.Properties m_60918_(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        // friction
        public BlockBehaviour.Properties m_60911_(float friction) {
            this.friction = friction;
            return this;
        }
    }
}
