/* Stand-in for Minecraft's AbstractBlock. */
package net.minecraft;

import java.util.Map;

public abstract class class_4970 {
    public class_4970(class_2251 settings) {}

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    /** Removes the block entity when the block changes. */
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (state.method_31709() && state.method_26204() != newState.method_26204()) {
            world.method_8544(pos);
        }
    }

    /** The stand-in has no light or physics, so settings hold nothing. */
    public static class class_2251 {}

    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> values) { super(block, values); }

        public class_2248 method_26204() { return owner; }
        public boolean method_31709() { return owner instanceof class_2343; }
        public boolean method_26215() { return owner == class_2246.field_10124; }
    }
}
