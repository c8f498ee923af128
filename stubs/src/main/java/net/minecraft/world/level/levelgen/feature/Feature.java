// Stand-in for Minecraft's Feature: places blocks into a level during world generation.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    /**
     * Placing throws here, where the game's ore feature generates veins.
     */
    public static final Feature<OreConfiguration> ORE = new Feature<>(OreConfiguration.CODEC) {
        @Override
        public boolean place(FeaturePlaceContext<OreConfiguration> context) {
            throw new UnsupportedOperationException("The stand-in does not generate ore veins");
        }
    };
    private final Codec<FC> configuredCodec;

    public Feature(Codec<FC> codec) { this.configuredCodec = codec; }

    public abstract boolean place(FeaturePlaceContext<FC> context);
}
