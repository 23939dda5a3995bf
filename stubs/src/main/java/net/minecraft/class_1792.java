/* Stand-in for Minecraft's Item. */
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1792 implements class_1935 {
    final int maxDamage;
    final Set<class_2960> tags = new HashSet<>();

    public class_1792(class_1793 settings) { maxDamage = settings.maxDamage; }

    @Override
    public class_1792 method_8389() { return this; }

    @Override
    public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }

    public static class class_1793 {
        private int maxDamage;

        /**
         * This stub sets only the durability, while the game's setting also caps the stack size at
         * one.
         */
        public class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }
    }
}
