// Stand-in for Minecraft's Entity: a type, a level, a position, a rotation and a name.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    protected UUID uuid = UUID.randomUUID();
    private Component customName;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }

    public Level level() { return level; }

    public void setLevel(Level level) { this.level = level; }

    public MinecraftServer getServer() { return level.getServer(); }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public Vec3 position() { return new Vec3(x, y, z); }

    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setYRot(float yRot) { this.yRot = yRot; }

    public void setXRot(float xRot) { this.xRot = xRot; }

    public Vec2 getRotationVector() { return new Vec2(xRot, yRot); }

    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Direction getDirection() { return Direction.fromYRot(yRot); }

    public UUID getUUID() { return uuid; }

    /**
     * Falls back to the type id such as minecraft:armor_stand, where the game uses the type's
     * translated name.
     */
    public Component getName() { return customName != null ? customName : Component.literal(type.toString()); }

    public boolean hasCustomName() { return customName != null; }

    public Component getCustomName() { return customName; }

    public void setCustomName(Component customName) { this.customName = customName; }

    /**
     * Does nothing, where the game's Entity runs its base tick.
     */
    public void tick() {
    }

    @Override
    public String toString() { return type + " '" + getName().getString() + "' at " + blockPosition(); }
}
