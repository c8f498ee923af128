package github.jorgaomc;

import github.jorgaomc.world.CosmicDustFeature;
import github.jorgaomc.world.FootprintFeature;

public class ModFeatures {
    /**
     * Registers the footprint and cosmic dust features, once each: registering an id twice throws.
     */
    public static void registerFeatures() {
        FootprintFeature.register();
        CosmicDustFeature.register();
    }
}
