/*
 * Drives the mod end to end through text commands. The first call to run starts a game in the
 * test's temporary folder and keeps it in the game field, so later calls in the same test act on
 * the same world. Each run returns what the commands printed to standard output, followed by the
 * last command's result. Tests then look for fragments of that text with has, or read the burn
 * schedule that LanternBurnManager keeps for the game's world. Setting game to null makes the next
 * run start a new game from the same folder, which is how a restart is tested.
 */
package com.welrinor.realisticlanterns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welrinor.realisticlanterns.managers.BlocksManager;
import com.welrinor.realisticlanterns.managers.LanternBurnManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.loader.impl.Loader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each feature as the stand-in game runs the mod, with its mixins applied by the loader's agent. */
class RealisticLanternsTest {
    static final class_2338 POS = new class_2338(0, 64, 0);
    /**
     * Setting the soul lantern first and then the unlit lantern at the same spot makes the unlit
     * lantern record the soul lantern as its original block, as unlitLanternSetOverABlockRecordsIt
     * checks.
     */
    static final String UNLIT_OVER_SOUL = "set 0 64 0 minecraft:soul_lantern;set 0 64 0 realisticlanterns:unlit_lantern;";
    /**
     * Equals ModConfig's default lanternBurnOutTime, so the expected burn-out times match the
     * defaults.
     */
    static final long BURN_OUT = 24000;
    /**
     * JUnit gives each test method a fresh folder, so worlds and config files never carry over
     * between tests.
     */
    @TempDir
    Path gameDir;
    MinecraftServer game;

    /** Runs the commands split by ";" and gives what they printed, then the last one's result. */
    String run(String commands) throws Exception {
        // A game is started only when none is running, so a null game means the next call starts
        // one, which the restart tests use.
        game = game != null ? game : MinecraftServer.start(gameDir, false);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Sounds, particles and drops only appear as printed lines, so standard output is captured
        // while the commands run.
        System.setOut(new PrintStream(printed, true));
        String result = "";
        // An empty command string still yields one empty command, because splitting "" gives one
        // element; startDropsEntriesThatAreDueOrNotAtALantern relies on this to start the game.
        for (String command : commands.split(";")) {
            result = game.run(command);
        }
        System.setOut(out);
        // The printed lines come first and the result is appended without a separator; for example
        // "tick 1;show 0 64 0" gives any lines printed during the tick, then the show text.
        return printed + result;
    }

    static void has(String text, String part) {
        // On failure the whole text becomes the assertion message, so the actual output is
        // visible.
        assertTrue(text.contains(part), text);
    }

    LanternBurnManager burns() {
        return LanternBurnManager.get(game.world);
    }

    @Test
    void configIsWrittenReadAndFallsBackToDefaults() throws Exception {
        // FabricLoader's config folder is derived from this field, so the JSON lands under the
        // temporary folder.
        Loader.gameDir = gameDir;
        Path file = gameDir.resolve("config/realisticlanterns.json");
        // No file exists yet, so the defaults are written out, and the coals tag entry can be
        // found in them.
        ModConfig.loadConfig();
        has(Files.readString(file), "\"#minecraft:coals\"");
        Files.writeString(file, "{\"lanternBurnOutTime\": 100, \"relitItems\": [{\"id\": \"minecraft:torch\", \"loss\": 2}]}");
        ModConfig.loadConfig();
        assertEquals(100, ModConfig.getInstance().lanternBurnOutTime);
        assertEquals(2, ModConfig.getInstance().relitItems.get(0).loss);
        // This JSON is cut off, so parsing fails. Because loadConfig sets a fresh default instance
        // before reading, the burn time returns to 24000 and not to the 100 loaded before.
        Files.writeString(file, "{\"lanternBurnOutTime\": ");
        ModConfig.loadConfig();
        assertEquals(BURN_OUT, ModConfig.getInstance().lanternBurnOutTime);
        assertEquals("minecraft:flint_and_steel", ModConfig.getInstance().relitItems.get(0).id);
    }

