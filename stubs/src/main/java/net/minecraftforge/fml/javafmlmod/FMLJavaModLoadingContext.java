// Stand-in for Forge 1.18.2's net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext: only what the mod calls.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

/** The context of the mod being loaded: one mod, so one mod event bus. */
public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current = new FMLJavaModLoadingContext(new EventBus());

    private final IEventBus modEventBus;

    private FMLJavaModLoadingContext(IEventBus modEventBus) {
        this.modEventBus = modEventBus;
    }

    public static FMLJavaModLoadingContext get() {
        return current;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }
}
