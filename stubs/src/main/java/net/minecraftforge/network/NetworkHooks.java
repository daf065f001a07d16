// Stand-in for Forge 1.18.2's net.minecraftforge.network.NetworkHooks: only what the mod calls.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int containerCounter;

    /** Opens the menu with the block position as the extra data the client menu reads. */
    public static void openGui(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        openGui(player, provider, buf -> buf.m_130064_(pos));
    }

    /** Opens the menu on the server and, for the client's own player, the client menu and its screen. */
    public static void openGui(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.f_19853_.f_46443_) return;
        player.doCloseContainer();
        containerCounter = containerCounter % 100 + 1;
        int id = containerCounter;
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extraData);
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        player.f_36096_ = menu;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer client = mc.f_91074_;
        if (client == null || player != mc.getServerPlayer()) return;
        client.doCloseContainer();
        AbstractContainerMenu clientMenu = menu.m_6772_().create(id, client.m_150109_(), extraData);
        client.f_36096_ = clientMenu;
        mc.m_91152_(MenuScreens.create(menu.m_6772_(), clientMenu, client.m_150109_(), provider.m_5446_()));
        menu.setSynchronizer((serverMenu, slot, value) -> {
            if (client.f_36096_ != null && client.f_36096_.f_38840_ == serverMenu.f_38840_) client.f_36096_.m_7511_(slot, value);
        });
    }
}
