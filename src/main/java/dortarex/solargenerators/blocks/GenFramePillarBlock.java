/*
 * Defines a directional frame pillar whose shape depends on its position in a 3 by 3 by 3 frame,
 * given by XCORD, ZCORD and HEIGHT. On the bottom and top layers it sits at the middle of each
 * edge: (1,0), (2,1), (1,2) and (0,1). On the middle layer it sits at the four corners. Each step
 * around the ring adds one quarter turn of the layer's base shape, and any other state, including
 * the placement default HEIGHT 3, is a full cube.
 */
package dortarex.solargenerators.blocks;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class GenFramePillarBlock extends HorizontalDirectionalBlock {

    public GenFramePillarBlock(Properties properties) {
        super(properties);
        // HEIGHT 3 is outside every shape branch, so a new block shows a full cube until its frame
        // position is set.
        this.m_49959_(this.m_49966_().m_61124_(HEIGHT, 3));
    }

    @Override
    public RenderShape m_7514_(BlockState p_49232_) {
        return RenderShape.MODEL;
    }

    @Override
    public VoxelShape m_5940_(BlockState p_60555_, BlockGetter p_60556_, BlockPos p_60557_, CollisionContext p_60558_) {
        // Edge middles on the bottom layer take (1,0) as the base, then (2,1) with one turn, (1,2)
        // with two and (0,1) with three. This follows the same (x, z) to (1 - z, x) rotation that
        // rotateShape applies.
        if (p_60555_.m_61143_(HEIGHT) == 0 && p_60555_.m_61143_(XCORD) == 1 && p_60555_.m_61143_(ZCORD) == 0) {
            return SHAPE_BELOW;
        }
        if (p_60555_.m_61143_(HEIGHT) == 0 && p_60555_.m_61143_(XCORD) == 2 && p_60555_.m_61143_(ZCORD) == 1) {
            return rotateShape(SHAPE_BELOW);
        }
        if (p_60555_.m_61143_(HEIGHT) == 0 && p_60555_.m_61143_(XCORD) == 1 && p_60555_.m_61143_(ZCORD) == 2) {
            return rotateShape(rotateShape(SHAPE_BELOW));
        }
        if (p_60555_.m_61143_(HEIGHT) == 0 && p_60555_.m_61143_(XCORD) == 0 && p_60555_.m_61143_(ZCORD) == 1) {
            return rotateShape(rotateShape(rotateShape(SHAPE_BELOW)));
        }
        // The middle layer uses the corner positions in the same order as the corner block: (2,2),
        // (0,2), (0,0), (2,0).
        if (p_60555_.m_61143_(HEIGHT) == 1 && p_60555_.m_61143_(XCORD) == 2 && p_60555_.m_61143_(ZCORD) == 2) {
            return SHAPE_SAME;
        }
        if (p_60555_.m_61143_(HEIGHT) == 1 && p_60555_.m_61143_(XCORD) == 0 && p_60555_.m_61143_(ZCORD) == 2) {
            return rotateShape(SHAPE_SAME);
        }
        if (p_60555_.m_61143_(HEIGHT) == 1 && p_60555_.m_61143_(XCORD) == 0 && p_60555_.m_61143_(ZCORD) == 0) {
            return rotateShape(rotateShape(SHAPE_SAME));
        }
        if (p_60555_.m_61143_(HEIGHT) == 1 && p_60555_.m_61143_(XCORD) == 2 && p_60555_.m_61143_(ZCORD) == 0) {
            return rotateShape(rotateShape(rotateShape(SHAPE_SAME)));
        }
        // The top layer repeats the bottom layer's edge order with SHAPE_ABOVE.
        if (p_60555_.m_61143_(HEIGHT) == 2 && p_60555_.m_61143_(XCORD) == 1 && p_60555_.m_61143_(ZCORD) == 0) {
            return SHAPE_ABOVE;
        }
        if (p_60555_.m_61143_(HEIGHT) == 2 && p_60555_.m_61143_(XCORD) == 2 && p_60555_.m_61143_(ZCORD) == 1) {
            return rotateShape(SHAPE_ABOVE);
        }
        if (p_60555_.m_61143_(HEIGHT) == 2 && p_60555_.m_61143_(XCORD) == 1 && p_60555_.m_61143_(ZCORD) == 2) {
            return rotateShape(rotateShape(SHAPE_ABOVE));
        }
        if (p_60555_.m_61143_(HEIGHT) == 2 && p_60555_.m_61143_(XCORD) == 0 && p_60555_.m_61143_(ZCORD) == 1) {
            return rotateShape(rotateShape(rotateShape(SHAPE_ABOVE)));
        }
        // This also covers the centre column (1,1) and HEIGHT 3.
        return Shapes.m_83144_();
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext p_49820_) {
        // Placement faces the direction the placer is looking toward and forces HEIGHT back to 3,
        // the full-cube value.
        return super.m_5573_(p_49820_).m_61124_(f_54117_, p_49820_.m_8125_()).m_61124_(HEIGHT, 3);
    }

    // Rotates the shape by 90 degrees around the vertical axis
    private static VoxelShape rotateShape(VoxelShape voxelShape) {
        // The array lets the box callback store into the result. Each box maps (x, z) to (1 - z,
        // x), with y kept and coordinates in block units. For example, x 0 to 1 and z 0 to 0.1875
        // becomes x 0.8125 to 1 and z 0 to 1.
        VoxelShape[] buffer = new VoxelShape[]{voxelShape, Shapes.m_83040_()};
        buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_166049_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX)));
        buffer[0] = buffer[1];
        buffer[1] = Shapes.m_83040_();
        return buffer[0];
    }

    /**
     * Boxes in sixteenths are merged with OR; the stream is non-empty, so get always has a value.
     */
    private static final VoxelShape SHAPE_SAME = Stream.of(
            Block.m_49796_(0, 0, 7, 3, 16, 10),
            Block.m_49796_(7, 0, 0, 10, 16, 3),
            Block.m_49796_(0, 0, 0, 7, 16, 7)
            )
            .reduce((v1, v2) -> Shapes.m_83113_(v1, v2, BooleanOp.f_82695_)).get();

    private static final VoxelShape SHAPE_ABOVE = Stream.of(
            Block.m_49796_(0, 0, 5, 16, 9, 16),
            Block.m_49796_(2, 0, 3, 14, 4, 5),
            Block.m_49796_(0, 12, 12, 16, 15, 16),
            Block.m_49796_(0, 9, 9, 16, 12, 16)
            )
            .reduce((v1, v2) -> Shapes.m_83113_(v1, v2, BooleanOp.f_82695_)).get();

    private static final VoxelShape SHAPE_BELOW = Stream.of(
            Block.m_49796_(0, 0, 0, 16, 3, 16),
            Block.m_49796_(0, 3, 8, 16, 16, 16),
            Block.m_49796_(0, 9, 5, 16, 16, 8),
            Block.m_49796_(2, 12, 3, 14, 16, 5)
            )
            .reduce((v1, v2) -> Shapes.m_83113_(v1, v2, BooleanOp.f_82695_)).get();


    /**
     * The range is 0 to 3, of which the shape reads 0, 1 and 2.
     */
    public static final IntegerProperty HEIGHT = IntegerProperty.m_61631_("height", 0, 3);
    public static final IntegerProperty XCORD = IntegerProperty.m_61631_("xcord", 0, 2);
    public static final IntegerProperty ZCORD = IntegerProperty.m_61631_("zcord", 0, 2);

    /**
     * The inherited facing property must be added alongside the three frame properties, since
     * placement sets it.
     */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> stateBuilder) {
        stateBuilder.m_61104_(HEIGHT);
        stateBuilder.m_61104_(XCORD);
        stateBuilder.m_61104_(ZCORD);
        stateBuilder.m_61104_(f_54117_);
    }
}
