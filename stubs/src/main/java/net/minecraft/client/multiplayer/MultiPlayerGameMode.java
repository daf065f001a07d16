// Stand-in for Minecraft 1.18.2's net.minecraft.client.multiplayer.MultiPlayerGameMode: only what the mod calls, plus the player actions.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** A player's actions run on the client side, then on the server side, whose result is returned. */
public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    // useItemOn: a right click on a block
    public InteractionResult m_105262_(LocalPlayer player, ClientLevel level, InteractionHand hand, BlockHitResult hit) {
        minecraft.syncPlayer();
        // The sides share the block entity: undo the client side's changes before the server side runs.
        BlockEntity be = level.m_7702_(hit.m_82425_());
        CompoundTag saved = be == null ? null : be.m_187482_();
        useItemOn(player, level, hand, hit);
        if (be != null && !saved.equals(be.m_187482_())) {
            be.m_142466_(saved);
        }
        InteractionResult result = useItemOn(minecraft.getServerPlayer(), minecraft.getServerLevel(), hand, hit);
        minecraft.syncPlayer();
        return result;
    }

    // useItem: a right click in the air
    public InteractionResult m_105235_(Player player, Level level, InteractionHand hand) {
        minecraft.syncPlayer();
        useItem(player, level, hand);
        InteractionResult result = useItem(minecraft.getServerPlayer(), minecraft.getServerLevel(), hand);
        minecraft.syncPlayer();
        return result;
    }

    // destroyBlock: breaking by the player, done by the server (drops on)
    public boolean m_105267_(BlockPos pos) {
        boolean broken = minecraft.getServerLevel().m_46961_(pos, true);
        minecraft.syncPlayer();
        return broken;
    }

    // handleInventoryButtonClick: reaches the server player's open menu when the ids match
    public void m_105208_(int containerId, int buttonId) {
        ServerPlayer server = minecraft.getServerPlayer();
        AbstractContainerMenu menu = server.f_36096_;
        if (menu != null && menu.f_38840_ == containerId) {
            menu.m_6366_(server, buttonId);
        }
    }

    // One side of useItemOn: the block's use unless crouching with an item, then the item's useOn.
    private static InteractionResult useItemOn(Player player, Level level, InteractionHand hand, BlockHitResult hit) {
        BlockPos pos = hit.m_82425_();
        ItemStack stack = player.m_21120_(hand);
        boolean holding = !player.m_21205_().m_41619_() || !player.m_21206_().m_41619_();
        if (!(player.m_6144_() && holding)) {
            BlockState state = level.m_8055_(pos);
            InteractionResult result = state.m_60734_().m_6227_(state, level, pos, player, hand, hit);
            if (result.m_19077_()) {
                return result;
            }
        }
        if (stack.m_41619_()) {
            return InteractionResult.PASS;
        }
        return stack.m_41720_().m_6225_(new UseOnContext(player, hand, hit));
    }

    // One side of useItem: the item's use; a different stack it returns goes into the hand.
    private static InteractionResult useItem(Player player, Level level, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_()) {
            return InteractionResult.PASS;
        }
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(level, player, hand);
        if (result.m_19095_() != stack) {
            player.m_21008_(hand, result.m_19095_());
        }
        return result.m_19089_();
    }
}
