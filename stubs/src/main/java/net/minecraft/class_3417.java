/* Stand-in for Minecraft's SoundEvents: the ones the mod plays. */
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_15145 = new class_3414("field_15145");
    public static final class_3414 field_19198 = new class_3414("field_19198");
    public static final class_3414 field_14993 = new class_3414("field_14993");
    public static final class_3414 field_15102 = new class_3414("field_15102");
}
