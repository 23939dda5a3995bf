/* Stand-in for Minecraft's PersistentStateManager: <world>/data/<name>.dat. */
package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
    private final Map<String, class_18> loaded = new HashMap<>();
    private final Path directory;

    public class_26(Path directory) { this.directory = directory; }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> fromNbt, Supplier<T> create, String name) {
        return (T) loaded.computeIfAbsent(name, key -> {
            Path file = directory.resolve(name + ".dat");
            try {
                return Files.exists(file) ? fromNbt.apply(class_2487.read(file).method_10562("data")) : create.get();
            } catch (IOException | ClassNotFoundException e) {
                // A failed read throws here, unlike Minecraft, which logs it and creates a fresh
                // state.
                throw new IllegalStateException("Could not load " + file, e);
            }
        });
    }

    public void save() throws IOException {
        for (Map.Entry<String, class_18> state : loaded.entrySet()) {
            if (state.getValue().dirty) {
                class_2487 nbt = new class_2487();
                nbt.method_10566("data", state.getValue().method_75(new class_2487()));
                nbt.write(directory.resolve(state.getKey() + ".dat"));
                state.getValue().dirty = false;
            }
        }
    }
}
