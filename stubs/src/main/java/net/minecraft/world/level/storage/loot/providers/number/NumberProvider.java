// Stand-in for Minecraft's NumberProvider: a number such as a pool's rolls.
package net.minecraft.world.level.storage.loot.providers.number;

public interface NumberProvider {
}
