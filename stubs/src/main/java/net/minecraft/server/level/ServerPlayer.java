// Stand-in for Minecraft 1.18.2's net.minecraft.server.level.ServerPlayer: only what the mod calls.
package net.minecraft.server.level;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

// The server side of the player; the client has its own LocalPlayer with the same UUID.
public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, UUID uuid) {
        super(level, uuid);
    }

    // displayClientMessage: kept here and, as the game's packet does, shown to the client player
    @Override
    public void m_5661_(Component message, boolean actionBar) {
        super.m_5661_(message, actionBar);
        LocalPlayer client = client();
        if (client != null) {
            client.m_5661_(message, actionBar);
        }
    }

    // closeContainer: closes here, then on the client (its menu and screen), as the game's packet does
    @Override
    public void m_6915_() {
        doCloseContainer();
        LocalPlayer client = client();
        if (client != null) {
            client.clientSideCloseContainer();
        }
    }

    @Nullable
    private LocalPlayer client() {
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        return client != null && client.m_142081_().equals(m_142081_()) ? client : null;
    }
}
