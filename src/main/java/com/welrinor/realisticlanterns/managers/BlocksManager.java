/*
 * Creates and registers the unlit lantern block under the realisticlanterns namespace; the other
 * managers read the static field it fills.
 */
package com.welrinor.realisticlanterns.managers;

import com.welrinor.realisticlanterns.blocks.CustomLantern;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class BlocksManager {

    /**
     * Stays null until registerModBlocks runs, so block entity and item registration must come
     * after it.
     */
    public static class_2248 UNLIT_LANTERN;

    public static void registerModBlocks() {
        // Copies an existing block's settings but sets its light level to 0, so the placed block
        // gives off no light.
        UNLIT_LANTERN = registerBlock("unlit_lantern",
                new CustomLantern(FabricBlockSettings.copyOf(class_2246.field_16541).luminance(0))
        );
    }

    private static class_2248 registerBlock(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960("realisticlanterns", name), block);
    }
}
