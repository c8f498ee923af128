// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.entity.EntityTypeTest;

public class EntityType<T extends Entity> implements EntityTypeTest<Entity, T> {
    public static final EntityType<ArmorStand> ARMOR_STAND = new EntityType<>("minecraft:armor_stand");
    public static final EntityType<Player> PLAYER = new EntityType<>("minecraft:player");
    private final String id;

    /**
     * Only an id here; the game builds types with a factory and category.
     */
    public EntityType(String id) { this.id = id; }

    @Override
    @SuppressWarnings("unchecked")
    public T tryCast(Entity entity) { return entity.getType() == this ? (T) entity : null; }

    @Override
    public String toString() { return id; }
}
