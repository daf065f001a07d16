/*
 * Defines the base block of the generator frame. It owns a GenFrameBaseBlockEntity that is ticked
 * each game tick, ignores player use, and carries two state properties that other code can read or
 * set: a height from 0 to 2 and a build flag.
 */
package dortarex.solargenerators.blocks;

import dortarex.solargenerators.blocks.entities.GenFrameBaseBlockEntity;
import dortarex.solargenerators.setup.ModBlockEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

public class GenFrameBaseBlock extends BaseEntityBlock {
    public GenFrameBaseBlock(Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape m_7514_(BlockState p_49232_) {
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult m_6227_(BlockState p_60503_, Level p_60504_, BlockPos p_60505_, Player p_60506_, InteractionHand p_60507_, BlockHitResult p_60508_) {
        // Always passes, so right-clicking never consumes the interaction and the held item's own
        // use can still run.
        return InteractionResult.PASS;
    }

    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new GenFrameBaseBlockEntity(blockPos, blockState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level p_153212_, BlockState p_153213_, BlockEntityType<T> blockEntityType) {
        // Returns null for any entity type other than the registered gen frame base type, so only
        // the matching entity is ticked.
        return m_152132_(blockEntityType, ModBlockEntities.gen_frame_base_block_entity.get(), (level, pos, state, entity) -> {
            GenFrameBaseBlockEntity.tick(level, pos , state, entity);
        });
    }

    /**
     * Unlike the corner and pillar blocks, this height stops at 2 and has no value 3.
     */
    public static final IntegerProperty HEIGHT = IntegerProperty.m_61631_("height", 0, 2);
    public static final BooleanProperty BUILD = BooleanProperty.m_61465_("build");

    /**
     * Both properties must be added here, because setting a property that is not in the state
     * definition throws at runtime.
     */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> stateBuilder) {
        stateBuilder.m_61104_(HEIGHT);
        stateBuilder.m_61104_(BUILD);
    }
}
