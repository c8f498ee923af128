// Stand-in for Fabric API's BiomeModifications: records each feature added to biomes; a placed feature
// missing from the data fails here, as it makes the game fail to load a world.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeModifications {
    private static final List<Addition> ADDITIONS = new ArrayList<>();

    public static void addFeature(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step,
                                  ResourceKey<PlacedFeature> placedFeatureKey) {
        ResourceLocation id = placedFeatureKey.location();
        String file = "data/" + id.getNamespace() + "/worldgen/placed_feature/" + id.getPath() + ".json";
        if (ClassLoader.getSystemResource(file) == null) {
            throw new IllegalStateException("Unknown placed feature " + id + " added to biomes: no " + file);
        }
        ADDITIONS.add(new Addition(selector, step, placedFeatureKey));
    }

    /** The additions so far, in order (stand-in only). */
    public static List<Addition> additions() { return List.copyOf(ADDITIONS); }

    public record Addition(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step,
                           ResourceKey<PlacedFeature> feature) {
        /** Whether the feature goes to the biomes of that dimension. */
        public boolean appliesIn(ResourceKey<LevelStem> dimension) { return selector.test(dimension::equals); }
    }
}
