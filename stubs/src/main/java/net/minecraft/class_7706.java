/* Stand-in for Minecraft's ItemGroups: the tab the mod adds to. */
package net.minecraft;

public class class_7706 {
    public static final class_5321<class_1761> field_40195 = new class_5321<>(new class_2960("item_group"), new class_2960("functional_blocks"));
}
