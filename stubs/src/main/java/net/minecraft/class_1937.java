/* Stand-in for Minecraft's World. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_1937 {
    /** Whether this is a client's world. */
    public boolean field_9236;
    public final class_5819 field_9229 = new class_5819() {};
    protected final Map<class_2338, class_2680> states = new HashMap<>();
    protected final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    protected long time;

    public boolean method_8608() { return field_9236; }
    public long method_8510() { return time; }
    public class_2680 method_8320(class_2338 pos) { return states.getOrDefault(pos, class_2246.field_10124.method_9564()); }
    public void method_8544(class_2338 pos) { blockEntities.remove(pos); }
    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) { return method_30092(pos, state, flags, 512); }

    /** Inside the build height. */
    public boolean method_22340(class_2338 pos) { return pos.method_10264() >= -64 && pos.method_10264() < 320; }

    /** Creates the block entity at once when the state has one and none is there yet. */
    public class_2586 method_8321(class_2338 pos) {
        if (!blockEntities.containsKey(pos) && method_8320(pos).method_26204() instanceof class_2343 provider) {
            class_2586 created = provider.method_10123(pos, method_8320(pos));
            if (created != null) {
                blockEntities.put(pos, created);
            }
        }
        return blockEntities.get(pos);
    }

    /**
     * This stub ignores the flags and the update depth, so the neighbor updates and client syncing
     * that the game drives by them never happen.
     */
    public boolean method_30092(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth) {
        class_2680 oldState = method_8320(pos);
        if (!method_22340(pos) || oldState == state) {
            return false;
        }
        states.put(pos, state);
        oldState.method_26204().method_9536(oldState, this, pos, state, false);
        method_8321(pos);
        return true;
    }

    public void method_45447(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category) {
        method_8396(except, pos, sound, category, 1, 1);
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        // This stub only prints, while the game plays the sound to nearby players other than the
        // given one.
        System.out.println("sound " + sound + " at " + pos);
    }

    /** Only a client's world shows particles. */
    public void method_8406(class_2394 particle, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        if (field_9236) {
            System.out.println("particle " + particle + " at " + x + " " + y + " " + z);
        }
    }
}