    @Test
    void loadRegistersBlockItemAndBlockEntityType() throws Exception {
        has(run("give realisticlanterns:unlit_lantern;place 0 64 0"), "0 64 0: realisticlanterns:unlit_lantern[hanging=false] {lanternOriginalBlock=");
        assertTrue(class_7923.field_41181.method_10223(new class_2960("realisticlanterns:burning_lantern_block_entity")) != null);
    }

    @Test
    void litLanternIsScheduledUntilReplaced() throws Exception {
        // The clock is already at 7 when the lantern is set, so it is due at 7 + 24000 = 24007.
        run("tick 7;set 0 64 0 minecraft:lantern");
        assertEquals(Map.of(POS, 7 + BURN_OUT), burns().getBurnTimes());
        run("set 0 64 0 minecraft:stone");
        assertEquals(Map.of(), burns().getBurnTimes());
    }

    @Test
    void dueLanternBurnsOutIntoHangingUnlitLantern() throws Exception {
        // After 23999 ticks the lantern is still lit; the next tick reaches its due time of 24000.
        has(run("set 0 65 0 minecraft:stone;set 0 64 0 minecraft:soul_lantern[hanging=true];tick " + (BURN_OUT - 1) + ";show 0 64 0"), "0 64 0: minecraft:soul_lantern");
        has(run("tick 1;show 0 64 0"), "0 64 0: realisticlanterns:unlit_lantern[hanging=true] {lanternOriginalBlock=minecraft:soul_lantern}");
        assertEquals(Map.of(), burns().getBurnTimes());
    }

    @Test
    void relightRestoresTheRecordedLanternAtItsCost() throws Exception {
        run("set 0 65 0 minecraft:stone;set 0 64 0 minecraft:soul_lantern[hanging=true];tick " + BURN_OUT);
        // Stone is not in the relight list, so the use fails with result field_5811 and the stack
        // is untouched.
        has(run("give minecraft:stone;use 0 64 0"), "field_5811, 0 64 0: realisticlanterns:unlit_lantern[hanging=true] {lanternOriginalBlock=minecraft:soul_lantern}, holding 1 minecraft:stone");
        has(run("give minecraft:air;use 0 64 0"), "field_5811, 0 64 0: realisticlanterns:unlit_lantern");
        has(run("give minecraft:flint_and_steel;use 0 64 0"), "sound field_19198 at 0 64 0\nsound field_14993 at 0 64 0\nsound field_15145 at 0 64 0\n"
                + "field_5812, 0 64 0: minecraft:soul_lantern[hanging=true], holding 1 minecraft:flint_and_steel damage 1");
        // The lantern is relit at time 24000, so it is next due at 24000 + 24000 = 48000.
        assertEquals(2 * BURN_OUT, burns().getBurnTimes().get(POS));
        // Coal matches the "#minecraft:coals" entry with loss 1, so 2 coal drop to 1. The state is
        // hanging=false because the set command placed the default state.
        has(run(UNLIT_OVER_SOUL + "give minecraft:coal 2;use 0 64 0"), "field_5812, 0 64 0: minecraft:soul_lantern[hanging=false], holding 1 minecraft:coal");
        // In creative mode the flint and steel takes no damage, so the text ends without a damage
        // suffix.
        assertTrue(run(UNLIT_OVER_SOUL + "give minecraft:flint_and_steel;creative true;use 0 64 0").endsWith("lantern[hanging=false], holding 1 minecraft:flint_and_steel"));
        // On a client the relight must print particles, and the whole-string match requires the
        // stack to end undamaged.
        assertTrue(run(UNLIT_OVER_SOUL + "creative false;client true;use 0 64 0").matches("(?s)particle field_11240.*holding 1 minecraft:flint_and_steel"));
    }

