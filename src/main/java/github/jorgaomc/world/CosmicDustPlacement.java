/*
 * Adds the mod's cosmic dust placed feature to every End biome at the vegetal decoration step.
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

public class CosmicDustPlacement {
    /**
     * Only a key: the game looks up the placed feature by this id in data, so the id has to match
     * the data file name.
     */
    public static final ResourceKey<PlacedFeature> COSMIC_DUST_PLACED_KEY = ResourceKey.create(Registries.PLACED_FEATURE,
            ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "cosmic_dust_feature"));

    public static void registerPlacements() {
        BiomeModifications.addFeature(BiomeSelectors.foundInTheEnd(),
                GenerationStep.Decoration.VEGETAL_DECORATION, COSMIC_DUST_PLACED_KEY);
        // Logged once for each call, so a second call would add the feature twice.
        LegendaryMonuments.LOGGER.info("Added cosmic dust to End biomes");
    }
}
