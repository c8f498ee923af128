// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, and with what permission.
package net.minecraft.commands;

import com.mojang.logging.LogUtils;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;

public class CommandSourceStack {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final MinecraftServer server;
    private final ServerLevel level;
    private final Vec3 position;
    private final Vec2 rotation;
    private final Entity entity;
    private final int permissionLevel;
    private final String textName;
    private final boolean silent;

    public CommandSourceStack(MinecraftServer server, ServerLevel level, Vec3 position, Vec2 rotation, Entity entity,
                              int permissionLevel, String textName) {
        this(server, level, position, rotation, entity, permissionLevel, textName, false);
    }

    private CommandSourceStack(MinecraftServer server, ServerLevel level, Vec3 position, Vec2 rotation, Entity entity,
                               int permissionLevel, String textName, boolean silent) {
        this.server = server;
        this.level = level;
        this.position = position;
        this.rotation = rotation;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
        this.silent = silent;
    }

    public CommandSourceStack withPermission(int permission) {
        return new CommandSourceStack(server, level, position, rotation, entity, permission, textName, silent);
    }

    public CommandSourceStack withLevel(ServerLevel newLevel) {
        return new CommandSourceStack(server, newLevel, position, rotation, entity, permissionLevel, textName, silent);
    }

    public CommandSourceStack withPosition(Vec3 newPosition) {
        return new CommandSourceStack(server, level, newPosition, rotation, entity, permissionLevel, textName, silent);
    }

    public CommandSourceStack withRotation(Vec2 newRotation) {
        return new CommandSourceStack(server, level, position, newRotation, entity, permissionLevel, textName, silent);
    }

    public CommandSourceStack withSuppressedOutput() {
        return new CommandSourceStack(server, level, position, rotation, entity, permissionLevel, textName, true);
    }

    public MinecraftServer getServer() { return server; }

    public ServerLevel getLevel() { return level; }

    public Vec3 getPosition() { return position; }

    public Entity getEntity() { return entity; }

    public ServerPlayer getPlayer() { return entity instanceof ServerPlayer player ? player : null; }

    public String getTextName() { return textName; }

    public boolean hasPermission(int level) { return permissionLevel >= level; }

    /**
     * Only logs the message under the source's text name and ignores broadcastToAdmins, whereas
     * Minecraft sends it to the source and can echo it to operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        if (!silent) {
            LOGGER.info("[{}] {}", textName, message.get().getString());
        }
    }

    /**
     * Logged at info level rather than sent to the source as chat.
     */
    public void sendFailure(Component message) {
        if (!silent) {
            LOGGER.info("[{}] error: {}", textName, message.getString());
        }
    }
}
