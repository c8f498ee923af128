// Stand-in for Minecraft's Heightmap: the kinds of surface height a level tracks.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG
    }
}
