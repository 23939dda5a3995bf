/* Stand-in for Minecraft's NBT compound, saved in Java serialization. */
package net.minecraft;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 implements class_2520 {
    final Map<String, Object> entries = new LinkedHashMap<>();

    public class_2520 method_10566(String key, class_2520 value) { return (class_2520) entries.put(key, value); }
    public void method_10582(String key, String value) { entries.put(key, value); }
    public void method_10544(String key, long value) { entries.put(key, value); }
    public String method_10558(String key) { return entries.get(key) instanceof String s ? s : ""; }
    public long method_10537(String key) { return entries.get(key) instanceof Long l ? l : 0; }
    public class_2487 method_10562(String key) { return entries.get(key) instanceof class_2487 c ? c : new class_2487(); }
    public boolean method_10545(String key) { return entries.containsKey(key); }
    public Set<String> method_10541() { return entries.keySet(); }
    public class_2487 method_10553() { return new class_2487().method_10543(this); }

    public class_2487 method_10543(class_2487 source) {
        // A nested compound replaces any compound already under its key, unlike Minecraft, which
        // merges the two recursively.
        source.entries.forEach((key, value) -> entries.put(key, value instanceof class_2487 c ? c.method_10553() : value));
        return this;
    }

    public static class_2487 read(Path file) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
            return (class_2487) in.readObject();
        }
    }

    public void write(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(file))) {
            out.writeObject(this);
        }
    }

    @Override
    public String toString() { return entries.toString(); }
}
