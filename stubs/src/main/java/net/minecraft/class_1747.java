/* Stand-in for Minecraft's BlockItem. */
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1793 settings) {
        super(settings);
        this.block = block;
        block.item = this;
    }

    /**
     * Unlike the game's BlockItem, this stub makes no placement check and plays no placing sound.
     */
    public void place(class_1937 world, class_2338 pos, class_1657 player, class_1799 stack) {
        world.method_8652(pos, block.method_9564(), 11);
        block.method_9567(world, pos, block.method_9564(), player, stack);
        if (!player.method_7337()) {
            stack.method_7934(1);
        }
    }
}
