/* Stand-in for Minecraft's ItemStack. */
package net.minecraft;

import java.util.function.Consumer;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);
    private final class_1792 item;
    private int count;
    private int damage;
    private class_2487 nbt;

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item.method_8389();
        this.count = count;
    }

    public boolean method_7960() { return item == class_1802.field_8162 || count <= 0; }
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public class_2487 method_7969() { return nbt; }
    public void method_7980(class_2487 nbt) { this.nbt = nbt; }
    public class_2487 method_7948() { return nbt == null ? nbt = new class_2487() : nbt; }
    public boolean method_31573(class_6862<class_1792> tag) { return method_7909().tags.contains(tag.id()); }
    public void method_7934(int amount) { count -= amount; }
    public boolean method_7963() { return !method_7960() && item.maxDamage > 0; }

    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        copy.nbt = nbt == null ? null : nbt.method_10553();
        return copy;
    }

    /** Breaks the stack, calling back, when the damage reaches the item's durability. */
    public <T extends class_1309> void method_7956(int amount, T entity, Consumer<T> breakCallback) {
        // Each call adds the full amount in this stub, while the game skips the damage for
        // creative players and lets Unbreaking cancel some of it.
        if (method_7963() && (damage += amount) >= item.maxDamage) {
            breakCallback.accept(entity);
            count--;
            damage = 0;
        }
    }

    @Override
    public String toString() {
        return method_7960() ? "nothing" : count + " " + item + (damage > 0 ? " damage " + damage : "") + (nbt != null ? " " + nbt : "");
    }
}
