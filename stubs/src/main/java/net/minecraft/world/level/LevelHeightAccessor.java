// Stand-in for Minecraft's LevelHeightAccessor: the build height of a level.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    default int getMinBuildHeight() { return -64; }

    default int getMaxBuildHeight() { return 320; }
}
