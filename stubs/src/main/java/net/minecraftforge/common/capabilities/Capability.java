// Stand-in for Forge 1.18.2's net.minecraftforge.common.capabilities.Capability: only what the mod calls.
package net.minecraftforge.common.capabilities;

/** A capability key; the mod compares keys with ==. */
public final class Capability<T> {
    private final String name;

    public Capability(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
