// Stand-in for Minecraft 1.18.2's net.minecraft.world.item.BlockItem: only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        f_41373_.put(block, this);
    }

    @Override
    public String m_5524_() {
        return block.m_7705_();
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        return m_40576_(new BlockPlaceContext(context));
    }

    // place: sets the m_5573_ state, calls setPlacedBy, shrinks the stack
    public InteractionResult m_40576_(BlockPlaceContext context) {
        if (!context.m_7059_()) {
            return InteractionResult.FAIL;
        }
        BlockState state = block.m_5573_(context);
        if (state == null) {
            return InteractionResult.FAIL;
        }
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        ItemStack stack = context.m_43722_();
        if (!level.m_7731_(pos, state, 11)) {
            return InteractionResult.FAIL;
        }
        BlockState placed = level.m_8055_(pos);
        if (placed.m_60713_(block)) {
            Player player = context.m_43723_();
            block.m_6402_(level, pos, placed, player, stack);
        }
        // The stack shrinks by one even for a creative player here, whereas the game leaves it
        // whole in instant-build mode, and no placement sound or block-entity tag is applied.
        stack.m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
