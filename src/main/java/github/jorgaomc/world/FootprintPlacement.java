/*
 * Adds the mod's footprint placed feature to every Overworld biome at the vegetal decoration step.
 */
package github.jorgaomc.world;

import github.jorgaomc.LegendaryMonuments;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class FootprintPlacement {
    /**
     * Only a key: the game looks up the placed feature by this id in data, so the id has to match
     * the data file name.
     */
    public static final ResourceKey<PlacedFeature> FOOTPRINT_PLACED_KEY = ResourceKey.create(Registries.PLACED_FEATURE,
            ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "footprint_feature"));

    public static void registerPlacements() {
        BiomeModifications.addFeature(BiomeSelectors.foundInOverworld(),
                GenerationStep.Decoration.VEGETAL_DECORATION, FOOTPRINT_PLACED_KEY);
        // Logged once for each call, so a second call would add the feature twice.
        LegendaryMonuments.LOGGER.info("Added footprints to Overworld biomes");
    }
}
