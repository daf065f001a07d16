// Stand-in for Minecraft 1.18.2's net.minecraft.data.DataProvider: a generator step that writes JSON files.
package net.minecraft.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public interface DataProvider {
    Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    /** run */
    void m_6865_(HashCache cache) throws IOException;

    /** getName */
    String m_6055_();

    /** save: writes the JSON to the path; a second file at the same path in one run is an error. */
    static void save(HashCache cache, JsonElement json, Path path) throws IOException {
        if (!cache.putNew(path)) throw new IllegalStateException("Duplicate data file " + path);
        Files.createDirectories(path.getParent());
        Files.writeString(path, GSON.toJson(json) + "\n");
    }
}
