/*
 * Defines a world generation feature that places one randomly chosen footprint block on the ground
 * near the placement origin. place tries up to five columns within one block of the origin and
 * moves each to ground level with getTopSolidBlock. It takes the first spot that
 * isValidFootprintPosition accepts and passes it to placeRandomFootprint. The origin's own Y has
 * no effect, because the ground search always starts at the top of the world.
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

public class FootprintFeature extends Feature<NoneFeatureConfiguration> {

    /**
     * The only instance. It is created when the class loads and is registered under
     * footprint_feature by register.
     */
    public static final Feature<NoneFeatureConfiguration> INSTANCE = new FootprintFeature();

    private FootprintFeature() {
        super(NoneFeatureConfiguration.CODEC);
    }

    public static void register() {
        Registry.register(
                BuiltInRegistries.FEATURE,
                ResourceLocation.fromNamespaceAndPath("legendarymonuments", "footprint_feature"),
                INSTANCE
        );
        LegendaryMonuments.LOGGER.info("Registered footprint feature");
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel world = context.level();
        BlockPos pos = context.origin();
        RandomSource random = context.random();

        BlockPos placePos = null;

        // Try to find valid position in a small area around origin
        for (int i = 0; i < 5 && placePos == null; i++) {
            // X and Z each shift by -1..1, which gives at most nine distinct columns. Y stays at
            // the origin height because getTopSolidBlock replaces it.
            BlockPos tryPos = pos.offset(
                    random.nextIntBetweenInclusive(-1, 1),
                    0,
                    random.nextIntBetweenInclusive(-1, 1)
            );

            // Find the ground level at this X,Z position
            tryPos = getTopSolidBlock(world, tryPos);

            if (isValidFootprintPosition(world, tryPos)) {
                placePos = tryPos;
            }
        }

        // False means all five tries failed and nothing was placed.
        if (placePos == null) return false;

        placeRandomFootprint(world, placePos, random);
        return true;
    }

    /**
     * Find the position just above the top solid block at the given X,Z coordinates
     */
    private BlockPos getTopSolidBlock(WorldGenLevel world, BlockPos pos) {
        // Start from world height limit and search downward
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos(
                pos.getX(),
                world.getMaxBuildHeight() - 1,
                pos.getZ()
        );

        // The scan stops at the first non-air block with a full collision cube. If the column has
        // none, it stops at the minimum build height without testing that block and returns
        // minBuildHeight + 1. Blocks that are not full cubes, such as tall grass, are skipped: a
        // grass block at Y 64 under tall grass at Y 65 gives Y 65, which then fails the air check
        // in isValidFootprintPosition.
        while (mutable.getY() > world.getMinBuildHeight()) {
            BlockState state = world.getBlockState(mutable);

            // Found first solid block going down
            if (!state.isAir() && state.isCollisionShapeFullBlock(world, mutable)) {
                break;
            }

            mutable.move(0, -1, 0);
        }

        // Return position one block above (where footprint will go)
        return mutable.above();
    }

    /**
     * Valid position: air block with solid ground directly below
     */
    private boolean isValidFootprintPosition(WorldGenLevel world, BlockPos pos) {
        // Must be placed in air
        if (!world.getBlockState(pos).isAir()) return false;

        // Block below must be solid and full block
        BlockState below = world.getBlockState(pos.below());
        // The ground is tested again here because getTopSolidBlock can return a spot whose support
        // it never checked, as when its scan reaches the minimum build height. The block below
        // must be solid and also have a full collision cube.
        return below.isSolid() && below.isCollisionShapeFullBlock(world, pos.below());
    }

    private void placeRandomFootprint(WorldGenLevel world, BlockPos pos, RandomSource random) {
        // nextInt(3) yields 0, 1 or 2 with even odds, so each footprint block is picked about a
        // third of the time, and the default branch handles 2.
        int type = random.nextInt(3);

        Block footprintBlock;

        switch (type) {
            case 0:
                footprintBlock = ModBlocks.TERRAKION_FOOTPRINTS;
                LegendaryMonuments.LOGGER.debug("Spawning Terrakion footprint at {}", pos);
                break;
            case 1:
                footprintBlock = ModBlocks.COBALION_FOOTPRINTS;
                LegendaryMonuments.LOGGER.debug("Spawning Cobalion footprint at {}", pos);
                break;
            default:
                footprintBlock = ModBlocks.VIRIZION_FOOTPRINTS;
                LegendaryMonuments.LOGGER.debug("Spawning Virizion footprint at {}", pos);
                break;
        }

        // UPDATE_ALL lets neighbouring blocks and clients see the new footprint.
        world.setBlock(pos, footprintBlock.defaultBlockState(), Block.UPDATE_ALL);
    }
}
