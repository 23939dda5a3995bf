/*
 * Stand-in for Minecraft's server, with the launcher's part: loads the mods as Fabric Loader does, fires Fabric's
 * lifecycle events in the game's order, runs one world and takes console commands (see README.md).
 */
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.invoke.MethodHandles;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.impl.Loader;
import net.minecraft.*;

public class MinecraftServer {
    private static final Set<String> INITIALIZED = new HashSet<>();
    public final class_3218 world;
    private final class_1657 player;
    private final class_310 client;

    /** Arguments: --gameDir DIR (default: this folder), --client for a client start. */
    public static void main(String[] args) throws Exception {
        int gameDir = List.of(args).indexOf("--gameDir");
        MinecraftServer server = start(Path.of(gameDir < 0 ? "" : args[gameDir + 1]), List.of(args).contains("--client"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = ""; !line.equals("stop") && (line = in.readLine()) != null; ) {
            System.out.println(server.run(line = line.trim()));
        }
    }

    /** The game's own content, then each mod's main entrypoints and on a client its client ones, once a process. */
    public static MinecraftServer start(Path gameDir, boolean client) throws Exception {
        MethodHandles.lookup().ensureInitialized(class_1802.class);
        Loader.gameDir = gameDir;
        for (String key : client ? List.of("main", "client") : List.of("main")) {
            for (String name : INITIALIZED.add(key) ? Loader.listed(key) : List.<String>of()) {
                Object entrypoint = Class.forName(name).getDeclaredConstructor().newInstance();
                if (entrypoint instanceof ModInitializer mod) {
                    mod.onInitialize();
                } else {
                    ((ClientModInitializer) entrypoint).onInitializeClient();
                }
            }
        }
        return new MinecraftServer(gameDir, client);
    }

    /** SERVER_STARTING comes before the world is loaded, SERVER_STARTED after. */
    private MinecraftServer(Path gameDir, boolean isClient) throws Exception {
        ServerLifecycleEvents.SERVER_STARTING.listeners.forEach(listener -> listener.onServerStarting(this));
        world = new class_3218(gameDir.resolve("world"));
        ServerLifecycleEvents.SERVER_STARTED.listeners.forEach(listener -> listener.onServerStarted(this));
        player = new class_1657(world);
        client = isClient ? new class_310() : null;
        if (isClient) {
            client.field_1724 = new class_746(world);
        }
    }

    public Iterable<class_3218> method_3738() {
        // One world only, where Minecraft's server holds the overworld, nether and end.
        return world == null ? List.of() : List.of(world);
    }

    public String run(String line) {
        String[] words = line.split(" +");
        try {
            class_2338 pos = words.length > 3 ? new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])) : null;
            class_1799 held = player.method_5998(class_1268.field_5808);
            class_2680 state = pos == null ? null : world.method_8320(pos);
            String result = switch (words[0]) {
                case "set" -> "" + world.method_8501(pos, class_2248.parse(words[4]));
                case "give" -> "" + player.inventory.add(new class_1799(class_7923.field_41178.method_10223(new class_2960(words[1])), words.length > 2 ? Integer.parseInt(words[2]) : 1));
                case "place" -> {
                    if (held.method_7909() instanceof class_1747 item) {
                        item.place(world, pos, player, held);
                    }
                    yield "placed";
                }
                case "use" -> "" + state.method_26204().method_9534(state, world, pos, player, class_1268.field_5808, null);
                case "break" -> {
                    List<class_1799> drops = class_2248.method_9609(state, world, pos, world.method_8321(pos), player, held);
                    world.method_8501(pos, class_2246.field_10124.method_9564());
                    // Drops go straight into the inventory, where Minecraft spawns them as item
                    // entities in the world.
                    player.inventory.addAll(drops);
                    yield "dropped and picked up " + drops;
                }
                case "tick" -> {
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        world.tick();
                        // Only END_SERVER_TICK fires; Fabric also fires START_SERVER_TICK and the
                        // per-world tick events each tick.
                        ServerTickEvents.END_SERVER_TICK.listeners.forEach(listener -> listener.onEndTick(this));
                    }
                    yield "time " + world.method_8510();
                }
                case "creative" -> "creative " + (player.creative = Boolean.parseBoolean(words[1]));
                case "client" -> "client world " + (world.field_9236 = Boolean.parseBoolean(words[1]));
                case "packet" -> {
                    ClientPlayNetworking.PlayChannelHandler receiver = ClientPlayNetworking.RECEIVERS.get(new class_2960(words[1]));
                    if (client == null || receiver == null) {
                        yield "no client receiver";
                    }
                    // The sender argument is null here, where Fabric passes a packet sender.
                    receiver.receive(client, new class_634(), new class_2540(), null);
                    // The client thread's turn: it runs what the packet queued.
                    client.runTasks();
                    yield "delivered";
                }
                case "tab" -> {
                    FabricItemGroupEntries entries = new FabricItemGroupEntries();
                    ItemGroupEvents.modifyEntriesEvent(new class_5321<>(new class_2960("item_group"), new class_2960(words[1])))
                            .listeners.forEach(listener -> listener.modifyEntries(entries));
                    yield "tab " + entries.stacks;
                }
                case "stop" -> {
                    // SERVER_STOPPING comes before the world is saved.
                    ServerLifecycleEvents.SERVER_STOPPING.listeners.forEach(listener -> listener.onServerStopping(this));
                    // No SERVER_STOPPED follows the save, unlike Fabric, which fires it once the
                    // server has shut down.
                    world.save();
                    yield "stopped";
                }
                case "show" -> "shown";
                default -> "unknown command";
            };
            class_2586 entity = pos == null ? null : world.method_8321(pos);
            return result + (pos == null ? "" : ", " + pos + ": " + world.method_8320(pos) + (entity == null ? "" : " " + entity.method_38244()))
                    + ", holding " + player.method_5998(class_1268.field_5808);
        } catch (Exception e) {
            return "error: " + e;
        }
    }
}
