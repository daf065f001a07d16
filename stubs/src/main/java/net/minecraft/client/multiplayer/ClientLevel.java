// Stand-in for Minecraft 1.18.2's net.minecraft.client.multiplayer.ClientLevel: only what the mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** The client's view of the server level: the same instances, with f_46443_ true and its own random. */
public class ClientLevel extends Level {
    public ClientLevel(ServerLevel server, long seed) {
        super(true, seed, server);
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return false;
    }

    @Override
    public boolean m_46961_(BlockPos pos, boolean drop) {
        return false;
    }

    @Override
    public void m_46747_(BlockPos pos) {
    }

    @Override
    public void m_151523_(BlockEntity be) {
    }

    @Override
    public boolean m_7967_(Entity entity) {
        return false;
    }

    @Override
    public void tick() {
    }
}
