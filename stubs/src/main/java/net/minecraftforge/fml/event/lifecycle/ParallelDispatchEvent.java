// Stand-in for Forge 1.18.2's net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent: only what the mod calls.
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;
import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    /** Forge runs the work on the main thread after the event; here there is one thread, so it runs at once. */
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        work.run();
        return CompletableFuture.completedFuture(null);
    }
}
