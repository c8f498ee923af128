/*
 * Declares ten placed feature keys, one for each ore configured feature, named with a _placed
 * suffix in the legendarymonuments namespace. registerKey builds the keys in static initializers.
 * Calling registerPlacedFeatures loads the class, so the keys exist once it has been called.
 */
package github.jorgaomc.world;

import github.jorgaomc.LegendaryMonuments;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class ModPlacedFeatures {

    /**
     * Each key names an entry in the placed feature registry. This class creates the keys, not the
     * entries.
     */
    public static final ResourceKey<PlacedFeature> REGISTONE_ORE_PLACED_KEY = registerKey("registone_ore_placed");
    public static final ResourceKey<PlacedFeature> REGIGLACE_ORE_PLACED_KEY = registerKey("regiglace_ore_placed");
    public static final ResourceKey<PlacedFeature> REGIMETAL_ORE_PLACED_KEY = registerKey("regimetal_ore_placed");
    public static final ResourceKey<PlacedFeature> REGIVOLT_ORE_PLACED_KEY = registerKey("regivolt_ore_placed");
    public static final ResourceKey<PlacedFeature> REGIDRAC_ORE_PLACED_KEY = registerKey("regidrac_ore_placed");


    public static final ResourceKey<PlacedFeature> DEEPSLATE_REGISTONE_ORE_PLACED_KEY = registerKey("deepslate_registone_ore_placed");
    public static final ResourceKey<PlacedFeature> DEEPSLATE_REGIGLACE_ORE_PLACED_KEY = registerKey("deepslate_regiglace_ore_placed");
    public static final ResourceKey<PlacedFeature> DEEPSLATE_REGIMETAL_ORE_PLACED_KEY = registerKey("deepslate_regimetal_ore_placed");
    public static final ResourceKey<PlacedFeature> DEEPSLATE_REGIVOLT_ORE_PLACED_KEY = registerKey("deepslate_regivolt_ore_placed");
    public static final ResourceKey<PlacedFeature> DEEPSLATE_REGIDRAC_ORE_PLACED_KEY = registerKey("deepslate_regidrac_ore_placed");

    /**
     * Calling this starts class initialization, which builds all ten keys above. The body only
     * writes three info log lines.
     */
    public static void registerPlacedFeatures() {
        LegendaryMonuments.LOGGER.info("Registering ModPlacedFeatures for legendarymonuments");

        LegendaryMonuments.LOGGER.info("Registering regular ore placed features");
        LegendaryMonuments.LOGGER.info("Registering deepslate ore placed features");
    }

    /**
     * Same naming as the configured feature keys, but in the placed feature registry:
     * regidrac_ore_placed gives legendarymonuments:regidrac_ore_placed.
     */
    private static ResourceKey<PlacedFeature> registerKey(String name) {
        return ResourceKey.create(Registries.PLACED_FEATURE,
                ResourceLocation.fromNamespaceAndPath("legendarymonuments", name));
    }
}
