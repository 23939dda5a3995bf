/* Stand-in for Minecraft's Random, over Java's. */
package net.minecraft;

import java.util.Random;

public interface class_5819 {
    /**
     * All implementations share this generator.
     */
    Random RANDOM = new Random();

    default float method_43057() { return RANDOM.nextFloat(); }
    default int method_43048(int bound) { return RANDOM.nextInt(bound); }
    default double method_43059() { return RANDOM.nextGaussian(); }
}
