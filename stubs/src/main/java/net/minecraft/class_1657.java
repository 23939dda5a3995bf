/* Stand-in for Minecraft's PlayerEntity; its newest stack is in the main hand. */
package net.minecraft;

import java.util.LinkedList;

public class class_1657 extends class_1309 {
    public final LinkedList<class_1799> inventory = new LinkedList<>();
    public boolean creative;

    public class_1657(class_1937 world) { super(world); }

    public class_1799 method_5998(class_1268 hand) {
        // In this stub the off hand always gives the empty stack, unlike the game.
        return hand == class_1268.field_5808 && !inventory.isEmpty() ? inventory.getLast() : class_1799.field_8037;
    }

    public class_1268 method_6058() { return class_1268.field_5808; }
    public boolean method_7337() { return creative; }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        System.out.println("sound " + sound + " to the player");
    }
}
