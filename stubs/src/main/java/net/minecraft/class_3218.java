/* Stand-in for Minecraft's ServerWorld, saved to its folder. */
package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class class_3218 extends class_1937 {
    private final Path directory;
    private final class_26 persistentStateManager;

    public class_3218(Path directory) throws IOException, ClassNotFoundException {
        this.directory = directory;
        persistentStateManager = new class_26(directory.resolve("data"));
        if (Files.exists(directory.resolve("level.dat"))) {
            class_2487 level = class_2487.read(directory.resolve("level.dat")), entities = level.method_10562("BlockEntities");
            time = level.method_10537("Time");
            level.method_10562("Blocks").entries.forEach((key, state) -> states.put(class_2338.method_10092(Long.parseLong(key)), class_2248.parse((String) state)));
            entities.entries.forEach((key, nbt) -> method_8321(class_2338.method_10092(Long.parseLong(key))).method_11014((class_2487) nbt));
        }
    }

    public class_26 method_17983() { return persistentStateManager; }

    /**
     * Only advances time, unlike Minecraft, whose world tick also updates blocks, entities and
     * weather.
     */
    public void tick() { time++; }

    public void save() throws IOException {
        class_2487 level = new class_2487();
        class_2487 blocks = new class_2487();
        class_2487 entities = new class_2487();
        level.method_10544("Time", time);
        // Blocks go into level.dat here; Minecraft keeps them in region files.
        states.forEach((pos, state) -> blocks.method_10582(Long.toString(pos.method_10063()), state.toString()));
        blockEntities.forEach((pos, entity) -> entities.method_10566(Long.toString(pos.method_10063()), entity.method_38244()));
        level.method_10566("Blocks", blocks);
        level.method_10566("BlockEntities", entities);
        level.write(directory.resolve("level.dat"));
        persistentStateManager.save();
    }
}
