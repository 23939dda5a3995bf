/* Stand-in for Minecraft's SimpleRegistry, defaulted when given a default id. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2370<T> implements class_7922<T> {
    private final Map<class_2960, T> byId = new HashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();
    private final class_2960 defaultId;

    public class_2370(class_2960 defaultId) { this.defaultId = defaultId; }

    /**
     * Duplicate ids overwrite here, unlike Minecraft's registry, which throws.
     */
    void add(class_2960 id, T entry) {
        byId.put(id, entry);
        ids.put(entry, id);
    }

    @Override
    public class_2960 method_10221(T value) { return ids.getOrDefault(value, defaultId); }

    @Override
    public T method_10223(class_2960 id) { return byId.getOrDefault(id, defaultId == null ? null : byId.get(defaultId)); }
}
