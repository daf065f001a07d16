// Stand-in for Minecraft 1.18.2's net.minecraft.client.player.LocalPlayer: only what the mod calls.
package net.minecraft.client.player;

import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

// The client side of the player: a separate object with the server player's UUID.
public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, UUID uuid) {
        super(level, uuid);
    }

    /** Stand-in hook for clientSideCloseContainer: the client menu is removed and the screen closed. */
    public void clientSideCloseContainer() {
        doCloseContainer();
        Minecraft.m_91087_().m_91152_(null);
    }
}
