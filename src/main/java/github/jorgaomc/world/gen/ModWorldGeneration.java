/*
 * Entry point for world-gen setup; it only delegates to ore generation.
 */
package github.jorgaomc.world.gen;

public class ModWorldGeneration {

    public static void generateModWorldGen() {
        ModOreGeneration.generateOres();
    }
}
