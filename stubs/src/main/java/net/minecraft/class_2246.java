/* Stand-in for Minecraft's Blocks: the few needed here. */
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(new class_4970.class_2251()));
    public static final class_2248 field_10340 = register("stone", new class_2248(new class_4970.class_2251()));
    /**
     * Plain settings give these lanterns no light in this stub, unlike the game's lanterns.
     */
    public static final class_2248 field_16541 = register("lantern", new class_3749(new class_4970.class_2251()));
    public static final class_2248 field_22110 = register("soul_lantern", new class_3749(new class_4970.class_2251()));

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960(id), block);
    }
}
