/* Stand-in for Minecraft's Items: the few needed here. */
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1747(class_2246.field_10124, new class_1792.class_1793()));
    public static final class_1792 field_8884 = register("flint_and_steel", new class_1792(new class_1792.class_1793().method_7895(64)));
    public static final class_1792 field_8713 = register("coal", new class_1792(new class_1792.class_1793()));

    static {
        register("stone", new class_1747(class_2246.field_10340, new class_1792.class_1793()));
        register("lantern", new class_1747(class_2246.field_16541, new class_1792.class_1793()));
        register("soul_lantern", new class_1747(class_2246.field_22110, new class_1792.class_1793()));
        // Only coal is in the coals tag in this stub, while in the game charcoal is in it too.
        field_8713.tags.add(new class_2960("coals"));
    }

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960(id), item);
    }
}
