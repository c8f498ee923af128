// Stand-in for Minecraft's LivingEntity: an entity that can carry status effects.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    /** Active effects: effect id to amplifier. */
    private final Map<ResourceLocation, Integer> activeEffects = new HashMap<>();

    protected LivingEntity(EntityType<?> type, Level level) { super(type, level); }

    public Map<ResourceLocation, Integer> getActiveEffectsMap() { return activeEffects; }
}
