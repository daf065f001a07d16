// Stand-in for Minecraft 1.18.2's net.minecraft.data.HashCache: keeps which files this run wrote (no hashes on disk).
package net.minecraft.data;

import java.nio.file.Path;
import java.util.LinkedHashSet;
import java.util.Set;

public class HashCache {
    private final Set<Path> written = new LinkedHashSet<>();

    /** Records a written file; false if it was already written in this run. */
    public boolean putNew(Path path) {
        return written.add(path.toAbsolutePath().normalize());
    }

    public Set<Path> written() {
        return written;
    }
}
