/*
 * Defines a block whose behaviour lives in a BlackHoleEntity: each placed block gets its own
 * entity, is drawn as an ordinary model, and has that entity's static tick routine run every game
 * tick.
 */
package dortarex.solargenerators.blocks;

import dortarex.solargenerators.blocks.entities.BlackHoleEntity;
import dortarex.solargenerators.setup.ModBlockEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class BlackHole extends BaseEntityBlock {
    public BlackHole(Properties properties) {
        // The -1 and 3600000 strength pair is the one bedrock uses, so the block cannot be mined
        // and shrugs off explosions.
        super(properties.m_60913_(-1.0f, 3600000.0f));
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BlackHoleEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState p_60550_) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level p_153212_, BlockState p_153213_, BlockEntityType<T> blockEntityType) {
        // The helper returns the ticker only when the requested type is the registered black hole
        // entity type, and null for any other type.
        return m_152132_(blockEntityType, ModBlockEntities.black_hole_entity.get(), (level, pos, state, entity) -> {
            BlackHoleEntity.tick(level, pos, state, entity);
        });
    }
}
