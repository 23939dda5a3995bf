/*
 * Registers the block item for the unlit lantern and adds it to a creative tab.
 */
package com.welrinor.realisticlanterns.managers;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class ItemsManager {
    public static class_1792 UNLIT_LANTERN;

    public static void register() {
        // Wraps BlocksManager.UNLIT_LANTERN, so the block must be registered first or the item
        // would hold null.
        UNLIT_LANTERN = registerItem("unlit_lantern", new class_1747(BlocksManager.UNLIT_LANTERN, new FabricItemSettings()));
    }

    private static class_1792 registerItem(String name, class_1792 item) {
        class_1792 registeredItem = class_2378.method_10230(class_7923.field_41178, new class_2960("realisticlanterns", name), item);
        // The listener keeps a reference to the registered item and adds it to that creative tab's
        // entries each time the tab's contents are built.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40195).register(entries -> entries.method_45421(registeredItem));
        return registeredItem;
    }
}
