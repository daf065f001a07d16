// Stand-in for Minecraft 1.18.2's net.minecraft.core.IdMapper: only what the mod calls.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;

// Numbers values in the order they are added (Fluid.f_76104_ numbers the fluid states).
public class IdMapper<T> implements Iterable<T> {
    private final List<T> byId = new ArrayList<>();
    private final Map<T, Integer> ids = new IdentityHashMap<>();

    // add: gives the value the next id
    public void add(T value) {
        ids.put(value, byId.size());
        byId.add(value);
    }

    // getId: -1 when unknown
    public int m_7447_(T value) {
        Integer id = ids.get(value);
        return id == null ? -1 : id;
    }

    // byId: null when unknown
    @Nullable
    public T m_7942_(int id) {
        return id >= 0 && id < byId.size() ? byId.get(id) : null;
    }

    @Override
    public Iterator<T> iterator() {
        return byId.iterator();
    }
}