    @Test
    void brokenUnlitLanternDropsItemNamingItsLantern() throws Exception {
        has(run(UNLIT_OVER_SOUL + "break 0 64 0"), "dropped and picked up [1 realisticlanterns:unlit_lantern {OriginalLantern=minecraft:soul_lantern}]");
        // With no block entity to read, the drop is expected to name minecraft:lantern.
        assertEquals("[1 realisticlanterns:unlit_lantern {OriginalLantern=minecraft:lantern}]",
                class_2248.method_9609(BlocksManager.UNLIT_LANTERN.method_9564(), game.world, POS, null, null, class_1799.field_8037).toString());
    }

    @Test
    void placedItemCarriesItsLanternToRelighting() throws Exception {
        // The lantern recorded in the dropped item must survive placing it elsewhere, so
        // relighting at 5 64 0 gives a soul lantern.
        has(run(UNLIT_OVER_SOUL + "break 0 64 0;place 5 64 0;give minecraft:flint_and_steel;use 5 64 0"), "5 64 0: minecraft:soul_lantern");
    }

    @Test
    void unlitLanternSetOverABlockRecordsIt() throws Exception {
        has(run(UNLIT_OVER_SOUL + "show 0 64 0"), "{lanternOriginalBlock=minecraft:soul_lantern}");
    }

    @Test
    void burnTimesAndRecordsSurviveARestart() throws Exception {
        // The lantern at 1 64 0 is set at time 0, so it is due at 24000. Stopping saves the world
        // before the game is dropped.
        run(UNLIT_OVER_SOUL + "set 1 64 0 minecraft:lantern;stop");
        game = null;
        has(run("show 0 64 0"), "{lanternOriginalBlock=minecraft:soul_lantern}");
        assertEquals(Map.of(new class_2338(1, 64, 0), BURN_OUT), burns().getBurnTimes());
        has(run("tick " + BURN_OUT + ";show 1 64 0"), "1 64 0: realisticlanterns:unlit_lantern");
    }

    @Test
    void startDropsEntriesThatAreDueOrNotAtALantern() throws Exception {
        run("set 0 64 0 minecraft:lantern;set 1 64 0 minecraft:lantern");
        // Due at time 0, this entry has already passed, so the next start should drop it.
        burns().scheduleBurn(game.world, new class_2338(1, 64, 0), 0);
        // No lantern stands at 2 64 0, so this entry should also be dropped when the game starts
        // again.
        burns().scheduleBurn(game.world, new class_2338(2, 64, 0), BURN_OUT);
        game.world.save(); // as a world left without a stop
        game = null;
        run("");
        assertEquals(Map.of(POS, BURN_OUT), burns().getBurnTimes());
    }

    @Test
    void clientStartSetsLayerPlaysPacketSoundAndListsTab() throws Exception {
        // The second argument is true only here, giving the client-side render layer, packet
        // receiver and creative tab; run then reuses this game.
        game = MinecraftServer.start(gameDir, true);
        assertSame(class_1921.method_23583(), BlockRenderLayerMap.LAYERS.get(BlocksManager.UNLIT_LANTERN));
        has(run("packet realisticlanterns:play_block_lava_extinguish"), "sound field_19198 to the player");
        has(run("tab functional_blocks"), "tab [1 realisticlanterns:unlit_lantern]");
    }

    String asset(String path) throws Exception {
        // A missing asset gives a null stream and the test fails on it.
        return new String(getClass().getResourceAsStream("/assets/realisticlanterns/" + path).readAllBytes());
    }

    @Test
    void assetsNameModelAndTextureTheUnlitLantern() throws Exception {
        has(asset("blockstates/unlit_lantern.json"), "\"hanging=true\": {\n      \"model\": \"realisticlanterns:block/unlit_lantern_hanging\"");
        has(asset("models/block/unlit_lantern_hanging.json"), "\"minecraft:block/template_hanging_lantern\"");
        // Joining the texture's bytes makes the test fail if the image is missing, while only the
        // lang text is searched.
        has(asset("lang/en_us.json") + asset("textures/block/unlit_lantern.png"), "unlit_lantern\": \"Unlit Lantern\"");
    }
}
