// Stand-in for Minecraft's dedicated server main: the stand-in host's example server. It starts the mods
// through the loader stand-in (fabric.mod.json, mixins, onInitialize), starts a MinecraftServer in the folder
// given (default run/) and reads standard input until "stop" or its end. A line is a host line (USAGE), standing
// in for a player's client and the world, or else a server command. Ticks advance only on "tick".
package net.minecraft.server;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.actor.PokemonBattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Main {
    private static final String USAGE = "join NAME | leave NAME | at NAME X Y Z [YAW PITCH] [end] | hold NAME ITEM [COUNT] [offhand]"
            + " | use NAME | click NAME X Y Z | place NAME BLOCK X Y Z | setblock X Y Z BLOCK [end] | marker NAME X Y Z | tick [N]"
            + " | win NAME SPECIES TYPE[,TYPE] | nospecies SPECIES | loot TABLE | tab | tooltip NAME | generate FEATURE X Z [end]"
            + " | biomes | structure TYPE CHUNK_X CHUNK_Z | inventory NAME | repeat N LINE[; LINE...] | stop";
    private static final RandomSource RANDOM = RandomSource.create(12345L);
    private static MinecraftServer server;

    public static void main(String[] args) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        // Only the first argument is read, and it is taken as a folder; Minecraft's Main parses
        // options such as --nogui, --world and --port and reads eula.txt and server.properties.
        Path dir = Files.createDirectories(Path.of(args.length > 0 ? args[0] : "run"));
        FabricLoaderImpl.startMods();
        // The world name and seed are fixed, whereas Minecraft takes them from server.properties
        // or picks a random seed.
        server = new MinecraftServer(dir, "world", 12345L);
        server.startServer();
        print("Server started in " + dir + ". Host lines: " + USAGE + "; any other line is a server command.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (System.console() == null) {
                print("> " + line);
            }
            if (!line.isBlank()) {
                run(line.trim());
            }
        }
        server.stopServer();
        print("Server stopped");
        System.exit(0);
    }

    /** Runs one line, then the queued tasks; a bad line prints one error and the server goes on. */
    private static void run(String line) {
        try {
            handle(line.split("\\s+"), line);
            server.runAllTasks();
        } catch (IndexOutOfBoundsException | NumberFormatException e) {
            print("error: missing or bad argument in '" + line + "'; host lines: " + USAGE);
        } catch (IllegalArgumentException e) {
            print("error: " + e.getMessage());
        } catch (RuntimeException e) {
            print("error: " + e);
        }
    }

    private static void handle(String[] w, String line) {
        switch (w[0]) {
            case "join" -> server.connect(w[1]);
            case "leave" -> server.disconnect(player(w[1]));
            case "at" -> {
                ServerPlayer p = player(w[1]);
                p.setPos(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                if (w.length > 6) {
                    p.setYRot(Float.parseFloat(w[5]));
                    p.setXRot(Float.parseFloat(w[6]));
                }
                p.setLevel(level(w, w.length - 1));
            }
            case "hold" -> {
                boolean off = w[w.length - 1].equals("offhand");
                ItemStack stack = new ItemStack(Commands.item(w[2]), w.length > (off ? 4 : 3) ? Integer.parseInt(w[3]) : 1);
                player(w[1]).setItemInHand(off ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND, stack);
            }
            case "use" -> {
                ServerPlayer p = player(w[1]);
                print("use: " + p.gameMode.useItem(p, p.level(), p.getMainHandItem(), InteractionHand.MAIN_HAND)
                        + "; main hand: " + p.getMainHandItem());
            }
            case "click" -> {
                ServerPlayer p = player(w[1]);
                print("click: " + p.gameMode.useItemOn(p, p.level(), p.getMainHandItem(), InteractionHand.MAIN_HAND, hit(pos(w, 2))));
            }
            case "place" -> {
                ServerPlayer p = player(w[1]);
                Block block = block(w[2]);
                p.level().setBlock(pos(w, 3), block.getStateForPlacement(
                        new BlockPlaceContext(p, InteractionHand.MAIN_HAND, new ItemStack(block), hit(pos(w, 3)))), 3);
            }
            case "setblock" -> level(w, 5).setBlock(pos(w, 1), block(w[4]).defaultBlockState(), 3);
            case "marker" -> {
                ArmorStand stand = new ArmorStand(server.overworld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]),
                        Double.parseDouble(w[4]));
                stand.setCustomName(Component.literal(w[1]));
                server.overworld().addFreshEntity(stand);
            }
            case "tick" -> {
                // Ticks run back to back here, only when asked for; Minecraft's server ticks on
                // its own twenty times a second.
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
                    server.tickServer();
                }
            }
            case "win" -> {
                Pokemon wild = new Pokemon();
                wild.setSpecies(new Species(w[2], Arrays.stream(w[3].split(",")).map(ElementalType::new).toList()));
                CobblemonEvents.BATTLE_VICTORY.emit(new BattleVictoryEvent(List.of(new PlayerBattleActor(player(w[1]), List.of())),
                        List.of(new PokemonBattleActor(new BattlePokemon(wild))), false));
                print(w[1] + " beat a wild " + w[2]);
            }
            case "nospecies" -> print("species removed: " + PokemonSpecies.remove(w[1]).getName());
            case "loot" -> {
                LootTable.Builder builder = LootTable.lootTable();
                LootTableEvents.MODIFY.invoker().modifyLootTable(ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.parse(w[1])),
                        builder, LootTableSource.VANILLA, null);
                print("pools added to " + w[1] + ": " + builder.build().getPools().stream()
                        .map(p -> "rolls " + p.getRolls() + " of " + p.getEntries()).toList());
            }
            case "tab" -> BuiltInRegistries.CREATIVE_MODE_TAB.keySet().forEach(id -> {
                CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
                tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true));
                print(id + ": '" + tab.getDisplayName().getString() + "', icon " + tab.getIconItem() + ", items "
                        + tab.getDisplayItems().stream().map(s -> s.getItem().toString()).collect(Collectors.joining(" ")));
            });
            case "tooltip" -> print(player(w[1]).getMainHandItem().getTooltipLines(Item.TooltipContext.EMPTY, TooltipFlag.NORMAL)
                    .stream().map(Component::getString).collect(Collectors.joining(" | ")));
            case "generate" -> {
                @SuppressWarnings("unchecked")
                Feature<NoneFeatureConfiguration> feature = (Feature<NoneFeatureConfiguration>) Commands.lookup(BuiltInRegistries.FEATURE,
                        w[1], "feature");
                BlockPos origin = new BlockPos(Integer.parseInt(w[2]), 64, Integer.parseInt(w[3]));
                print(w[1] + (feature.place(new FeaturePlaceContext<>(Optional.empty(), level(w, 4), null, RANDOM, origin,
                        NoneFeatureConfiguration.INSTANCE)) ? " placed a block" : " placed nothing") + " near " + origin);
            }
            case "biomes" -> BiomeModifications.additions().forEach(a -> print(a.feature().location() + " at " + a.step()
                    + (a.appliesIn(LevelStem.OVERWORLD) ? " in Overworld biomes" : "") + (a.appliesIn(LevelStem.END) ? " in End biomes" : "")));
            case "structure" -> {
                Structure structure = (Structure) Commands.lookup(BuiltInRegistries.STRUCTURE_TYPE, w[1], "structure type").codec().decode();
                structure.findValidGenerationPoint(new Structure.GenerationContext(new ChunkGenerator() { }, null,
                        new StructureTemplateManager(), new ChunkPos(Integer.parseInt(w[2]), Integer.parseInt(w[3])), server.overworld()))
                        .ifPresent(stub -> print(w[1] + " starts at " + stub.position() + ", pieces: " + stub.getPiecesBuilder()));
            }
            case "inventory" -> {
                for (int slot = 0; slot < player(w[1]).getInventory().getContainerSize(); slot++) {
                    ItemStack stack = player(w[1]).getInventory().getItem(slot);
                    if (!stack.isEmpty()) {
                        print("slot " + slot + ": " + stack);
                    }
                }
            }
            case "repeat" -> {
                for (int i = Integer.parseInt(w[1]); i > 0; i--) {
                    Arrays.stream(line.split("\\s+", 3)[2].split(";")).map(String::trim).forEach(Main::run);
                }
            }
            default -> server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), line);
        }
    }

    private static ServerPlayer player(String name) {
        ServerPlayer player = server.getPlayerList().getPlayerByName(name);
        if (player == null) {
            throw new IllegalArgumentException("no player named " + name + " is online");
        }
        return player;
    }

    private static Block block(String id) { return Commands.lookup(BuiltInRegistries.BLOCK, id, "block"); }

    private static ServerLevel level(String[] w, int index) {
        return w.length > index && w[index].equals("end") ? server.end() : server.overworld();
    }

    private static BlockPos pos(String[] w, int from) {
        return new BlockPos(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }

    private static BlockHitResult hit(BlockPos pos) {
        return new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5), Direction.UP, pos, false);
    }

    private static void print(String line) {
        System.out.println(line);
    }
}
