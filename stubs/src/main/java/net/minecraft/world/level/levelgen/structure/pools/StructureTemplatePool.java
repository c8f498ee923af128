// Stand-in for Minecraft's StructureTemplatePool: only its Projection, how an element meets the terrain.
package net.minecraft.world.level.levelgen.structure.pools;

public class StructureTemplatePool {
    public enum Projection {
        RIGID
    }
}
