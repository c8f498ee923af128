// Stand-in for Minecraft's ArmorStand: the named markers the mod's structures carry.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
    public ArmorStand(Level level, double x, double y, double z) {
        super(EntityType.ARMOR_STAND, level);
        setPos(x, y, z);
    }
}
