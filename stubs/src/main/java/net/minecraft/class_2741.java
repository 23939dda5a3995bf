/* Stand-in for Minecraft's block state properties. */
package net.minecraft;

public class class_2741 {
    public static final class_2746 field_16561 = new class_2746("hanging");
}
