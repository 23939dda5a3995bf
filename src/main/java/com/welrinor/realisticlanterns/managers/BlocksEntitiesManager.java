/*
 * Registers the block entity type that goes with the unlit lantern block, so each placed unlit
 * lantern can carry its own data.
 */
package com.welrinor.realisticlanterns.managers;

import com.welrinor.realisticlanterns.RealisticLanterns;
import com.welrinor.realisticlanterns.blockentities.LastLanternEntity;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class BlocksEntitiesManager {
    /**
     * This runs when the class is first loaded and reads BlocksManager.UNLIT_LANTERN, so
     * registerModBlocks must already have run or the type would be bound to null.
     */
    public static final class_2591<LastLanternEntity> UNLIT_LANTERN_BLOCK_ENTITY =
        class_2378.method_10230(class_7923.field_41181,
        new class_2960("realisticlanterns", "burning_lantern_block_entity"),
        class_2591.class_2592.method_20528(LastLanternEntity::new, new class_2248[]{BlocksManager.UNLIT_LANTERN}).method_11034(null));

    /**
     * Only logs, but calling it loads the class and so runs the registration above.
     */
    public static void initialize() {
        RealisticLanterns.LOGGER.info("Registering Block Entities...");
    }

}
