/*
 * Tests the footprint tracker against a test server. The tests cover storage setup and autosave,
 * counting to fifty, the legendary spawn and berry reward, separation by world and side, and
 * saving and loading the progress file. They share one static temp directory and the tracker's
 * static state.
 */
package github.jorgaomc;

import static github.jorgaomc.FootprintTracker.FootprintType.COBALION;
import static github.jorgaomc.FootprintTracker.FootprintType.COSMIC_DUST;
import static github.jorgaomc.FootprintTracker.FootprintType.TERRAKION;
import static github.jorgaomc.FootprintTracker.FootprintType.VIRIZION;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import github.jorgaomc.TestHost.TestPlayer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Order annotations run the tests 1 to 5 in sequence; later tests rely on mods having been
 * started and storage created by the first.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FootprintTrackerTest {
    /**
     * Static so every ordered test sees the same world folder and the same saved file.
     */
    @TempDir
    static Path dir;
    /**
     * Gathers the source of every reload command run during the two server starts in the first
     * test.
     */
    private static final List<CommandSourceStack> reloads = new ArrayList<>();
    /**
     * Each footprint is placed and clicked at this one spot, which can be reused because
     * collecting removes the block.
     */
    private static final BlockPos POS = new BlockPos(2, 64, 2);

    @Test
    @Order(1)
    void savingWithNoStorageWritesNothingAndOnlyTheFirstStartReloads() {
        // Runs before any server start, so the tracker has no storage directory yet and must write
        // nothing.
        FootprintTracker.saveAllPlayerData();
        assertFalse(Files.exists(dir.resolve("legendary-monuments-data")), "nothing is saved before storage is set");
        FabricLoaderImpl.startMods();
        // Two starts with different seeds in one JVM check that the reload runs only on the first.
        for (long seed : new long[]{1L, 2L}) {
            MinecraftServer server = new MinecraftServer(dir, "world", seed);
            // Registers a reload command that records its caller, so the test can count how often
            // it runs.
            server.getCommands().register("reload", (source, args) -> reloads.add(source));
            server.startServer();
        }
        assertEquals(1, reloads.size(), "only the first start in a JVM reloads");
        // Level 4 is the highest permission level, so the reload source may run any command.
        assertTrue(reloads.get(0).hasPermission(4));
        assertTrue(Files.exists(dir.resolve("legendary-monuments-data/footprint_progress.json")));
        // The autosave runs on a thread named LegendaryMonuments-Autosave, and the test finds it
        // by that name.
        assertTrue(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("LegendaryMonuments-Autosave")));
    }

    @Test
    @Order(2)
    void eachFootprintCountsUpToFiftyThenSpawnsItsLegendaryAndGivesItsBerry() {
        MinecraftServer server = TestHost.startServer(dir, 12345L);
        TestPlayer steve = TestHost.join(server, "Steve");
        Object[][] kinds = {{ModBlocks.TERRAKION_FOOTPRINTS, TERRAKION, "Terrakion", ModItems.TERRABERRY},
                {ModBlocks.COBALION_FOOTPRINTS, COBALION, "Cobalion", ModItems.COBALBERRY},
                {ModBlocks.VIRIZION_FOOTPRINTS, VIRIZION, "Virizion", ModItems.VIRIBERRY}};
        for (Object[] kind : kinds) {
            FootprintTracker.FootprintType type = (FootprintTracker.FootprintType) kind[1];
            collect(steve, (Block) kind[0]);
            // The first find sets the count to 1, and the action bar shows 1/50.
            assertEquals(1, FootprintTracker.getPlayerProgress(steve.getUUID(), steve.level()).get(type));
            assertEquals("1/50 " + kind[2] + " footprints found", steve.lastActionBar());
            assertTrue(server.overworld().getBlockState(POS).isAir(), "the footprint is removed");

            // The returned map is the one the tracker uses, so putting 49 into it makes the next
            // find the 50th.
            FootprintTracker.getPlayerProgress(steve.getUUID(), steve.level()).put(type, 49);
            collect(steve, (Block) kind[0]);
            // Reaching 50 resets the count to 0 instead of leaving it at 50.
            assertEquals(0, FootprintTracker.getPlayerProgress(steve.getUUID(), steve.level()).get(type), "the 50th resets");
            PokemonEntity legendary = TestHost.lastPokemon(server.overworld());
            assertEquals(kind[2], legendary.getPokemon().getSpecies().getName());
            assertEquals(70, legendary.getPokemon().getLevel());
            // The berry lands in slot 0; setting that stack's count to 0 frees the slot, so the
            // next kind's berry also lands in slot 0.
            assertTrue(steve.getInventory().getItem(0).is((Item) kind[3]), kind[2] + " gives its berry");
            steve.getInventory().getItem(0).setCount(0);
            assertTrue(steve.lastChat().startsWith("You have collected all " + kind[2] + " footprints!"));
        }
        // With the player moved to the End, the 50th footprint must spawn there and not in the
        // overworld.
        steve.setLevel(server.end());
        FootprintTracker.getPlayerProgress(steve.getUUID(), steve.level()).put(TERRAKION, 49);
        collect(steve, ModBlocks.TERRAKION_FOOTPRINTS);
        assertEquals("Terrakion", TestHost.lastPokemon(server.end()).getPokemon().getSpecies().getName(), "spawns in the player's level");
    }

    @Test
    @Order(3)
    void theFiftiethCosmicDustSpawnsCosmogAtThePlayerInHisLevel() {
        MinecraftServer server = TestHost.startServer(dir, 12345L);
        TestPlayer alex = TestHost.join(server, "Alex");
        alex.setLevel(server.end());
        alex.setPos(10.7, 64, -3.2);
        // Set to 48 so one find shows 49/50 and the next one completes.
        FootprintTracker.getPlayerProgress(alex.getUUID(), alex.level()).put(COSMIC_DUST, 48);
        collect(alex, ModBlocks.COSMIC_DUST_BLOCK);
        assertEquals("49/50 Cosmic Dust particles collected", alex.lastActionBar());
        collect(alex, ModBlocks.COSMIC_DUST_BLOCK);
        PokemonEntity cosmog = TestHost.lastPokemon(server.end());
        assertEquals("Cosmog", cosmog.getPokemon().getSpecies().getName());
        // The player stands at (10.7, 64, -3.2), and flooring gives (10, 64, -4), so Cosmog
        // appears in the player's own block.
        assertEquals(new BlockPos(10, 64, -4), cosmog.blockPosition());
        assertTrue(alex.lastChat().contains("has emerged from the void!"));
    }

    @Test
    @Order(4)
    void countsAreKeptPerTypeAndPerWorldAndNotOnTheClient() {
        MinecraftServer server = TestHost.startServer(dir, 12345L);
        TestPlayer steve = TestHost.join(server, "Steve");
        Map<FootprintTracker.FootprintType, Integer> progress = FootprintTracker.getPlayerProgress(steve.getUUID(), steve.level());
        // Clears the map left by earlier tests so that only this test's single find is counted.
        progress.clear();
        FootprintTracker.recordFootprintFound(steve, VIRIZION);
        assertEquals(Map.of(VIRIZION, 1), progress);

        // A second server with another seed is another world, and a player of the same name starts
        // there with no progress.
        MinecraftServer otherWorld = TestHost.startServer(dir, 999L);
        TestPlayer sameSteve = TestHost.join(otherWorld, "Steve");
        assertTrue(FootprintTracker.getPlayerProgress(sameSteve.getUUID(), sameSteve.level()).isEmpty());

        // A level built as client-side; recording on it must return false and leave the server map
        // at 1.
        Level client = new Level(true, pos -> Blocks.AIR.defaultBlockState()) {
        };
        Player clientPlayer = new Player(client, "Steve") {
        };
        assertFalse(FootprintTracker.recordFootprintFound(clientPlayer, VIRIZION));
        assertEquals(Map.of(VIRIZION, 1), progress);
    }

    @Test
    @Order(5)
    void progressIsSavedAtOnceSurvivesARestartAndACorruptFileStartsEmpty() throws Exception {
        Path file = dir.resolve("legendary-monuments-data/footprint_progress.json");
        // Threads from earlier starts are noted first, so the new server's autosave thread can be
        // told apart from those that may still be alive.
        List<Thread> before = autosaveThreads();
        MinecraftServer server = TestHost.startServer(dir, 4242L);
        List<Thread> autosave = autosaveThreads().stream().filter(t -> !before.contains(t)).toList();
        TestPlayer steve = TestHost.join(server, "Steve");
        FootprintTracker.recordFootprintFound(steve, COBALION);
        FootprintTracker.recordFootprintFound(steve, COBALION);
        // Stopping the server must end its autosave thread; join waits up to 5 seconds before the
        // check.
        server.stopServer();
        autosave.get(0).join(5000);
        assertFalse(autosave.get(0).isAlive(), "stopping the server ends its autosave thread");
        String saved = Files.readString(file);
        // The file must hold the player's UUID and COBALION at 2, the count from the two finds
        // above.
        assertTrue(saved.contains(steve.getUUID().toString()) && saved.contains("\"COBALION\": 2"), saved);

        // Text that isn't JSON makes initializeStorage start with empty progress instead of
        // failing.
        Files.writeString(file, "{ not json");
        FootprintTracker.initializeStorage(server);
        assertNull(FootprintTracker.getPlayerProgress(steve.getUUID(), steve.level()).get(COBALION), "a corrupt file starts empty");

        // Writing the saved text back and restarting with the same seed must load the count of 2
        // again.
        Files.writeString(file, saved);
        MinecraftServer restarted = TestHost.startServer(dir, 4242L);
        TestPlayer back = TestHost.join(restarted, "Steve");
        assertEquals(2, FootprintTracker.getPlayerProgress(back.getUUID(), back.level()).get(COBALION));
    }

    private static List<Thread> autosaveThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("LegendaryMonuments-Autosave")).toList();
    }

    private static void collect(TestPlayer player, Block block) {
        // Flag 3 is Block.UPDATE_ALL, so neighbours update and clients are told about the new
        // footprint.
        player.level().setBlock(POS, block.defaultBlockState(), 3);
        TestHost.click(player, POS);
    }
}
