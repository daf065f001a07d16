// Stand-in for Forge 1.18.2's net.minecraftforge.forge.event.lifecycle.GatherDataEvent: fired on the mod bus to collect data providers.
package net.minecraftforge.forge.event.lifecycle;

import net.minecraft.data.DataGenerator;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.eventbus.api.Event;

public class GatherDataEvent extends Event {
    private final DataGenerator generator;
    private final ExistingFileHelper existingFileHelper;

    public GatherDataEvent(DataGenerator generator, ExistingFileHelper existingFileHelper) {
        this.generator = generator;
        this.existingFileHelper = existingFileHelper;
    }

    public DataGenerator getGenerator() {
        return generator;
    }

    public ExistingFileHelper getExistingFileHelper() {
        return existingFileHelper;
    }

    /** The stand-in always generates both server data and client assets. */
    public boolean includeServer() {
        return true;
    }

    public boolean includeClient() {
        return true;
    }
}
