/* Stand-in for Minecraft's BlockPos. */
package net.minecraft;

public record class_2338(int method_10263, int method_10264, int method_10260) {
    public static class_2338 method_10092(long packed) {
        return new class_2338((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    public long method_10063() {
        return ((long) method_10263 & 0x3FFFFFF) << 38 | ((long) method_10260 & 0x3FFFFFF) << 12 | (method_10264 & 0xFFF);
    }

    public class_2338 method_10084() {
        return new class_2338(method_10263, method_10264 + 1, method_10260);
    }

    @Override
    public String toString() {
        // Prints the coordinates separated by spaces, unlike Minecraft, which names each field.
        return method_10263 + " " + method_10264 + " " + method_10260;
    }
}
