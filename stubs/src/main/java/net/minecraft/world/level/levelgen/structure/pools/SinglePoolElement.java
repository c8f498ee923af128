// Stand-in for Minecraft's SinglePoolElement: one structure template.
package net.minecraft.world.level.levelgen.structure.pools;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class SinglePoolElement extends StructurePoolElement {
    private final ResourceLocation template;

    SinglePoolElement(ResourceLocation template) { this.template = template; }

    /** The game sizes the box from the template; the stand-in reads no template sizes. */
    @Override
    public BoundingBox getBoundingBox(StructureTemplateManager structureTemplateManager, BlockPos pos, Rotation rotation) {
        return new BoundingBox(pos);
    }

    @Override
    public String toString() { return "Single[" + template + "]"; }
}
