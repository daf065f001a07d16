// Stand-in for Minecraft 1.18.2's net.minecraft.server.level.ServerLevel: only what the mod calls.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

// The server side of the one world; the seed seeds f_46441_.
public class ServerLevel extends Level {
    public ServerLevel(long seed) {
        super(false, seed, null);
    }

    // sendParticles: nothing is drawn
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return 0;
    }
}
