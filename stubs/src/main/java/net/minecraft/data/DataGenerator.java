// Stand-in for Minecraft 1.18.2's net.minecraft.data.DataGenerator: runs its providers into one output folder.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    private final Path outputFolder;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path outputFolder) {
        this.outputFolder = outputFolder;
    }

    /** getOutputFolder */
    public Path m_123916_() {
        return outputFolder;
    }

    /** addProvider */
    public void m_123914_(DataProvider provider) {
        providers.add(provider);
    }

    /**
     * Prints a file count per provider; the game instead logs timings and saves a hash cache.
     */
    public void run() throws IOException {
        HashCache cache = new HashCache();
        for (DataProvider provider : providers) {
            int before = cache.written().size();
            provider.m_6865_(cache);
            System.out.println(provider.m_6055_() + ": " + (cache.written().size() - before) + " files");
        }
    }
}
