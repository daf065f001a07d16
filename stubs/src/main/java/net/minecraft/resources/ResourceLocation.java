// Stand-in for Minecraft 1.18.2's net.minecraft.resources.ResourceLocation: only what the mod calls.
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace;
    private final String path;

    // "ns:path", or "path" in the "minecraft" namespace
    public ResourceLocation(String id) {
        this(namespaceOf(id), id.substring(id.indexOf(':') + 1));
    }

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace.isEmpty() ? "minecraft" : namespace;
        this.path = path;
        // Both checks throw IllegalArgumentException in this stub, where the game throws its own
        // ResourceLocationException, so a catch of that type will not see these.
        if (!valid(this.namespace, "_-.")) throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace of location: " + this);
        if (!valid(path, "_-./")) throw new IllegalArgumentException("Non [a-z0-9/._-] character in path of location: " + this);
    }

    private static String namespaceOf(String id) {
        int colon = id.indexOf(':');
        return colon >= 1 ? id.substring(0, colon) : "minecraft";
    }

    private static boolean valid(String s, String extra) {
        for (char c : s.toCharArray()) {
            if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || extra.indexOf(c) >= 0)) return false;
        }
        return true;
    }

    // getPath
    public String m_135815_() {
        return path;
    }

    // getNamespace
    public String m_135827_() {
        return namespace;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    // By path, then namespace, as the game sorts them.
    @Override
    public int compareTo(ResourceLocation o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
