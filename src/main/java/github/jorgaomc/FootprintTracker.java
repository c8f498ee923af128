/*
 * Counts, per world and per player, how many of each footprint or dust type a player has
 * collected, keeps these counts in one static nested map, and stores the whole map as
 * pretty-printed JSON in a single file. initializeStorage picks a writable directory, creates the
 * data folder and file, and merges saved data into the map; loadPlayerProgress and savePlayerData
 * run it lazily while the file handle is still null. recordFootprintFound raises a count, saves,
 * and shows progress to the player; once the count reaches PROGRESS_MAX it resets the count and
 * returns true, and the caller then uses executeCompletionCommand to run server commands that
 * spawn the matching Pokémon and, for footprints, give a berry. Every lookup is keyed by
 * getWorldId, so stored progress is only found again while the level name, seed and spawn point
 * give the same id.
 */
package github.jorgaomc;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class FootprintTracker {
    /**
     * Target count for every type; recordFootprintFound treats reaching it as completion, and the
     * progress messages use it as the denominator, e.g. "12/50".
     */
    public static final int PROGRESS_MAX = 50;

    // Structure: worldId -> playerUUID -> footprintType -> progress
    private static final Map<String, Map<UUID, Map<FootprintType, Integer>>> worldPlayerProgress = new HashMap<>();
    /**
     * One instance both writes the file in saveAllPlayerData and reads it in initializeStorage, so
     * the two sides use the same format.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Captures the full generic type so Gson rebuilds the outer keys as strings, the player keys
     * as UUID and the inner keys as FootprintType rather than leaving every key as a plain string.
     */
    private static final Type PROGRESS_TYPE = new TypeToken<Map<String, Map<UUID, Map<FootprintType, Integer>>>>() {}.getType();

    /**
     * Null until initializeStorage finishes its checks, and set back to null when they fail; saves
     * refuse to write while it is null, and ensureStorageInitialized treats null as "not yet
     * initialized".
     */
    private static File progressDataFile;

    // World ID built from the level name plus a hash of seed and spawn position
    private static String getWorldId(ServerLevel world) {
        // A null world maps to the fixed key "unknown", so every such call shares one progress
        // bucket.
        if (world == null) {
            LegendaryMonuments.LOGGER.error("World is null in getWorldId()");
            return "unknown";
        }

        try {
            MinecraftServer server = world.getServer();
            String levelName = server.getWorldData().getLevelName();

            // The fallback key includes the current time, so each call here yields a different key
            // and progress stored under one of them is not found by later lookups.
            if (levelName == null || levelName.isEmpty()) {
                LegendaryMonuments.LOGGER.error("Level name is null/empty, using fallback");
                return "unknown_world_" + System.currentTimeMillis();
            }

            // Define seed for unique world identification
            long worldSeed = world.getSeed();

            // Get spawn coordinates as additional unique identifier
            int spawnX = world.getSharedSpawnPos().getX();
            int spawnZ = world.getSharedSpawnPos().getZ();

            // Create a unique identifier combining seed and spawn coordinates
            String worldSpecificData = worldSeed + "_" + spawnX + "_" + spawnZ;
            // The seed and the spawn X and Z are joined into one string, e.g. seed 12345 with
            // spawn 0,0 gives "12345_0_0", and only that string's int hash enters the id, so two
            // worlds with the same level name and equal hashes share progress.
            int worldDataHash = worldSpecificData.hashCode();

            // Create unique world ID
            String uniqueWorldId = levelName + "_" + Math.abs(worldDataHash);

            // Worked example: level "world" with a hash of -42 gives the id "world_42", because
            // the sign is dropped; Math.abs leaves Integer.MIN_VALUE negative, so that one hash
            // keeps its minus sign. This runs and logs on every progress lookup.
            LegendaryMonuments.LOGGER.info("Resolved unique world ID: '{}' (level: '{}', seed: {}, spawn: {},{}, hash: {})",
                    uniqueWorldId, levelName, worldSeed, spawnX, spawnZ, worldDataHash);

            return uniqueWorldId;

        } catch (Exception e) {
            LegendaryMonuments.LOGGER.error("Exception while generating world ID, using fallback", e);
            // Any failure reading level, seed or spawn data also falls back to a time-based key
            // that later calls will not reproduce.
            return "error_world_" + System.currentTimeMillis();
        }
    }

    // Helper method to find a writable directory for the data, trying several locations in turn
    private static File getServerDataDirectory(MinecraftServer server) {
        // Tries four places in order (the server directory, the working directory, a subfolder of
        // the user home, a subfolder of the temp directory) and returns the first that exists and
        // is writable, or null when none qualifies. Each attempt has its own try, so an exception
        // in one simply moves on to the next.
        File serverDir = null;
        try {
            // Try multiple approaches to find the server directory
            // Method 1: Try to get the server run directory (should be the root server folder)
            serverDir = server.getServerDirectory().toFile();
            LegendaryMonuments.LOGGER.info("Attempting to use server run directory: {}", serverDir.getAbsolutePath());

            // The server and working directories are only checked and never created, unlike the
            // two later fallbacks.
            if (serverDir != null && serverDir.exists() && serverDir.canWrite()) {
                LegendaryMonuments.LOGGER.info("Server run directory is valid and writable");
                return serverDir;
            }
        } catch (Exception e) {
            LegendaryMonuments.LOGGER.warn("Failed to get server run directory", e);
        }

        try {
            // Method 2: Try using the current working directory as fallback
            serverDir = new File(System.getProperty("user.dir"));
            LegendaryMonuments.LOGGER.info("Fallback 1 - Trying current working directory: {}", serverDir.getAbsolutePath());

            if (serverDir.exists() && serverDir.canWrite()) {
                LegendaryMonuments.LOGGER.info("Current working directory is valid and writable");
                return serverDir;
            }
        } catch (Exception e) {
            LegendaryMonuments.LOGGER.warn("Failed to use current working directory", e);
        }

        try {
            // Method 3: Try user home directory
            serverDir = new File(System.getProperty("user.home"), "minecraft-footprint-data");
            LegendaryMonuments.LOGGER.info("Fallback 2 - Trying user home subdirectory: {}", serverDir.getAbsolutePath());

            if (!serverDir.exists()) {
                // The result of mkdirs is ignored; the exists and canWrite test below decides
                // whether this location is used.
                serverDir.mkdirs();
            }

            if (serverDir.exists() && serverDir.canWrite()) {
                LegendaryMonuments.LOGGER.info("User home subdirectory is valid and writable");
                return serverDir;
            }
        } catch (Exception e) {
            LegendaryMonuments.LOGGER.warn("Failed to use user home directory", e);
        }

        try {
            // Method 4: Try system temp directory as absolute last resort
            serverDir = new File(System.getProperty("java.io.tmpdir"), "minecraft-footprint-data");
            LegendaryMonuments.LOGGER.info("Fallback 3 - Trying temp directory: {}", serverDir.getAbsolutePath());

            // Same create-then-check pattern as the home fallback.
            if (!serverDir.exists()) {
                serverDir.mkdirs();
            }

            if (serverDir.exists() && serverDir.canWrite()) {
                // Accepted with a warning, since files under the system temp directory may be
                // removed by the operating system.
                LegendaryMonuments.LOGGER.warn("Using temp directory for footprint data - data will be lost on reboot!");
                return serverDir;
            }
        } catch (Exception e) {
            LegendaryMonuments.LOGGER.error("Failed to use temp directory", e);
        }

        LegendaryMonuments.LOGGER.error("CRITICAL: Could not find any writable directory for footprint data!");
        // A null result makes initializeStorage return early, so progressDataFile keeps its
        // previous value, which is null on the first run.
        return null;
    }

    // Helper method to ensure storage is initialized
    private static void ensureStorageInitialized(MinecraftServer server) {
        // Acts only while progressDataFile is null; because a failed initializeStorage leaves it
        // null, every later call retries the whole initialization, including reading the file
        // again and merging it with putAll, which replaces whole per-world maps held in memory
        // with the ones from the file.
        if (progressDataFile == null) {
            LegendaryMonuments.LOGGER.warn("progressDataFile is null, attempting lazy initialization...");
            LegendaryMonuments.LOGGER.info("Server instance available: {}", server != null);
            if (server != null) {
                initializeStorage(server);
            } else {
                LegendaryMonuments.LOGGER.error("Cannot initialize storage: server is null");
            }
        }
    }

    // Sets up the progress file and loads any existing data from it
    public static void initializeStorage(MinecraftServer server) {
        // Steps run in order: find a base directory, ensure its legendary-monuments-data subfolder
        // exists and is writable, point progressDataFile at footprint_progress.json, then either
        // load that file into memory or create it empty, and finally confirm the file is usable.
        // Any failure before progressDataFile is assigned returns with it unchanged.
        try {
            LegendaryMonuments.LOGGER.info("=== STARTING FOOTPRINT TRACKER INITIALIZATION ===");

            // Get the main server directory using our helper method
            File serverDir = getServerDataDirectory(server);
            if (serverDir == null) {
                LegendaryMonuments.LOGGER.error("CRITICAL: Could not find any writable directory for footprint tracking");
                return;
            }

            LegendaryMonuments.LOGGER.info("Using server directory: {}", serverDir.getAbsolutePath());
            LegendaryMonuments.LOGGER.info("Server directory exists: {}", serverDir.exists());
            LegendaryMonuments.LOGGER.info("Server directory is writable: {}", serverDir.canWrite());

            // Create our data directory within the server directory
            File dataDir = new File(serverDir, "legendary-monuments-data");
            // The data folder is always a subfolder of whichever base directory
            // getServerDataDirectory chose, so moving between fallbacks also moves where progress
            // is read and written.
            LegendaryMonuments.LOGGER.info("Data directory path: {}", dataDir.getAbsolutePath());
            LegendaryMonuments.LOGGER.info("Data directory exists before creation: {}", dataDir.exists());

            if (!dataDir.exists()) {
                // mkdirs also creates missing parents; when it fails, the parent details are
                // logged to help find why.
                boolean created = dataDir.mkdirs();
                LegendaryMonuments.LOGGER.info("Attempted to create data directory, success: {}", created);
                if (!created) {
                    LegendaryMonuments.LOGGER.error("CRITICAL: Failed to create data directory for footprint tracking");
                    LegendaryMonuments.LOGGER.error("Data directory path: {}", dataDir.getAbsolutePath());
                    if (dataDir.getParentFile() != null) {
                        LegendaryMonuments.LOGGER.error("Parent directory exists: {}", dataDir.getParentFile().exists());
                        LegendaryMonuments.LOGGER.error("Parent directory writable: {}", dataDir.getParentFile().canWrite());
                        LegendaryMonuments.LOGGER.error("Parent directory path: {}", dataDir.getParentFile().getAbsolutePath());
                    }
                    return;
                }
            }

            // Verify directory is writable after creation
            if (!dataDir.canWrite()) {
                LegendaryMonuments.LOGGER.error("CRITICAL: Data directory exists but is not writable: {}", dataDir.getAbsolutePath());
                return;
            }

            // One file holds progress for every world, keyed inside the JSON by world id.
            progressDataFile = new File(dataDir, "footprint_progress.json");
            LegendaryMonuments.LOGGER.info("Progress file path: {}", progressDataFile.getAbsolutePath());
            LegendaryMonuments.LOGGER.info("Progress file exists: {}", progressDataFile.exists());

            if (progressDataFile.exists()) {
                LegendaryMonuments.LOGGER.info("Found existing progress file, attempting to load...");
                // Reading uses FileReader with the platform default charset; the
                // try-with-resources closes the reader on every path.
                try (Reader reader = new FileReader(progressDataFile)) {
                    Map<String, Map<UUID, Map<FootprintType, Integer>>> loadedData =
                            GSON.fromJson(reader, PROGRESS_TYPE);

                    // Gson returns null when the reader is at end of input, so a file created
                    // empty on an earlier start takes the else branch and leaves memory untouched.
                    if (loadedData != null) {
                        // Merges at the world level: a world id present both in memory and in the
                        // file ends up with the file's player map.
                        worldPlayerProgress.putAll(loadedData);

                        // Count total players safely
                        int totalPlayers = 0;
                        // World entries are null-checked because the JSON can hold a null value
                        // for a world key.
                        for (Map<UUID, Map<FootprintType, Integer>> worldMap : worldPlayerProgress.values()) {
                            if (worldMap != null) {
                                totalPlayers += worldMap.size();
                            }
                        }

                        LegendaryMonuments.LOGGER.info("Successfully loaded footprint progress data for {} worlds and {} total players",
                                loadedData.size(), totalPlayers);
                        LegendaryMonuments.LOGGER.info("Loaded worlds: {}", loadedData.keySet());
                    } else {
                        LegendaryMonuments.LOGGER.warn("Progress file exists but contains no data (null)");
                    }
                } catch (IOException e) {
                    // On a read error the in-memory map is kept as is and initialization still
                    // continues to the final check.
                    LegendaryMonuments.LOGGER.error("IOException while loading footprint progress data", e);
                    // Don't clear existing data on IOException
                } catch (Exception e) {
                    // Any other failure, such as malformed JSON, empties the whole in-memory map,
                    // not only what came from the file; the file itself is left alone until the
                    // next save overwrites it.
                    LegendaryMonuments.LOGGER.error("Exception processing progress data file, starting with empty data", e);
                    // Clear data only if we failed to parse (file is corrupted)
                    worldPlayerProgress.clear();
                }
            } else {
                LegendaryMonuments.LOGGER.info("No existing progress file found, creating new one...");
                try {
                    // createNewFile returns false when the file already exists, for example if it
                    // appeared after the exists check above.
                    boolean created = progressDataFile.createNewFile();
                    LegendaryMonuments.LOGGER.info("Created new footprint progress data file: {}", created);
                    if (!created) {
                        LegendaryMonuments.LOGGER.error("Failed to create new progress file!");
                        // Returning here skips the final verification, so progressDataFile keeps
                        // the path assigned above.
                        return;
                    }
                } catch (IOException e) {
                    LegendaryMonuments.LOGGER.error("IOException creating footprint progress data file", e);
                    return;
                }
            }

            // Final verification - keep progressDataFile only if it is usable
            if (progressDataFile != null && progressDataFile.exists() && progressDataFile.getParentFile().canWrite()) {
                LegendaryMonuments.LOGGER.info("=== FOOTPRINT TRACKER INITIALIZATION SUCCESSFUL ===");
                LegendaryMonuments.LOGGER.info("Final file path: {}", progressDataFile.getAbsolutePath());
            } else {
                LegendaryMonuments.LOGGER.error("=== FOOTPRINT TRACKER INITIALIZATION FAILED ===");
                LegendaryMonuments.LOGGER.error("progressDataFile is null: {}", progressDataFile == null);
                if (progressDataFile != null) {
                    LegendaryMonuments.LOGGER.error("progressDataFile exists: {}", progressDataFile.exists());
                    LegendaryMonuments.LOGGER.error("progressDataFile parent writable: {}",
                            progressDataFile.getParentFile() != null && progressDataFile.getParentFile().canWrite());
                }
                // Reached when the file is missing or its folder is no longer writable; nulling it
                // makes saves refuse and lets ensureStorageInitialized retry later.
                progressDataFile = null; // Only null it if initialization actually failed
            }

        } catch (Exception e) {
            LegendaryMonuments.LOGGER.error("=== CRITICAL ERROR DURING FOOTPRINT TRACKER INITIALIZATION ===", e);
            // Any unexpected exception also leaves storage uninitialized so the lazy retry can
            // run.
            progressDataFile = null;
        }
    }

    // Loads player progress data, called when a player joins the server
    public static void loadPlayerProgress(ServerPlayer player) {
        try {
            // Reads nothing from disk itself: saved data arrives through initializeStorage's bulk
            // load, and this method only makes sure a map exists for the player in the current
            // world.
            if (player == null) {
                LegendaryMonuments.LOGGER.error("Cannot load player progress: player is null");
                return;
            }

            // Ensure storage is initialized before loading player data
            ensureStorageInitialized(player.getServer());

            UUID playerUUID = player.getUUID();
            // The cast assumes a ServerPlayer's level is a ServerLevel; a failure lands in the
            // catch below and is only logged.
            String worldId = getWorldId((ServerLevel) player.level());

            LegendaryMonuments.LOGGER.info("Loading progress for player {} in world '{}'",
                    player.getName().getString(), worldId);

            // Initialize world progress if needed
            worldPlayerProgress.putIfAbsent(worldId, new HashMap<>());
            // putIfAbsent above means this lookup never returns null for a resolved world id.
            Map<UUID, Map<FootprintType, Integer>> worldProgress = worldPlayerProgress.get(worldId);

            // If we have data for this player in memory, don't reload from file
            if (worldProgress.containsKey(playerUUID)) {
                // An entry already present, whether loaded from the file or created earlier this
                // session, is left untouched.
                LegendaryMonuments.LOGGER.info("Player {} already has footprint progress in memory for world {}",
                        player.getName().getString(), worldId);
                return;
            }

            // Initialize empty progress map for this player in this world
            worldProgress.putIfAbsent(playerUUID, new HashMap<>());
            // The empty map created here has no type keys, so counts read from it default to 0 in
            // recordFootprintFound.
            LegendaryMonuments.LOGGER.info("Initialized empty footprint progress for player {} in world {}",
                    player.getName().getString(), worldId);

        } catch (Exception e) {
            LegendaryMonuments.LOGGER.error("Unexpected error loading player progress", e);
        }
    }

    // Save all player data to the file
    public static void saveAllPlayerData() {
        // Without an initialized file nothing is written, and in-memory progress stays unsaved
        // until a later save succeeds.
        if (progressDataFile == null) {
            LegendaryMonuments.LOGGER.error("Cannot save player footprint data: progressDataFile is null");
            return;
        }

        // FileWriter truncates the file first, so each save rewrites the complete map for all
        // worlds and players, not just the caller's entry.
        try (Writer writer = new FileWriter(progressDataFile)) {
            GSON.toJson(worldPlayerProgress, writer);

            // Counts player entries across all worlds for the log line; each world's map size is
            // the number of players in it.
            int totalPlayers = worldPlayerProgress.values().stream()
                    .mapToInt(Map::size).sum();

            LegendaryMonuments.LOGGER.info("Saved footprint progress data for {} worlds and {} total players",
                    worldPlayerProgress.size(), totalPlayers);

            // Debug log
            LegendaryMonuments.LOGGER.info("Saved worlds: {}", worldPlayerProgress.keySet());
        } catch (IOException e) {
            LegendaryMonuments.LOGGER.error("Failed to save player footprint data", e);
        }
    }

    // Saves only if there's actually data for this player
    public static void savePlayerData(ServerPlayer player) {
        // Runs lazy initialization first, then re-checks progressDataFile, because initialization
        // can still fail and leave it null.
        if (player == null) {
            LegendaryMonuments.LOGGER.warn("Cannot save player footprint data: player is null");
            return;
        }

        // Ensure storage is initialized before attempting to save
        ensureStorageInitialized(player.getServer());

        // Check again after initialization attempt
        if (progressDataFile == null) {
            LegendaryMonuments.LOGGER.error("Cannot save player footprint data: file not initialized (even after lazy init attempt)");
            return;
        }

        // Uses the player's current level, so a player without an entry in this world's map causes
        // no save even when entries exist in other worlds.
        String worldId = getWorldId((ServerLevel) player.level());
        UUID playerUUID = player.getUUID();
        Map<UUID, Map<FootprintType, Integer>> worldProgress = worldPlayerProgress.get(worldId);

        // Only save if we have data to save
        if (worldProgress != null && worldProgress.containsKey(playerUUID)) {
            // Writes every player's data, not only this player's.
            saveAllPlayerData();
            LegendaryMonuments.LOGGER.info("Saved footprint progress for player {} in world {}",
                    player.getName().getString(), worldId);
        } else {
            LegendaryMonuments.LOGGER.info("No data to save for player {} in world {}",
                    player.getName().getString(), worldId);
        }
    }

    // Gets player progress for a specific world, initializes if needed
    public static Map<FootprintType, Integer> getPlayerProgress(UUID playerUUID, Level world) {
        try {
            // Levels that are not ServerLevel get a fresh detached map, so changes made to it are
            // never stored; a null world throws in the log call and the catch also returns a
            // detached map.
            if (!(world instanceof ServerLevel)) {
                LegendaryMonuments.LOGGER.warn("getPlayerProgress called with non-ServerWorld: {}", world.getClass().getSimpleName());
                return new HashMap<>();
            }

            String worldId = getWorldId((ServerLevel) world);
            // UUID strings are always 36 characters, so taking the first 8 cannot go out of range.
            LegendaryMonuments.LOGGER.info("Getting progress for player {} in world ID: '{}'",
                    playerUUID.toString().substring(0, 8), worldId);

            // Initialize world progress if needed
            worldPlayerProgress.putIfAbsent(worldId, new HashMap<>());
            Map<UUID, Map<FootprintType, Integer>> worldProgress = worldPlayerProgress.get(worldId);

            // Initialize player progress if needed
            worldProgress.putIfAbsent(playerUUID, new HashMap<>());
            // Returns the live stored map, so a caller's changes to it become part of the tracked
            // state and are written on the next save.
            Map<FootprintType, Integer> playerData = worldProgress.get(playerUUID);

            LegendaryMonuments.LOGGER.info("Player {} progress in world '{}': {}",
                    playerUUID.toString().substring(0, 8), worldId, playerData);

            return playerData;
        } catch (Exception e) {
            LegendaryMonuments.LOGGER.error("Error retrieving player progress", e);
            return new HashMap<>();
        }
    }

    /**
     * Enum representing different types of footprints and cosmic dust particles collectible by players.
     */
    public enum FootprintType {
        /** Terrakion footprints. */
        TERRAKION("Terrakion"),

        /** Cobalion footprints. */
        COBALION("Cobalion"),

        /** Virizion footprints. */
        VIRIZION("Virizion"),

        /** Cosmic dust particles, leading to the spawning of Cosmog. */
        COSMIC_DUST("Cosmic Dust");

        /**
         * Used only for chat text and logs; Gson stores the enum constants by their names, so
         * renaming a constant, not its display name, changes which keys saved progress uses.
         */
        private final String displayName;

        /**
         * Constructs a new FootprintType with the specified display name.
         *
         * @param displayName The human-readable name of this footprint type
         */
        FootprintType(String displayName) {
            this.displayName = displayName;
        }

        /**
         * Gets the display name of this footprint type.
         *
         * @return The human-readable name of this footprint type
         */
        public String getDisplayName() {
            return displayName;
        }
    }

    /**
     * Returns true only when the count reaches PROGRESS_MAX, after resetting it to 0; a null
     * player, a client-side level, a count below the maximum or any exception give false. Example:
     * a count of 49 becomes 50, is saved as 50, the player sees "50/50", then memory is reset to 0
     * and true is returned.
     */
    public static boolean recordFootprintFound(Player player, FootprintType type) {
        try {
            if (player == null) {
                LegendaryMonuments.LOGGER.error("Cannot record footprint: player is null");
                return false;
            }

            // Make sure we're on the server
            if (player.level().isClientSide) {
                LegendaryMonuments.LOGGER.info("Ignoring client-side footprint recording attempt");
                return false;
            }

            String worldId = getWorldId((ServerLevel) player.level());
            UUID playerUUID = player.getUUID();

            LegendaryMonuments.LOGGER.info("=== RECORDING FOOTPRINT ===");
            LegendaryMonuments.LOGGER.info("Player: {}", player.getName().getString());
            LegendaryMonuments.LOGGER.info("World ID: '{}'", worldId);
            // A null type throws here, and the outer catch turns that into a false result with
            // nothing recorded.
            LegendaryMonuments.LOGGER.info("Footprint Type: {}", type.getDisplayName());
            LegendaryMonuments.LOGGER.info("Player UUID (first 8): {}", playerUUID.toString().substring(0, 8));

            // Print map state before update
            LegendaryMonuments.LOGGER.info("Current worlds in memory: {}", worldPlayerProgress.keySet());

            // Initialize if needed
            worldPlayerProgress.putIfAbsent(worldId, new HashMap<>());
            // The two putIfAbsent calls guarantee both the world map and the player map exist
            // before the count is read.
            Map<UUID, Map<FootprintType, Integer>> worldProgress = worldPlayerProgress.get(worldId);
            worldProgress.putIfAbsent(playerUUID, new HashMap<>());

            Map<FootprintType, Integer> progress = worldProgress.get(playerUUID);

            // Get current progress and increment
            int currentProgress = progress.getOrDefault(type, 0);
            // A type never seen before for this player reads as 0 through getOrDefault.
            LegendaryMonuments.LOGGER.info("Player {} current progress for {} in world {}: {}",
                    player.getName().getString(), type.getDisplayName(), worldId, currentProgress);

            // Update progress
            int newProgress = currentProgress + 1;
            // Writes back into the live stored map, so the new count is shared with every other
            // caller holding this map.
            progress.put(type, newProgress);

            LegendaryMonuments.LOGGER.info("Player {} updated progress for {} in world {}: {} -> {}",
                    player.getName().getString(), type.getDisplayName(), worldId, currentProgress, newProgress);

            // verification
            LegendaryMonuments.LOGGER.info("Player {} all progress in world '{}': {}",
                    player.getName().getString(), worldId, progress);

            // Save data immediately when it changes (only if player is ServerPlayer)
            if (player instanceof ServerPlayer) {
                try {
                    // Its own try keeps a failed save from stopping the progress message and the
                    // completion check below; plain Player instances are updated in memory only.
                    savePlayerData((ServerPlayer) player);
                } catch (Exception e) {
                    LegendaryMonuments.LOGGER.error("Failed to save player data after footprint update", e);
                }
            }

            // Send progress update
            if (type == FootprintType.COSMIC_DUST) {
                LegendaryMonuments.LOGGER.info("Player {} has found {}/{} {} particles in world {}",
                        player.getName().getString(), newProgress, PROGRESS_MAX, type.getDisplayName(), worldId);
                // The true argument shows the text on the action bar instead of in chat, so each
                // update replaces the previous one on screen.
                player.displayClientMessage(
                        Component.literal(newProgress + "/" + PROGRESS_MAX + " " + type.getDisplayName() + " particles collected")
                                .withStyle(ChatFormatting.LIGHT_PURPLE),
                        true
                );
            } else {
                LegendaryMonuments.LOGGER.info("Player {} has found {}/{} {} footprints in world {}",
                        player.getName().getString(), newProgress, PROGRESS_MAX, type.getDisplayName(), worldId);
                // Footprint types use the same counter logic as dust and differ only in wording
                // and colour.
                player.displayClientMessage(
                        Component.literal(newProgress + "/" + PROGRESS_MAX + " " + type.getDisplayName() + " footprints found")
                                .withStyle(ChatFormatting.GOLD),
                        true
                );
            }

            // Check for completion
            if (newProgress >= PROGRESS_MAX) {
                // The check uses >=, so a count already at or above the maximum, for example from
                // an edited save file, also completes on the next find.
                LegendaryMonuments.LOGGER.info("Player {} has completed {} collection in world {}!",
                        player.getName().getString(), type.getDisplayName(), worldId);

                // Reset progress to 0 here; the caller handles the completion command
                progress.put(type, 0);

                // The reset to 0 is only in memory here; the file keeps the completed count until
                // a later save writes it.
                return true;
            }

            LegendaryMonuments.LOGGER.info("=== END FOOTPRINT RECORDING ===");
            // The end marker is logged only on this path; the completion path returns before it.
            return false;

        } catch (Exception e) {
            LegendaryMonuments.LOGGER.error("Unexpected error recording footprint", e);
            return false;
        }
    }

    /**
     * Does not check for null and casts the player's level to ServerLevel; dust spawns the Pokémon
     * and ends with its own message, while the three footprint types also get a berry through a
     * give command.
     */
    public static void executeCompletionCommand(ServerPlayer player, FootprintType type) {
        String worldId = getWorldId((ServerLevel) player.level());
        LegendaryMonuments.LOGGER.info("Executing completion command for {} in world {}",
                type.getDisplayName(), worldId);

        // Determine if the Pokémon should be shiny (2% chance)
        boolean isShiny = Math.random() < 0.02;

        // The shiny roll is made once per call, so the spawn command and the message always agree.
        if (type == FootprintType.COSMIC_DUST) {
            // Math.floor before the cast rounds negative positions down to the block the player
            // stands in: x = -3.4 gives -4, where a bare int cast would give -3.
            int x = (int) Math.floor(player.getX());
            int y = (int) Math.floor(player.getY());
            int z = (int) Math.floor(player.getZ());

            String pokemonName = "cosmog";
            // The command is plain text without a leading slash; coordinates and the level are put
            // in explicitly, so the spawn spot does not depend on the command source's position.
            String command = "pokespawnat " + x + " " + y + " " + z + " " + pokemonName + " lvl=70";  // create the final command

            // The optional shiny word is appended after the level argument.
            if (isShiny) {
                command += " shiny";  // apply "shiny" aspect for Cosmog
            }

            // This source carries the player's level, position and rotation. The footprint branch
            // below uses the server's default command source in the player's level instead.
            CommandSourceStack commandSource = player.getServer().createCommandSourceStack()
                    .withLevel((ServerLevel) player.level())
                    .withPosition(player.position())
                    .withRotation(player.getRotationVector());

            LegendaryMonuments.LOGGER.info("Executing command: {}", command);
            // The command is run through the server's dispatcher with the player-positioned source
            // built above.
            player.getServer().getCommands().performPrefixedCommand(commandSource, command);

            Component message = Component.literal("You have collected all " + type.getDisplayName() + " particles! ")
                    .withStyle(ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD);

            if (isShiny) {
                // copy() yields a mutable component so append can be called on a value held as a
                // plain Component.
                message = message.copy()
                        .append(Component.literal( "A SHINY " + pokemonName + " has emerged from the void!")
                            .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
            } else {
                message = message.copy()
                        .append(Component.literal( "A " + pokemonName + " has emerged from the void!")
                            .withStyle(ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD));
            }

            // The false argument sends this to chat rather than the action bar, so it stays
            // visible.
            player.displayClientMessage(message, false);  // show the message to the player
            // Returning here keeps dust completions away from the footprint logic, including the
            // berry.
            return;
        }

        // For footprints, give a berry and spawn the legendary
        String pokemonName = "";
        String berryItem = "";

        // Each footprint type maps to a spawn name and a berry item id; COSMIC_DUST has already
        // returned, so with the current constants the default case, which leaves both strings
        // empty, is not reached.
        switch (type) {
            case TERRAKION:
                pokemonName = "Terrakion";
                berryItem = "legendarymonuments:terraberry";
                break;
            case COBALION:
                pokemonName = "Cobalion";
                berryItem = "legendarymonuments:cobalberry";
                break;
            case VIRIZION:
                pokemonName = "Virizion";
                berryItem = "legendarymonuments:viriberry";
                break;
            default:
                pokemonName = "";
        }

        // Spawn the Legendary Pokemon at the player's position
        int x = (int) Math.floor(player.getX());
        int y = (int) Math.floor(player.getY());
        int z = (int) Math.floor(player.getZ());
        // Built the same way as the dust command, but with the capitalized name from the switch.
        String spawnCommand = "pokespawnat " + x + " " + y + " " + z + " " + pokemonName + " lvl=70";

        if (isShiny) {
            spawnCommand += " shiny";
        }

        LegendaryMonuments.LOGGER.info("Executing command: {}", spawnCommand);
        // This source only sets the level; the coordinates in the command text fix where the spawn
        // happens.
        player.getServer().getCommands().performPrefixedCommand(
                player.getServer().createCommandSourceStack().withLevel((ServerLevel) player.level()), spawnCommand);

        // Give the berry to the player
        String giveCommand = "give " + player.getName().getString() + " " + berryItem + " 1";
        // The player's name is used as the give target, and the default server source runs the
        // command.
        LegendaryMonuments.LOGGER.info("Giving berry to player: {}", giveCommand);
        player.getServer().getCommands().performPrefixedCommand(
                player.getServer().createCommandSourceStack(), giveCommand);

        // Notify the player
        Component message = Component.literal("You have collected all " + type.getDisplayName() + " footprints! ")
                .withStyle(ChatFormatting.GREEN, ChatFormatting.BOLD);

        if (isShiny) {
            message = message.copy()
                    .append(Component.literal( "A SHINY " + pokemonName + " has appeared!")
                            .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
        } else {
            message = message.copy()
                    .append(Component.literal( "A " + pokemonName + " has appeared!")
                            .withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD));
        }

        // The berry line is added after either shiny or normal wording, so every footprint
        // completion mentions the berry.
        message = message.copy()
                .append(Component.literal( "\nYou received a special berry from " + pokemonName + "!")
                .withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD));

        // Sent to chat, like the dust completion message.
        player.displayClientMessage(message, false);
    }


}
