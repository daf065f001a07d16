// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.block.Block: only what the mod calls.
package net.minecraft.world.level.block;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
    // stateDefinition: built from m_7926_ while the block is constructed
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultBlockState;
    @Nullable
    private ResourceLocation registryName;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        this.m_7926_(builder);
        this.f_49792_ = builder.create(BlockState::new);
        this.m_49959_(this.f_49792_.m_61090_());
    }

    // box: a shape from coordinates in sixteenths of a block
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.m_166049_(x1 / 16.0D, y1 / 16.0D, z1 / 16.0D, x2 / 16.0D, y2 / 16.0D, z2 / 16.0D);
    }

    @Nullable
    public ResourceLocation getRegistryName() {
        return registryName;
    }

    /**
     * This stub replaces the name on every call. Forge's registry entry instead throws
     * IllegalStateException when a name has already been set.
     */
    public Block setRegistryName(ResourceLocation name) {
        this.registryName = name;
        return this;
    }

    // createBlockStateDefinition
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    // registerDefaultState
    protected final void m_49959_(BlockState state) {
        this.defaultBlockState = state;
    }

    // defaultBlockState
    public final BlockState m_49966_() {
        return defaultBlockState;
    }

    // getStateForPlacement
    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_();
    }

    // setPlacedBy
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
    }

    // getExplosionResistance: the stand-in's Explosion reads it
    public float m_7325_() {
        return explosionResistance;
    }

    // getDescriptionId: "block.<namespace>.<path>"
    public String m_7705_() {
        // This stub builds the id again on each call, so a later setRegistryName changes it. The
        // game builds the id once, caches it, and uses the block registry's key rather than a
        // stored name.
        return registryName == null ? "block.unregistered"
                : "block." + registryName.m_135827_() + "." + registryName.m_135815_().replace('/', '.');
    }

    // asItem: the BlockItem made for this block, air if none
    @Override
    public Item m_5456_() {
        return Item.f_41373_.getOrDefault(this, Items.f_41852_);
    }

    @Override
    public String toString() {
        return "Block{" + registryName + "}";
    }
}
