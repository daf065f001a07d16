// Stand-in for Forge 1.18.2's net.minecraftforge.network.NetworkEvent: only what the mod calls.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

public class NetworkEvent {
    /** What a packet handler gets with its message. */
    public static class Context {
        /** Runs the work at once: the stand-in has one thread. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            work.run();
            return CompletableFuture.completedFuture(null);
        }
    }
}
