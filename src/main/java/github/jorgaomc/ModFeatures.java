package github.jorgaomc;

import github.jorgaomc.world.CosmicDustFeature;
import github.jorgaomc.world.FootprintFeature;

public class ModFeatures {
    /**
     * onInitialize calls both of these register methods again directly, right after calling this
     * method.
     */
    public static void registerFeatures() {
        FootprintFeature.register();
        CosmicDustFeature.register();
    }
}
