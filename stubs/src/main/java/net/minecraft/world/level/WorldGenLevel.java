// Stand-in for Minecraft's WorldGenLevel: the level a feature places blocks into.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface WorldGenLevel extends BlockGetter, LevelHeightAccessor {
    boolean setBlock(BlockPos pos, BlockState state, int flags);
}
