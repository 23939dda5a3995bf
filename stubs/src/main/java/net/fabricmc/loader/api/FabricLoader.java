/* Stand-in for Fabric Loader's API. */
package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.fabricmc.loader.impl.Loader;

public interface FabricLoader {
    /**
     * The game folder is read from Loader.gameDir.
     */
    static FabricLoader getInstance() { return () -> Loader.gameDir; }

    Path getGameDir();

    default Path getConfigDir() { return getGameDir().resolve("config"); }
}
