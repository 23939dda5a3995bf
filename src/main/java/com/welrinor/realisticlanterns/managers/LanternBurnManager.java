/*
 * Keeps, per world, a saved map from lantern position to the world time at which that lantern's
 * burn ends. get loads it from the world's saved data or creates it empty. fromNbt and method_75
 * turn it into and out of NBT. The block-state mixin calls scheduleBurn and cancelBurn, and each
 * change calls method_80 so the updated map is written on the next save.
 */
package com.welrinor.realisticlanterns.managers;

import com.welrinor.realisticlanterns.RealisticLanterns;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

public class LanternBurnManager extends class_18 {
    /**
     * Name of the saved-data entry; get looks the state up under this name, so changing it leaves
     * existing saved burn data behind.
     */
    private static final String NAME = "realisticlanterns_burn_data";
    /**
     * Concurrent map because getBurnTimes hands out the live map, which callers may read or change
     * directly.
     */
    private final ConcurrentHashMap<class_2338, Long> burnTimes = new ConcurrentHashMap<>();

    public Map<class_2338, Long> getBurnTimes() {
        return burnTimes;
    }

    public static LanternBurnManager get(class_3218 world) {
        return world.method_17983().method_17924(LanternBurnManager::fromNbt, LanternBurnManager::new, NAME);
    }

    /**
     * Each key is the position packed into a long and written as a decimal string, and each value
     * is that position's end time. A missing compound reads as empty, giving an empty map.
     */
    public static LanternBurnManager fromNbt(class_2487 nbt) {
        LanternBurnManager manager = new LanternBurnManager();
        class_2487 times = nbt.method_10562("lanternBurnTimesLeft");
        for (String key : times.method_10541()) {
            long posLong = Long.parseLong(key);
            class_2338 pos = class_2338.method_10092(posLong);
            long time = times.method_10537(key);
            manager.burnTimes.put(pos, time);
        }
        return manager;
    }

    @Override
    public class_2487 method_75(class_2487 nbt) {
        class_2487 times = new class_2487();
        // Writes the reverse of fromNbt: a position is packed to a long and stored under its
        // string form, so the two must agree on the encoding.
        burnTimes.forEach((pos, time) -> times.method_10544(Long.toString(pos.method_10063()), time));
        nbt.method_10566("lanternBurnTimesLeft", times);
        return nbt;
    }

    /**
     * Stores an absolute end time, not a countdown: at world time 1000 with a duration of 6000 the
     * entry becomes 7000. A second call for the same position overwrites the first.
     */
    public void scheduleBurn(class_3218 world, class_2338 pos, long burnDuration) {
        long worldTime = world.method_8510();
        burnTimes.put(pos, worldTime + burnDuration);
        method_80();
    }

    /**
     * Removing a position that has no entry leaves the map as it was, but it is still marked as
     * changed.
     */
    public void cancelBurn(class_2338 pos) {
        burnTimes.remove(pos);
        method_80();
    }

    public static void registerPersistentData() {
        RealisticLanterns.LOGGER.info("Persistent Data registered");
    }
}
