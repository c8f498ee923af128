/*
 * Defines a world generation feature that places a single cosmic dust block near the placement
 * origin, on top of end stone, obsidian or purpur. register must run before the feature can be
 * looked up by id. place samples random nearby spots, checks each with isValidCosmicDustPosition,
 * and hands the first that passes to placeCosmicDust.
 */
package github.jorgaomc.world;

import github.jorgaomc.LegendaryMonuments;
import github.jorgaomc.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class CosmicDustFeature extends Feature<NoneFeatureConfiguration> {

    /**
     * The private constructor keeps this the only instance, and it is the object that register
     * puts in the feature registry.
     */
    public static final Feature<NoneFeatureConfiguration> INSTANCE = new CosmicDustFeature();

    private CosmicDustFeature() {
        // No settings are read, so the empty configuration codec is used.
        super(NoneFeatureConfiguration.CODEC);
    }

    public static void register() {
        Registry.register(
                BuiltInRegistries.FEATURE,
                ResourceLocation.fromNamespaceAndPath("legendarymonuments", "cosmic_dust_feature"),
                INSTANCE
        );
        LegendaryMonuments.LOGGER.info("Registered cosmic dust feature");
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel world = context.level();
        BlockPos pos = context.origin();
        RandomSource random = context.random();

        BlockPos placePos = null;

        // Try to find valid position
        for (int i = 0; i < 10 && placePos == null; i++) {
            // Each of up to 10 tries picks an offset of -3..3 on X and Z and -2..2 on Y, so every
            // candidate lies in a 7x5x7 box around the origin. The loop stops at the first valid
            // spot.
            BlockPos tryPos = pos.offset(
                    random.nextIntBetweenInclusive(-3, 3),
                    random.nextIntBetweenInclusive(-2, 2),
                    random.nextIntBetweenInclusive(-3, 3)
            );

            if (isValidCosmicDustPosition(world, tryPos)) {
                placePos = tryPos;
            }
        }

        // False tells the caller that all 10 tries failed and the world was not changed.
        if (placePos == null) return false;

        placeCosmicDust(world, placePos);
        return true;
    }

    private boolean isValidCosmicDustPosition(WorldGenLevel world, BlockPos pos) {
        if (!world.getBlockState(pos).isAir()) return false;

        BlockState below = world.getBlockState(pos.below());
        // The block below is compared by its registry id string, such as minecraft:end_stone, so
        // any block not named in the three checks is rejected.
        String blockName = BuiltInRegistries.BLOCK.getKey(below.getBlock()).toString();

        return blockName.equals("minecraft:end_stone") ||
                blockName.equals("minecraft:obsidian") ||
                blockName.equals("minecraft:purpur_block");
    }

    private void placeCosmicDust(WorldGenLevel world, BlockPos pos) {
        LegendaryMonuments.LOGGER.debug("Spawning cosmic dust block at {}", pos);

        // UPDATE_ALL notifies neighbouring blocks and clients of the new block.
        world.setBlock(
                pos,
                ModBlocks.COSMIC_DUST_BLOCK.defaultBlockState(),
                Block.UPDATE_ALL
        );
    }
}
