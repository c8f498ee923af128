// Stand-in for Minecraft's ServerLevel: a server-side level with a seed and a shared spawn.
package net.minecraft.server.level;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final String dimension;
    private final long seed;
    private final BlockPos sharedSpawnPos;

    public ServerLevel(MinecraftServer server, String dimension, long seed, BlockPos sharedSpawnPos,
                       Function<BlockPos, BlockState> terrain) {
        super(false, terrain);
        this.server = server;
        this.dimension = dimension;
        this.seed = seed;
        this.sharedSpawnPos = sharedSpawnPos;
    }

    @Override
    public MinecraftServer getServer() { return server; }

    /**
     * Gives the bare dimension name, where the game's ServerLevel prints the level name inside
     * ServerLevel[...].
     */
    @Override
    public String toString() { return dimension; }

    public long getSeed() { return seed; }

    public BlockPos getSharedSpawnPos() { return sharedSpawnPos; }
}
