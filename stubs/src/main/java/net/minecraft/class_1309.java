/* Stand-in for Minecraft's LivingEntity. */
package net.minecraft;

public class class_1309 extends class_1297 {
    public class_1309(class_1937 world) { super(world); }

    /**
     * This stub only prints, unlike the game, which sends a break status that clients show.
     */
    public void method_20236(class_1268 hand) { System.out.println("tool in " + hand + " broke"); }
}
