/*
 * Adds ten ore placed features, a stone and a deepslate variant for each of five ores, to all
 * Overworld biomes at the underground ore step. Only the keys live here; count, size and placement
 * come from each feature's data, looked up by key.
 */
package github.jorgaomc.world.gen;

import github.jorgaomc.LegendaryMonuments;
import github.jorgaomc.world.ModPlacedFeatures;

import java.util.List;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class ModOreGeneration {

    public static void generateOres() {
        // List.of keeps this order, and the features are added in it; the stone variants come
        // first.
        List<ResourceKey<PlacedFeature>> ores = List.of(
                ModPlacedFeatures.REGISTONE_ORE_PLACED_KEY,
                ModPlacedFeatures.REGIGLACE_ORE_PLACED_KEY,
                ModPlacedFeatures.REGIMETAL_ORE_PLACED_KEY,
                ModPlacedFeatures.REGIVOLT_ORE_PLACED_KEY,
                ModPlacedFeatures.REGIDRAC_ORE_PLACED_KEY,
                ModPlacedFeatures.DEEPSLATE_REGISTONE_ORE_PLACED_KEY,
                ModPlacedFeatures.DEEPSLATE_REGIGLACE_ORE_PLACED_KEY,
                ModPlacedFeatures.DEEPSLATE_REGIMETAL_ORE_PLACED_KEY,
                ModPlacedFeatures.DEEPSLATE_REGIVOLT_ORE_PLACED_KEY,
                ModPlacedFeatures.DEEPSLATE_REGIDRAC_ORE_PLACED_KEY
        );

        // Each placed feature keeps its ore to its own height range, stone above y 0 and deepslate below.
        for (ResourceKey<PlacedFeature> ore : ores) {
            // Each ore is a separate biome modification with the same selector and step.
            BiomeModifications.addFeature(BiomeSelectors.foundInOverworld(),
                    GenerationStep.Decoration.UNDERGROUND_ORES, ore);
        }
        // Logs the list size, 10, so adding or removing a key changes the count shown.
        LegendaryMonuments.LOGGER.info("Added {} ores to Overworld biomes", ores.size());
    }
}
