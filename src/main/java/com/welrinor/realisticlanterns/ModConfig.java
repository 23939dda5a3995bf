package com.welrinor.realisticlanterns;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Objects;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Settings read from config/realisticlanterns.json. A missing file is written with the defaults; a file that
 * cannot be read leaves the defaults in place.
 */
public class ModConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static ModConfig instance = new ModConfig();

    public long lanternBurnOutTime = 24000;
    // Items that relight an unlit lantern; a leading "#" marks an item tag.
    public List<RelitItem> relitItems = List.of(new RelitItem("minecraft:flint_and_steel", 1), new RelitItem("#minecraft:coals", 1));

    public static class RelitItem {
        public String id;
        public int loss;

        public RelitItem(String id, int loss) {
            this.id = id;
            this.loss = loss;
        }
    }

    public static ModConfig getInstance() {
        return instance;
    }

    public static void loadConfig() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve(RealisticLanterns.MOD_ID + ".json");
        instance = new ModConfig();
        try {
            if (Files.exists(path)) {
                instance = Objects.requireNonNull(GSON.fromJson(Files.readString(path), ModConfig.class));
            } else {
                Files.createDirectories(path.getParent());
                Files.writeString(path, GSON.toJson(instance));
            }
        } catch (Exception e) {
            RealisticLanterns.LOGGER.error("Could not read {}, using the defaults: {}", path, e.toString());
        }
    }
}
