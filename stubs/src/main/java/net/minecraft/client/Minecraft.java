// Stand-in for Minecraft 1.18.2's net.minecraft.client.Minecraft: only what the mod calls, plus the world set-up.
package net.minecraft.client;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;

/** The one integrated client; the server player counts, the client player's inventory is a copy. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    // The game's scaled GUI size for its default 854x480 window.
    private static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;

    @Nullable
    public ClientLevel f_91073_; // level
    @Nullable
    public LocalPlayer f_91074_; // player
    @Nullable
    public MultiPlayerGameMode f_91072_; // gameMode
    @Nullable
    public Screen f_91080_; // screen
    private ServerLevel serverLevel;
    private ServerPlayer serverPlayer;

    // getInstance
    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** Stand-in: a fresh seeded world, its player and the client side; returns the server level. */
    public static ServerLevel setUp(long seed) {
        Minecraft mc = INSTANCE;
        UUID id = new UUID(seed, 42L);
        mc.serverLevel = new ServerLevel(seed);
        mc.serverPlayer = new ServerPlayer(mc.serverLevel, id);
        mc.serverPlayer.m_6034_(0.5, 64.0, 0.5);
        mc.serverLevel.m_7967_(mc.serverPlayer);
        mc.f_91073_ = new ClientLevel(mc.serverLevel, seed);
        mc.f_91074_ = new LocalPlayer(mc.f_91073_, id);
        mc.f_91074_.m_6034_(0.5, 64.0, 0.5);
        mc.f_91072_ = new MultiPlayerGameMode(mc);
        mc.f_91080_ = null;
        return mc.serverLevel;
    }

    public ServerLevel getServerLevel() {
        return serverLevel;
    }

    public ServerPlayer getServerPlayer() {
        return serverPlayer;
    }

    /** Stand-in: the client player gets copies of the server player's stacks. */
    public void syncPlayer() {
        Inventory from = serverPlayer.m_150109_(), to = f_91074_.m_150109_();
        for (int i = 0; i < from.m_6643_(); i++) {
            to.m_6836_(i, from.m_8020_(i).m_41777_());
        }
        to.f_35977_ = from.f_35977_;
    }

    /** Stand-in: the sneak key, held or released, for both sides of the player. */
    public void setCrouching(boolean crouching) {
        serverPlayer.m_20260_(crouching);
        f_91074_.m_20260_(crouching);
    }

    // setScreen: the new screen (or none) is kept and initialised at the GUI size
    public void m_91152_(@Nullable Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }
}
