/*
 * Registers the footprint feature, then runs the world generation setup, and logs once both calls
 * have returned.
 */
package github.jorgaomc.world;

import github.jorgaomc.LegendaryMonuments;
import github.jorgaomc.world.gen.ModWorldGeneration;

public class ModFeatures {

    public static void registerFeatures() {
        // Register features
        FootprintFeature.register();

        // Register world generation
        ModWorldGeneration.generateModWorldGen();

        LegendaryMonuments.LOGGER.info("Registered mod features and world generation");
    }
}
