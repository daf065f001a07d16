/*
 * Defines a directional frame corner whose shape depends on where it sits in a 3 by 3 by 3 frame.
 * XCORD and ZCORD give the column and HEIGHT the layer. The four outer corners of the bottom and
 * top layers each get one more quarter turn of that layer's base shape. Every other state,
 * including the HEIGHT 3 set on placement, is a full cube, and facing is stored but does not
 * affect the shape.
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

public class GenFrameCornerBlock extends HorizontalDirectionalBlock {
    public GenFrameCornerBlock(Properties properties) {
        super(properties);
        // HEIGHT 3 matches no shape branch, so a freshly made block is a plain full cube until
        // other code assigns its frame position.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(HEIGHT, 3));
    }

    @Override
    public RenderShape m_7514_(BlockState blockState) {
        return RenderShape.MODEL;
    }

    @Override
    public VoxelShape m_5940_(BlockState p_60555_, BlockGetter p_60556_, BlockPos p_60557_, CollisionContext p_60558_) {
        // Each corner turns the base shape once more than the last: (2,2) uses it as is, (0,2)
        // once, (0,0) twice and (2,0) three times. The rotations are rebuilt on every call rather
        // than cached.
        if (p_60555_.m_61143_(HEIGHT) == 0 && p_60555_.m_61143_(XCORD) == 2 && p_60555_.m_61143_(ZCORD) == 2) {
            return SHAPE_BELOW;
        }
        if (p_60555_.m_61143_(HEIGHT) == 0 && p_60555_.m_61143_(XCORD) == 0 && p_60555_.m_61143_(ZCORD) == 2) {
            return rotateShape(SHAPE_BELOW);
        }
        if (p_60555_.m_61143_(HEIGHT) == 0 && p_60555_.m_61143_(XCORD) == 0 && p_60555_.m_61143_(ZCORD) == 0) {
            return rotateShape(rotateShape(SHAPE_BELOW));
        }
        if (p_60555_.m_61143_(HEIGHT) == 0 && p_60555_.m_61143_(XCORD) == 2 && p_60555_.m_61143_(ZCORD) == 0) {
            return rotateShape(rotateShape(rotateShape(SHAPE_BELOW)));
        }
        if (p_60555_.m_61143_(HEIGHT) == 2 && p_60555_.m_61143_(XCORD) == 2 && p_60555_.m_61143_(ZCORD) == 2) {
            return SHAPE_ABOVE;
        }
        if (p_60555_.m_61143_(HEIGHT) == 2 && p_60555_.m_61143_(XCORD) == 0 && p_60555_.m_61143_(ZCORD) == 2) {
            return rotateShape(SHAPE_ABOVE);
        }
        if (p_60555_.m_61143_(HEIGHT) == 2 && p_60555_.m_61143_(XCORD) == 0 && p_60555_.m_61143_(ZCORD) == 0) {
            return rotateShape(rotateShape(SHAPE_ABOVE));
        }
        if (p_60555_.m_61143_(HEIGHT) == 2 && p_60555_.m_61143_(XCORD) == 2 && p_60555_.m_61143_(ZCORD) == 0) {
            return rotateShape(rotateShape(rotateShape(SHAPE_ABOVE)));
        }
        // Reached for HEIGHT 1, for HEIGHT 3, and for any XCORD/ZCORD pair that is not a corner.
        return Shapes.m_83144_();
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext p_49820_) {
        // Faces the horizontal direction the placer is looking toward and sets HEIGHT to 3, which
        // gives the full-cube shape.
        return super.m_5573_(p_49820_).m_61124_(f_54117_, p_49820_.m_8125_()).m_61124_(HEIGHT, 3);
    }

    // Rotates the shape by 90 degrees around the vertical axis
    private static VoxelShape rotateShape(VoxelShape voxelShape) {
        // Keeps the input and the result in an array because the box callback cannot assign
        // captured locals. Each box maps (x, z) to (1 - z, x), with y unchanged and coordinates in
        // block units from 0 to 1. For example, a box spanning x 0 to 0.5 and z 0 to 0.25 becomes
        // x 0.75 to 1 and z 0 to 0.5.
        VoxelShape[] buffer = new VoxelShape[]{voxelShape, Shapes.m_83040_()};
        buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_166049_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX)));
        buffer[0] = buffer[1];
        buffer[1] = Shapes.m_83040_();
        return buffer[0];
    }

    /**
     * Boxes are given in sixteenths of a block and joined with OR into one shape; get cannot fail
     * because the stream is never empty.
     */
    private static final VoxelShape SHAPE_BELOW = Stream.of(
            Block.m_49796_(0, 0, 0, 16, 1, 16),
            Block.m_49796_(0, 1, 0, 13, 2, 13),
            Block.m_49796_(0, 2, 0, 10, 3, 10),
            Block.m_49796_(0, 3, 0, 8, 4, 8),
            Block.m_49796_(0, 4, 0, 7, 16, 7),
            Block.m_49796_(7, 5, 0, 10, 16, 3),
            Block.m_49796_(0, 5, 7, 3, 16, 10)
    )
            .reduce((v1, v2) -> Shapes.m_83113_(v1, v2, BooleanOp.f_82695_)).get();

    private static final VoxelShape SHAPE_ABOVE = Stream.of(
            Block.m_49796_(3, 0, 3, 7, 9, 7),
            Block.m_49796_(7, 0, 0, 10, 9, 3),
            Block.m_49796_(0, 0, 3, 3, 12, 7),
            Block.m_49796_(0, 0, 7, 3, 9, 10),
            Block.m_49796_(3, 0, 0, 7, 12, 3),
            Block.m_49796_(0, 0, 0, 3, 14, 3)
    )
            .reduce((v1, v2) -> Shapes.m_83113_(v1, v2, BooleanOp.f_82695_)).get();

    /**
     * The range is 0 to 3, though the shape only reacts to 0 and 2.
     */
    public static final IntegerProperty HEIGHT = IntegerProperty.m_61631_("height", 0, 3);
    public static final IntegerProperty XCORD = IntegerProperty.m_61631_("xcord", 0, 2);
    public static final IntegerProperty ZCORD = IntegerProperty.m_61631_("zcord", 0, 2);

    /**
     * All four properties, including the inherited facing, must be listed here, or setting them on
     * a state throws.
     */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> stateBuilder) {
        stateBuilder.m_61104_(HEIGHT);
        stateBuilder.m_61104_(XCORD);
        stateBuilder.m_61104_(ZCORD);
        stateBuilder.m_61104_(f_54117_);
    }
}
