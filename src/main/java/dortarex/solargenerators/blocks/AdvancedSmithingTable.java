/*
 * Plain block, with no block entity, that opens an advanced smithing table menu when used. Where
 * m_5776_ is false it casts the player to ServerPlayer and asks NetworkHooks.openGui for a menu
 * built by a SimpleMenuProvider, titled from a translation key, and sends the block position along
 * with it.
 */
package dortarex.solargenerators.blocks;

import dortarex.solargenerators.screen.AdvancedSmithingTableMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class AdvancedSmithingTable extends Block {

    public AdvancedSmithingTable(BlockBehaviour.Properties p_49795_) {super(p_49795_);}

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos position, Player player, InteractionHand p_60507_, BlockHitResult blockHitResult) {
        // Guards the ServerPlayer cast below, so the cast only happens on the side where m_5776_
        // is false.
        if(!level.m_5776_()) {
            // The menu gets this level and position, which its validity check and the return of
            // its inputs on close both need.
            NetworkHooks.openGui(((ServerPlayer) player), new SimpleMenuProvider((containerId, inventory, menuPlayer) ->
                    new AdvancedSmithingTableMenu(containerId, inventory, ContainerLevelAccess.m_39289_(level, position)),
                    new TranslatableComponent("entity.solargenerators.advancedsmithingtable")), position);
        }
        // Both sides return what m_19078_ gives for their own m_5776_ flag, while only one of them
        // opens the menu.
        return InteractionResult.m_19078_(level.m_5776_());
    }
}
