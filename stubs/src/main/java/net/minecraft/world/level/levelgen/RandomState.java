// Stand-in for Minecraft's RandomState: the noise of a world's terrain.
package net.minecraft.world.level.levelgen;

public final class RandomState {
}
