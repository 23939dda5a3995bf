/*
 * Mod entry point that loads the config, then registers the blocks, items, block entities,
 * persisted burn data and the tick handler. It also prunes burn entries when the server starts and
 * when it stops. The pruning removes entries without touching any block, unlike
 * LanternBurnHandler, which extinguishes the lantern before removing its entry.
 */
package com.welrinor.realisticlanterns;

import com.welrinor.realisticlanterns.managers.BlocksEntitiesManager;
import com.welrinor.realisticlanterns.managers.BlocksManager;
import com.welrinor.realisticlanterns.managers.ItemsManager;
import com.welrinor.realisticlanterns.managers.LanternBurnManager;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3749;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RealisticLanterns implements ModInitializer {
    public static final String MOD_ID = "realisticlanterns";
    public static final class_2960 PLAY_BLOCK_LAVA_EXTINGUISH = new class_2960(MOD_ID, "play_block_lava_extinguish");
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModConfig.loadConfig();
        LOGGER.info("realisticlanterns has been initialized!");

        BlocksManager.registerModBlocks();
        ItemsManager.register();
        BlocksEntitiesManager.initialize();
        LanternBurnManager.registerPersistentData();
        LanternBurnHandler.register();

        // Drop burn entries that have expired or no longer point at a lantern
        ServerLifecycleEvents.SERVER_STARTED.register(RealisticLanterns::cleanLanterns);
        ServerLifecycleEvents.SERVER_STOPPING.register(RealisticLanterns::cleanLanterns);
    }

    private static void cleanLanterns(MinecraftServer server) {
        for (class_3218 world : server.method_3738()) {
            LanternBurnManager manager = LanternBurnManager.get(world);
            long currentTime = world.method_8510();

            // A copy of the map is iterated because cancelBurn removes entries from the manager's
            // map.
            for (Map.Entry<class_2338, Long> entry : new HashMap<>(manager.getBurnTimes()).entrySet()) {
                class_2338 pos = entry.getKey();
                long burnTime = entry.getValue();
                class_2680 state = world.method_8320(pos);

                if (currentTime >= burnTime) {
                    manager.cancelBurn(pos);
                }
                // Positions that no longer hold a class_3749 block are dropped. An unlit
                // CustomLantern extends class_3749, so its entry passes this test and is removed
                // only once it has expired.
                if (!(state.method_26204() instanceof class_3749)) {
                    manager.cancelBurn(pos);
                }
            }
        }
    }
}
