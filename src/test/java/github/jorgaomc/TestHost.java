/*
 * Helpers the tests use to start the mods and a server and to act as players on it. startServer
 * comes first: it runs startMods, then creates and starts a server over the given folder and seed.
 * join connects a TestPlayer, whose client messages are kept in lists the tests read back; hold,
 * use and click put an item in a hand and use it in the air or on a block, and pokemon and
 * lastPokemon list the Pokémon entities in a level.
 */
package github.jorgaomc;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** Starts the mod as the loader stand-in does and acts as the players of a stand-in server. */
final class TestHost {
    private TestHost() {
    }

    static MinecraftServer startServer(Path dir, long seed) {
        FabricLoaderImpl.startMods();
        MinecraftServer server = new MinecraftServer(dir, "world", seed);
        server.startServer();
        return server;
    }

    static TestPlayer join(MinecraftServer server, String name) {
        // The cast expects connect to hand back the same TestPlayer it was given.
        return (TestPlayer) server.connect(new TestPlayer(server, name));
    }

    static ItemStack hold(ServerPlayer player, InteractionHand hand, ItemLike item) {
        ItemStack stack = new ItemStack(item);
        // Replaces whatever the hand held; the returned stack lets a test watch it being used up.
        player.setItemInHand(hand, stack);
        return stack;
    }

    static void use(ServerPlayer player) {
        player.gameMode.useItem(player, player.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND);
    }

    static void click(ServerPlayer player, BlockPos pos) {
        // Aims at the centre of the block's top face, as if clicking it from above.
        player.gameMode.useItemOn(player, player.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5), Direction.UP, pos, false));
    }

    static List<PokemonEntity> pokemon(Level level) {
        return level.getAllEntities().stream().filter(e -> e instanceof PokemonEntity).map(e -> (PokemonEntity) e).toList();
    }

    static PokemonEntity lastPokemon(Level level) {
        List<PokemonEntity> all = pokemon(level);
        // Null when the level has no Pokémon; otherwise the last one in the level's entity order.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** A player whose chat and action-bar messages are kept. */
    static final class TestPlayer extends ServerPlayer {
        final List<Component> chat = new ArrayList<>();
        final List<Component> actionBar = new ArrayList<>();

        TestPlayer(MinecraftServer server, String name) {
            super(server, server.overworld(), name);
        }

        @Override
        public void displayClientMessage(Component message, boolean overlay) {
            (overlay ? actionBar : chat).add(message);
        }

        String lastChat() {
            // Throws IndexOutOfBoundsException when no message has arrived yet.
            return chat.get(chat.size() - 1).getString();
        }

        String lastActionBar() {
            return actionBar.get(actionBar.size() - 1).getString();
        }
    }
}
