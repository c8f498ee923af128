// Stand-in for Minecraft's StructurePoolElement: something a structure piece places, such as a template.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public abstract class StructurePoolElement {
    public static Function<StructureTemplatePool.Projection, SinglePoolElement> single(String id) {
        // Ignores the projection, unlike Minecraft, where the element keeps it.
        return projection -> new SinglePoolElement(ResourceLocation.parse(id));
    }

    public abstract BoundingBox getBoundingBox(StructureTemplateManager structureTemplateManager, BlockPos pos, Rotation rotation);
}
