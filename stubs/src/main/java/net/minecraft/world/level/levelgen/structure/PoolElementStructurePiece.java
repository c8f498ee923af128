// Stand-in for Minecraft's PoolElementStructurePiece: a piece placing a pool element (e.g. a template) at a position.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.templatesystem.LiquidSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class PoolElementStructurePiece extends StructurePiece {
    private final StructurePoolElement element;
    private final BlockPos position;

    /**
     * Keeps only element and position; the rotation, ground delta, box and liquid settings the
     * game keeps are dropped.
     */
    public PoolElementStructurePiece(StructureTemplateManager structureTemplateManager, StructurePoolElement element,
                                     BlockPos position, int groundLevelDelta, Rotation rotation, BoundingBox boundingBox,
                                     LiquidSettings liquidSettings) {
        this.element = element;
        this.position = position;
    }

    @Override
    public String toString() { return "<PoolElementStructurePiece | " + position + " | " + element + ">"; }
}
