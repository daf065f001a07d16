// Stand-in for Minecraft 1.18.2's net.minecraft.world.item.context.BlockPlaceContext: only what the mod calls.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

// Places at the clicked block if it can be replaced, else beside the clicked face.
public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    protected boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        this(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.m_43722_(), context.m_43718_());
    }

    public BlockPlaceContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
        super(level, player, hand, stack, hitResult);
        this.relativePos = hitResult.m_82425_().m_142300_(hitResult.m_82434_());
        this.replaceClicked = level.m_8055_(hitResult.m_82425_()).m_60629_(this);
    }

    @Override
    public BlockPos m_8083_() {
        return replaceClicked ? super.m_8083_() : relativePos;
    }

    // canPlace
    public boolean m_7059_() {
        return replaceClicked || m_43725_().m_8055_(m_8083_()).m_60629_(this);
    }

}
