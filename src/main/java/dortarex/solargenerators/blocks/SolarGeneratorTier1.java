/*
 * Defines a generator block that carries a SolarGeneratorBlockEntity and has two block-state
 * properties: BUILD decides whether using the block opens the menu, and STAR picks between two
 * outline shapes. Both properties are registered in m_7926_ and start as false and 0 in the
 * default state. On use, the branch where level.m_5776_() is false either opens the entity's menu
 * or, while BUILD is false, sends the player the wrong-build message. Replacing the block with a
 * different one lets the entity drop its contents, and the ticker forwards to
 * SolarGeneratorBlockEntity.tick.
 */
package dortarex.solargenerators.blocks;

import dortarex.solargenerators.blocks.entities.SolarGeneratorBlockEntity;
import dortarex.solargenerators.items.Star;
import dortarex.solargenerators.setup.ModBlockEntities;

import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

public class SolarGeneratorTier1 extends BaseEntityBlock {

    /**
     * Nothing in this class sets BUILD to true, and m_6227_ opens the menu only when it is true.
     */
    public static final BooleanProperty BUILD = BooleanProperty.m_61465_("build");
    /**
     * STAR ranges from 0 to the number of Star.StarTypes values, so adding a star type widens the
     * range; here it is read only through the test STAR >= 1 in m_5940_.
     */
    public static final IntegerProperty STAR = IntegerProperty.m_61631_("star",0, Star.StarTypes.values().length);

    public SolarGeneratorTier1(BlockBehaviour.Properties p_49795_) {
        super(p_49795_);
        // These m_61124_ calls set the BUILD and STAR defaults, and they depend on m_7926_ having
        // added both properties to the state definition.
        this.m_49959_(this.m_49966_().m_61124_(BUILD,false).m_61124_(STAR, 0));
    }

    /**
     * Twelve boxes, measured in sixteenths of a block, make the open frame: a full base slab at y
     * 0 to 2, a top slab at y 14 to 16, four outer corner posts, an inner floor at y 2 to 4, an
     * inner ceiling at y 12 to 14 and four inner posts. The stream is folded pairwise into one
     * VoxelShape with Shapes.m_83113_ and BooleanOp.f_82695_, and get() has a value because the
     * stream is never empty.
     */
    private static final VoxelShape SHAPE = Stream.of(Block.m_49796_(12, 4,12, 14,12,14),
            Block.m_49796_(12,4,2,14,12,4),
            Block.m_49796_(2, 4, 12, 4, 12, 14),
            Block.m_49796_(2, 12, 2, 14, 14, 14),
            Block.m_49796_(2, 4, 2, 4, 12, 4),
            Block.m_49796_(2, 2, 2, 14, 4, 14),
            Block.m_49796_(14,2,14,16,14,16),
            Block.m_49796_(14,2,0,16,14,2),
            Block.m_49796_(0,14,0,16,16,16),
            Block.m_49796_(0,0,0,16,2,16),
            Block.m_49796_(0,2,0,2,14,2),
            Block.m_49796_(0,2,14,2,14,16))
            .reduce((v1, v2) -> {return Shapes.m_83113_(v1, v2, BooleanOp.f_82695_);}).get();
    /**
     * Keeps the same base, top slab and four corner posts, replaces the inner frame with a solid
     * cube from 2 to 14 on all three axes, and is folded the same way.
     */
    private static final VoxelShape FILLED = Stream.of(Block.m_49796_(14,2,14,16,14,16),
                    Block.m_49796_(0,2,14,2,14,16),
                    Block.m_49796_(14,2,0,16,14,2),
                    Block.m_49796_(0,2,0,2,14,2),
                    Block.m_49796_(0,14,0,16,16,16),
                    Block.m_49796_(2,2,2,14,14,14),
                    Block.m_49796_(0,0,0,16,2,16)
            )
            .reduce((v1, v2) -> {return Shapes.m_83113_(v1, v2, BooleanOp.f_82695_);}).get();

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos position, CollisionContext context) {
        // STAR 0 gives the open frame SHAPE, and any value from 1 up, such as 2, gives FILLED.
        if(state.m_61143_(STAR)>=1) return FILLED;
        return SHAPE;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Comparing m_60734_ of the old and new state skips drops when only properties such as
        // BUILD or STAR change, so a state update on the same block does not spill the entity's
        // items.
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof SolarGeneratorBlockEntity) {
                ((SolarGeneratorBlockEntity) blockEntity).drops();
            }
        }
        // This comes after the drop step, so drops() has already run on the entity that m_7702_
        // found at pos before level.m_46747_ is called.
        if (state.m_155947_() && (!state.m_60713_(newState.m_60734_()) || !newState.m_155947_())) {
            level.m_46747_(pos);
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos position, Player player, InteractionHand p_60507_, BlockHitResult blockHitResult) {
        if(!level.m_5776_()) {
            // While BUILD is false the menu stays closed, and the player is sent the
            // solargenerators.error.wrongbuild translation through m_5661_ instead.
            if(state.m_61143_(BUILD)) {
                BlockEntity entity = level.m_7702_(position);
                if (!(entity instanceof SolarGeneratorBlockEntity)) {
                    // The menu needs the SolarGeneratorBlockEntity as its provider, so a missing
                    // entity or one of another type throws here.
                    throw new IllegalStateException("Our Container provider is missing!");
                }
                    NetworkHooks.openGui(((ServerPlayer) player), (SolarGeneratorBlockEntity) entity, position);
            }
            else
                player.m_5661_(new TranslatableComponent("solargenerators.error.wrongbuild"),f_60438_);
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {return new SolarGeneratorBlockEntity(pos, state);}

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level p_155253_, BlockState p_155254_, BlockEntityType<T> blockEntityType) {
        // This follows the same pattern as the pump block: m_152132_ receives the requested type,
        // the registered solar generator type and a lambda that forwards to
        // SolarGeneratorBlockEntity.tick.
        return m_152132_(blockEntityType, ModBlockEntities.solar_generator_block_entity.get(),
                (p_155792_, p_155793_, p_155794_, e) -> SolarGeneratorBlockEntity.tick(p_155792_, p_155793_, p_155794_, e));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> stateDefinition) {
        // BUILD and STAR are added after the super call, and the constructor's defaults and the
        // reads in m_5940_ and m_6227_ all need both in the state definition.
        super.m_7926_(stateDefinition);
        stateDefinition.m_61104_(BUILD);
        stateDefinition.m_61104_(STAR);
    }
}
