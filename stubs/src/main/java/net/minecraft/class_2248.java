/* Stand-in for Minecraft's Block. */
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2248 extends class_4970 implements class_1935 {
    private final List<class_2680> states = new ArrayList<>(List.of(new class_2680(this, new LinkedHashMap<>())));
    class_1792 item;

    /** A state for each combination of the property values; the first values make the default state. */
    public class_2248(class_2251 settings, class_2769<?>... properties) {
        super(settings);
        for (class_2769<?> property : properties) {
            List<class_2680> combined = new ArrayList<>();
            for (class_2680 state : states) {
                for (Comparable<?> value : property.values) {
                    Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>(state.values);
                    values.put(property, value);
                    combined.add(new class_2680(this, values));
                }
            }
            states.clear();
            states.addAll(combined);
        }
        states.forEach(state -> state.states = states);
    }

    public class_2680 method_9564() { return states.get(0); }

    /** A state as its toString gives it, such as minecraft:lantern[hanging=true]; a bare id is the default state. */
    public static class_2680 parse(String text) {
        class_2248 block = class_7923.field_41175.method_10223(new class_2960(text.split("\\[")[0]));
        String wanted = block + text.replaceAll("^[^\\[]*", "");
        return block.states.stream().filter(state -> state.toString().equals(wanted)).findFirst().orElse(block.method_9564());
    }

    @Override
    public class_1792 method_8389() { return item == null ? class_1802.field_8162 : item; }

    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 itemStack) {}

    /** The loot tables: the game's own blocks drop their item; a mod that ships no loot table drops nothing. */
    public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        boolean own = class_7923.field_41175.method_10221(state.method_26204()).method_12836().equals("minecraft");
        return own && !state.method_26215() ? List.of(new class_1799(state.method_26204())) : List.of();
    }

    @Override
    public String toString() { return String.valueOf(class_7923.field_41175.method_10221(this)); }
}
