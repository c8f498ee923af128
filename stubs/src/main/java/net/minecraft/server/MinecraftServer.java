// Stand-in for Minecraft's MinecraftServer: a server directory, a flat Overworld and an End, the
// commands, the players, a task queue, and the lifecycle that fires Fabric API's events.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.WorldData;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class MinecraftServer {
    private final Path serverDirectory;
    private final WorldData worldData;
    private final ServerLevel overworld;
    private final ServerLevel end;
    private final Commands commands = new Commands();
    private final PlayerList playerList = new PlayerList();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public MinecraftServer(Path serverDirectory, String levelName, long seed) {
        this.serverDirectory = serverDirectory;
        this.worldData = () -> levelName;
        this.overworld = new ServerLevel(this, "overworld", seed, new BlockPos(0, 64, 0),
                pos -> (pos.getY() <= 63 ? Blocks.STONE : Blocks.AIR).defaultBlockState());
        // As in the game, every dimension shares the Overworld's spawn.
        this.end = new ServerLevel(this, "the_end", seed, overworld.getSharedSpawnPos(),
                pos -> (pos.getY() <= 63 ? Blocks.END_STONE : Blocks.AIR).defaultBlockState());
    }

    public Path getServerDirectory() { return serverDirectory; }

    public WorldData getWorldData() { return worldData; }

    public ServerLevel overworld() { return overworld; }

    public ServerLevel end() { return end; }

    public Commands getCommands() { return commands; }

    public PlayerList getPlayerList() { return playerList; }

    public CommandSourceStack createCommandSourceStack() {
        BlockPos spawn = overworld.getSharedSpawnPos();
        return new CommandSourceStack(this, overworld, new Vec3(spawn.getX(), spawn.getY(), spawn.getZ()), new Vec2(0, 0),
                null, 4, "Server");
    }

    /** Queues a task for the server thread; queued tasks run between ticks. */
    public void execute(Runnable task) { tasks.add(task); }

    /**
     * Tasks run only here, when startServer, tickServer or connect call it; execute always queues,
     * though the game runs a task at once when called on its own thread.
     */
    public void runAllTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }

    /**
     * Fires only SERVER_STARTED; the game also fires SERVER_STARTING before its levels load.
     */
    public void startServer() {
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
        runAllTasks();
    }

    /**
     * Ticks only the players, not the levels and their other entities as the game does.
     */
    public void tickServer() {
        new ArrayList<>(playerList.getPlayers()).forEach(ServerPlayer::tick);
        runAllTasks();
    }

    public ServerPlayer connect(String name) { return connect(new ServerPlayer(this, overworld, name)); }

    public ServerPlayer connect(ServerPlayer player) {
        BlockPos spawn = overworld.getSharedSpawnPos();
        player.setPos(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5);
        playerList.getPlayers().add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.connection, new PacketSender() { }, this);
        runAllTasks();
        return player;
    }

    public void disconnect(ServerPlayer player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.connection, this);
        playerList.getPlayers().remove(player);
    }

    /**
     * Fires SERVER_STOPPING but never SERVER_STOPPED, and saves nothing.
     */
    public void stopServer() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        new ArrayList<>(playerList.getPlayers()).forEach(this::disconnect);
    }
}
