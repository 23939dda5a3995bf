/*
 * Turns lanterns into unlit lanterns once their scheduled burn-out time has passed. At the end of
 * every server tick, each world's LanternBurnManager is scanned. Every entry whose deadline has
 * been reached is extinguished and then removed, so it fires only once. Extinguishing swaps in the
 * unlit block, stores the old block's registry id in the new LastLanternEntity so Utils can later
 * relight the same block, and plays a sound.
 */
package com.welrinor.realisticlanterns;

import com.welrinor.realisticlanterns.blockentities.LastLanternEntity;
import com.welrinor.realisticlanterns.managers.BlocksManager;
import com.welrinor.realisticlanterns.managers.LanternBurnManager;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class LanternBurnHandler {

    public static void register() {
        // Call once during initialization, because each call adds another listener.
        ServerTickEvents.END_SERVER_TICK.register(LanternBurnHandler::onEndServerTick);
    }

    private static void onEndServerTick(MinecraftServer server) {
        for (class_3218 world : server.method_3738()) {
            LanternBurnManager manager = LanternBurnManager.get(world);
            long currentTime = world.method_8510();

            // Clone the entry set to avoid ConcurrentModification while we cancelBurn during iteration
            for (Map.Entry<class_2338, Long> entry : new HashMap<>(manager.getBurnTimes()).entrySet()) {
                class_2338 pos = entry.getKey();
                class_2680 state = world.method_8320(pos);
                long burnTime = entry.getValue();

                // Deadlines are absolute world times. An entry stored as 1200 fires on the first
                // tick whose time is at least 1200, so a tick that was skipped still catches it
                // later.
                if (currentTime >= burnTime) {
                    unlitLantern(state, world, pos);
                    // The entry is removed even when unlitLantern returned early, so an
                    // already-unlit position is not checked again.
                    manager.cancelBurn(pos);
                }
            }
        }
    }

    private static void unlitLantern(class_2680 oldState, class_1937 world, class_2338 pos) {
        // Prevents extinguishing twice, which would overwrite the recorded original id with the
        // unlit block's own id.
        if (oldState.method_26204() == BlocksManager.UNLIT_LANTERN) return;

        class_2680 newState = BlocksManager.UNLIT_LANTERN.method_9564();
        // The hanging value is copied only when the position above is occupied; otherwise the
        // unlit block's default state is kept.
        if (!world.method_8320(pos.method_10084()).method_26215()) {
            newState = newState.method_11657(class_2741.field_16561, oldState.method_11654(class_2741.field_16561));
        }

        world.method_8652(pos, newState, 19);

        var be = world.method_8321(pos);
        if (be instanceof LastLanternEntity lanternEntity) {
            // The id is read from oldState, captured before the swap; Utils.onUnlitLanternUse
            // parses it back when relighting.
            String originalId = class_7923.field_41175.method_10221(oldState.method_26204()).toString();
            lanternEntity.setOriginalBlock(originalId);
            class_2586 newBe = world.method_8321(pos);
            if (newBe != null) {
                class_2487 newNbt = newBe.method_38244();
                lanternEntity.method_11014(newNbt);
            }
            lanternEntity.method_5431();
        }

        world.method_8396(
                null,
                pos,
                class_3417.field_15102,
                class_3419.field_15245,
                0.2f,
                1.0f
        );
    }
}
