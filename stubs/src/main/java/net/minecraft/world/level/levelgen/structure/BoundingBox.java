// Stand-in for Minecraft's BoundingBox: the block box a structure piece covers; the stand-in keeps no extent.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;

public class BoundingBox {
    public BoundingBox(BlockPos pos) {
    }
}
