/*
 * Drives a test server to check how named armor-stand markers near a player make the mod run its
 * functions. Most tests replace the function command with a recorder that adds "player name +
 * function id" to the functions list, place markers along the x axis, tick, and count the recorded
 * calls. The last test keeps the real command, so the check really spawns a Pokémon and the temple
 * marker really applies an effect. JUnit builds a new instance per test, so the list starts empty
 * each time, while the temporary directory is shared.
 */
package github.jorgaomc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import github.jorgaomc.TestHost.TestPlayer;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.decoration.ArmorStand;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MarkersTest {
    @TempDir
    static Path dir;
    private final List<String> functions = new ArrayList<>();

    private MinecraftServer serverRecordingFunctions() {
        MinecraftServer server = TestHost.startServer(dir, 3L);
        // Each run of the function command is logged as the source's name, a space and its first
        // argument, which is the text count matches against.
        server.getCommands().register("function", (source, args) -> functions.add(source.getTextName() + " " + args[0]));
        return server;
    }

    private static void marker(MinecraftServer server, String name, double x) {
        // Markers stand at (x, 64, 0), so in these tests x sets their distance from the player:
        // regirock at 14 runs its check, kyurem at 17 does not.
        ArmorStand stand = new ArmorStand(server.overworld(), x, 64, 0);
        stand.setCustomName(Component.literal(name));
        server.overworld().addFreshEntity(stand);
    }

    private static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }

    private int count(String function) {
        // Matches by suffix, so calls run by any player are added together.
        return (int) functions.stream().filter(f -> f.endsWith(" legendarymonuments:" + function)).count();
    }

    @Test
    void shrineMarkerWithinFifteenBlocksRunsItsCheckEveryTwentyFirstTick() {
        MinecraftServer server = serverRecordingFunctions();
        TestHost.join(server, "Ann");
        marker(server, "regirocksummon", 14);
        marker(server, "kyuremsummon", 17);
        // The check runs on the first tick, then not again until tick 22: 21 ticks from one run to
        // the next.
        tick(server, 1);
        assertEquals(List.of("Ann legendarymonuments:checkregirock"), functions);
        tick(server, 20);
        assertEquals(1, functions.size(), "nothing between cooldown ticks");
        tick(server, 1);
        assertEquals(2, count("checkregirock"));
        assertEquals(0, count("checkkyurem"));
    }

    @Test
    void pyramidMarkersRunTheirFunctionsAndTheBossSizeOncePerApproach() {
        MinecraftServer server = serverRecordingFunctions();
        TestPlayer bob = TestHost.join(server, "Bob");
        marker(server, "templelock1", 7);
        marker(server, "templelock2", 9);
        marker(server, "question1", 14);
        marker(server, "HoopaBossSize", 29);
        marker(server, "unbreakabletemple", 49);
        // After 22 ticks the cooldown markers have run twice (ticks 1 and 22), the boss size once,
        // the temple function on every one of the 22 ticks, and templelock2 at x 9 not at all.
        tick(server, 22);
        assertEquals(List.of(2, 0, 2, 1, 22), List.of(count("templelock1"), count("templelock2"), count("hoopaquestions"),
                count("hoopabosssize"), count("unbreakabletemple")));
        // Leaving to x 1000 and coming back counts as a new approach, so the boss size runs a
        // second time.
        bob.setPos(1000, 64, 0);
        tick(server, 21);
        bob.setPos(0.5, 64, 0.5);
        tick(server, 21);
        assertEquals(2, count("hoopabosssize"));
    }

    @Test
    void checkRegirockSummonsRegirockOnlyWhileTheSoulIsHeldAndTakesIt() {
        MinecraftServer server = TestHost.startServer(dir, 3L);
        TestPlayer cid = TestHost.join(server, "Cid");
        cid.setPos(3.5, 64, 0.5);
        marker(server, "regirocksummon", 0);
        TestHost.hold(cid, InteractionHand.MAIN_HAND, ModItems.REGIROCKSOUL);
        // Tick 1 spawns Regirock and empties the hand; the check on tick 22 then finds no soul.
        tick(server, 22);
        List<PokemonEntity> spawned = TestHost.pokemon(server.overworld());
        assertEquals(1, spawned.size(), "the second check, without the soul, does nothing");
        assertEquals("Regirock", spawned.get(0).getPokemon().getSpecies().getName());
        // The Pokémon appears in the block the player stands in: (3.5, 64, 0.5) floors to (3, 64,
        // 0).
        assertEquals(new BlockPos(3, 64, 0), spawned.get(0).blockPosition());
        assertTrue(cid.getMainHandItem().isEmpty());

        marker(server, "unbreakabletemple", 0);
        tick(server, 1);
        // The temple marker gives the player mining fatigue, stored as 4 in this effects map.
        assertEquals(4, cid.getActiveEffectsMap().get(ResourceLocation.withDefaultNamespace("mining_fatigue")));
    }
}
