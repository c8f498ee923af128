// Stand-in for Minecraft's ServerPlayer: a connected player; the mod's mixins inject into tick().
package net.minecraft.server.level;

import com.mojang.logging.LogUtils;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

import org.slf4j.Logger;

public class ServerPlayer extends Player {
    private static final Logger LOGGER = LogUtils.getLogger();
    public ServerGamePacketListenerImpl connection;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.connection = new ServerGamePacketListenerImpl(server, this);
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    @Override
    public MinecraftServer getServer() { return serverLevel().getServer(); }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(getServer(), serverLevel(), position(), getRotationVector(), this, 0,
                getName().getString());
    }

    @Override
    public void displayClientMessage(Component message, boolean overlay) {
        // Logs the message instead of sending it to the client as the game does.
        LOGGER.info("[{}] {}: {}", overlay ? "action bar" : "chat", getName().getString(), message.getString());
    }

    /**
     * Does nothing here; the game's ServerPlayer ticks its game mode, containers and more.
     */
    @Override
    public void tick() {
    }
}
