package github.jorgaomc;

import github.jorgaomc.event.UrnEventHandler;
import github.jorgaomc.util.ModLootTableModifiers;
import github.jorgaomc.world.CosmicDustPlacement;
import github.jorgaomc.world.FootprintPlacement;
import github.jorgaomc.world.ModPlacedFeatures;
import github.jorgaomc.world.gen.ModOreGeneration;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LegendaryMonuments implements ModInitializer {
    public static final String MOD_ID = "legendarymonuments";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // Track if we've done initial reload
    private static boolean hasReloadedOnce = false;

    // The running server's autosave thread, interrupted when that server stops
    private static Thread autosaveThread;

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Legendary Monuments mod!");

        // Register structure type first
        LMStructures.registerStructureTypes();

        // Register server started event for FootprintTracker initialization
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            LOGGER.info("Server started event triggered, initializing FootprintTracker...");
            // SERVER_STARTED listeners run in registration order, so this one runs before the
            // reload listener. It runs in addition to the storage listener in
            // registerPlayerEvents, so initializeStorage runs twice per start.
            FootprintTracker.initializeStorage(server);
        });

        // Register player disconnect event
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // This listener and the one in registerPlayerEvents both fire on every disconnect, so
            // savePlayerData runs twice per player.
            LOGGER.info("Player {} disconnected, saving their progress data", handler.player.getName().getString());
            FootprintTracker.savePlayerData(handler.player);
        });

        // Register components, blocks, items, etc.
        ModDataComponentTypes.registerComponentTypes();
        ModBlocks.registerBlocks();
        ModItems.registerItems();
        UrnEventHandler.register();

        // Register world generation features
        LOGGER.info("Registering world generation features...");
        ModFeatures.registerFeatures();
        FootprintPlacement.registerPlacements();
        CosmicDustPlacement.registerPlacements();

        // Then register and apply ore generation
        LOGGER.info("Registering ore generation...");
        ModPlacedFeatures.registerPlacedFeatures();

        LOGGER.info("Applying ore generation to biomes...");
        ModOreGeneration.generateOres();
        // Register modified loot tables
        ModLootTableModifiers.modifyLootTables();

        // Register player events
        registerPlayerEvents();

        // Register for server started events to trigger auto-reload
        ServerLifecycleEvents.SERVER_STARTED.register(this::onServerStarted);

        LOGGER.info("Footprint tracking system initialized. Players will need to find {} of each footprint type.", FootprintTracker.PROGRESS_MAX);
        LOGGER.info("Legendary Monuments mod initialization complete!");
    }

    /**
     * Register player events for data loading and saving
     */
    private void registerPlayerEvents() {
        // Load data when server starts
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            // Catching here keeps an exception from propagating out of this listener, so listeners
            // registered after it still run.
            try {
                LOGGER.info("Initializing progress storage systems");
                FootprintTracker.initializeStorage(server);
            } catch (Exception e) {
                LOGGER.error("Failed to initialize storage systems", e);
            }
        });

        // Load player progress when they join
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            try {
                ServerPlayer player = handler.getPlayer();
                if (player != null) {
                    LOGGER.info("Player {} joined, loading progress data", player.getName().getString());
                    FootprintTracker.loadPlayerProgress(player);
                }
            } catch (Exception e) {
                LOGGER.error("Error loading player progress data on join", e);
            }
        });

        // Save player progress when they disconnect
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            try {
                ServerPlayer player = handler.getPlayer();
                if (player != null) {
                    LOGGER.info("Player {} disconnected, saving their progress data", player.getName().getString());
                    FootprintTracker.savePlayerData(player);
                }
            } catch (Exception e) {
                LOGGER.error("Error saving player progress data on disconnect", e);
            }
        });

        // Save data on server shutdown
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            try {
                LOGGER.info("Server stopping, saving all player progress data");
                // SERVER_STOPPING fires while players are still loaded, making this the last save
                // of the session.
                FootprintTracker.saveAllPlayerData();
            } catch (Exception e) {
                LOGGER.error("Error saving all player progress data on server stop", e);
            }
            if (autosaveThread != null) {
                autosaveThread.interrupt();
            }
        });

        // Periodic auto-save (every 5 minutes)
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            // Create scheduled autosave
            autosaveThread = new Thread(() -> {
                // The loop exits only on interruption, which the server's stop sends. Each server
                // start launches a new thread of this kind.
                while (true) {
                    try {
                        // 5 * 60 * 1000 = 300,000 ms between saves.
                        Thread.sleep(5 * 60 * 1000); // 5 minutes

                        // Execute on server thread to avoid concurrency issues
                        server.execute(() -> {
                            try {
                                LOGGER.info("Performing periodic auto-save of player progress data");
                                FootprintTracker.saveAllPlayerData();
                            } catch (Exception e) {
                                LOGGER.error("Error during periodic auto-save", e);
                            }
                        });
                    } catch (InterruptedException e) {
                        LOGGER.info("Autosave thread stopped");
                        break;
                    } catch (Exception e) {
                        LOGGER.error("Unexpected error in autosave thread", e);
                        // Sleep a bit before restarting the loop to avoid spam
                        try {
                            // 60 * 1000 = 60,000 ms back-off, so a repeating failure logs at most
                            // about once a minute.
                            Thread.sleep(60 * 1000); // 1 minute delay on error
                        } catch (InterruptedException ie) {
                            break;
                        }
                    }
                }
            });
            // As a daemon thread it does not keep the JVM alive after the server stops.
            autosaveThread.setDaemon(true);
            autosaveThread.setName("LegendaryMonuments-Autosave");
            autosaveThread.start();
        });
    }

    /**
     * Runs a one-time datapack reload after the server has started
     */
    private void onServerStarted(MinecraftServer server) {
        // The flag is static and set only inside the queued task after the command returns, so a
        // failed reload leaves it false and the next server start in the same JVM tries again.
        if (!hasReloadedOnce) {
            LOGGER.info("Server started, scheduling datapack reload...");

            // Run the reload on the server thread
            server.execute(() -> {
                try {
                    // Execute the reload command with owner permission
                    CommandSourceStack source = server.createCommandSourceStack().withPermission(Commands.LEVEL_OWNERS);
                    server.getCommands().performPrefixedCommand(source, "reload");

                    LOGGER.info("Datapack reload completed successfully!");
                    hasReloadedOnce = true;
                } catch (Exception e) {
                    LOGGER.error("Failed to reload datapacks", e);
                }
            });
        }
    }

    /**
     * Spawns a legendary Pokémon at the player's current position using the pokespawnat command
     */
    public static void spawnLegendaryPokemon(ServerPlayer player, String pokemonName, boolean isShiny) {
        // Get player's position - ensure integers
        int x = (int) Math.floor(player.getX());
        int y = (int) Math.floor(player.getY());
        int z = (int) Math.floor(player.getZ());

        // Build the command - ensure integers for coordinates
        String command = "pokespawnat " + x + " " + y + " " + z + " " + pokemonName + " lvl=70";

        if (isShiny) {
            command += " shiny";
        }

        LOGGER.info("Executing command to spawn {}: {}", pokemonName, command);

        // Execute the command in the player's level
        player.getServer().getCommands().performPrefixedCommand(
                player.getServer().createCommandSourceStack().withLevel((ServerLevel) player.level()),
                command
        );
    }
}
