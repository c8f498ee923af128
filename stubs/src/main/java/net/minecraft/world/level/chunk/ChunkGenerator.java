// Stand-in for Minecraft's ChunkGenerator: shapes a level's terrain; the stand-in reads the surface of the
// stand-in level it is given.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public abstract class ChunkGenerator {
    /** The y of the highest block that is not air in the column (below the bottom if there is none). */
    public int getFirstOccupiedHeight(int x, int z, Heightmap.Types heightmap, LevelHeightAccessor level, RandomState random) {
        BlockGetter blocks = (BlockGetter) level;
        int y = level.getMaxBuildHeight() - 1;
        while (y >= level.getMinBuildHeight() && blocks.getBlockState(new BlockPos(x, y, z)).isAir()) { y--; }
        return y;
    }
}
