/*
 * Checks the mod's world generation against a server that is created once for the class and never
 * started: which dimensions and steps the biome additions target, where the footprint and cosmic
 * dust features land when run directly, that the ore data files agree with the code's bootstrap,
 * and where the pyramid structure would stand. All tests share one world, so each builds its
 * ground at its own x (0, 40, 80, 120, 160). place runs a feature at a spot, find looks for the
 * result in a 7-block cube around it, fill lays a 7 by 7 floor, and data reads the bundled JSON
 * files.
 */
package github.jorgaomc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import github.jorgaomc.structures.HoopaPyramidStructure;
import github.jorgaomc.world.CosmicDustPlacement;
import github.jorgaomc.world.FootprintPlacement;
import github.jorgaomc.world.ModConfiguredFeatures;
import github.jorgaomc.world.ModPlacedFeatures;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldGenTest {
    /**
     * Shared by all tests together with their block changes; no test undoes what it places.
     */
    private static MinecraftServer server;

    @BeforeAll
    static void start(@TempDir Path dir) {
        FabricLoaderImpl.startMods();
        server = new MinecraftServer(dir, "world", 12345L);
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, path);
    }

    private static JsonObject data(String folder, String name) {
        String file = "data/legendarymonuments/worldgen/" + folder + "/" + name + ".json";
        // Reads from the classpath; a missing file gives a null stream, and InputStreamReader then
        // throws NullPointerException.
        return JsonParser.parseReader(new InputStreamReader(ClassLoader.getSystemResourceAsStream(file))).getAsJsonObject();
    }

    private static BiomeModifications.Addition addition(ResourceKey<PlacedFeature> key) {
        // The first addition for that placed-feature key; if there is none, orElseThrow throws
        // NoSuchElementException.
        return BiomeModifications.additions().stream().filter(a -> a.feature().equals(key)).findFirst().orElseThrow();
    }

    /** Runs the registered feature with seeds 0, 1, ... until it places, at most 20 times. */
    @SuppressWarnings("unchecked")
    private static boolean place(String feature, ServerLevel level, BlockPos origin) {
        var placed = (Feature<NoneFeatureConfiguration>) BuiltInRegistries.FEATURE.get(id(feature));
        // The seeds are fixed, so a result repeats from run to run; false means all 20 attempts
        // declined. The context carries no chunk generator (null).
        for (int seed = 0; seed < 20; seed++) {
            if (placed.place(new FeaturePlaceContext<>(Optional.empty(), level, null, RandomSource.create(seed), origin,
                    NoneFeatureConfiguration.INSTANCE))) {
                return true;
            }
        }
        return false;
    }

    /** Positions within 3 blocks of the centre holding one of the blocks. */
    private static List<BlockPos> find(ServerLevel level, BlockPos centre, Block... blocks) {
        List<BlockPos> found = new ArrayList<>();
        // Checks a 7 by 7 by 7 cube, 343 positions, in x, y, z order.
        for (int x = -3; x <= 3; x++) for (int y = -3; y <= 3; y++) for (int z = -3; z <= 3; z++) {
            BlockPos pos = centre.offset(x, y, z);
            if (List.of(blocks).contains(level.getBlockState(pos).getBlock())) found.add(pos);
        }
        return found;
    }

    private static void fill(ServerLevel level, BlockPos centre, Block block) {
        // Only the centre's y layer: 49 blocks, set with flag 3, which updates neighbours and
        // sends the change to clients.
        for (int x = -3; x <= 3; x++) for (int z = -3; z <= 3; z++) level.setBlock(centre.offset(x, 0, z), block.defaultBlockState(), 3);
    }

    @Test
    void footprintLandsOnTheOverworldSurfaceFromMidAir() {
        BiomeModifications.Addition footprints = addition(FootprintPlacement.FOOTPRINT_PLACED_KEY);
        // Footprints are added for the overworld only, at the vegetal decoration step.
        assertTrue(footprints.appliesIn(LevelStem.OVERWORLD) && !footprints.appliesIn(LevelStem.END));
        assertEquals(GenerationStep.Decoration.VEGETAL_DECORATION, footprints.step());

        ServerLevel overworld = server.overworld();
        // Started at y 120 in open air, the feature has to come down to the ground, where it is
        // found at y 64.
        assertTrue(place("footprint_feature", overworld, new BlockPos(0, 120, 0)));
        List<BlockPos> placed = find(overworld, new BlockPos(0, 64, 0),
                ModBlocks.TERRAKION_FOOTPRINTS, ModBlocks.COBALION_FOOTPRINTS, ModBlocks.VIRIZION_FOOTPRINTS);
        // Exactly one block of the three footprint kinds lies within 3 blocks of (0, 64, 0).
        assertEquals(1, placed.size());
        assertEquals(64, placed.get(0).getY());
    }

    @Test
    void footprintNeverOnASlab() {
        ServerLevel overworld = server.overworld();
        BlockPos centre = new BlockPos(40, 64, 0);
        fill(overworld, centre, Blocks.STONE_SLAB);
        // Over a floor of slabs, all 20 seeds must fail.
        assertFalse(place("footprint_feature", overworld, centre));
        // All 49 slabs remain, so the failed attempts changed nothing.
        assertEquals(49, find(overworld, centre, Blocks.STONE_SLAB).size());
    }

    @Test
    void cosmicDustLandsOnEndStone() {
        BiomeModifications.Addition dust = addition(CosmicDustPlacement.COSMIC_DUST_PLACED_KEY);
        // The reverse of footprints: the dust goes to the End only.
        assertTrue(dust.appliesIn(LevelStem.END) && !dust.appliesIn(LevelStem.OVERWORLD));

        ServerLevel end = server.end();
        assertTrue(place("cosmic_dust_feature", end, new BlockPos(0, 64, 0)));
        List<BlockPos> placed = find(end, new BlockPos(0, 64, 0), ModBlocks.COSMIC_DUST_BLOCK);
        assertEquals(1, placed.size());
        // The dust sits directly on end stone.
        assertSame(Blocks.END_STONE, end.getBlockState(placed.get(0).below()).getBlock());
    }

    @Test
    void cosmicDustOnObsidianAndPurpurButNotStone() {
        ServerLevel overworld = server.overworld();
        BlockPos onObsidian = new BlockPos(80, 64, 0);
        BlockPos onPurpur = new BlockPos(120, 64, 0);
        fill(overworld, onObsidian, Blocks.OBSIDIAN);
        fill(overworld, onPurpur, Blocks.PURPUR_BLOCK);
        // The obsidian and purpur floors lie 40 blocks apart, so neither check can see the other's
        // dust.
        for (BlockPos ground : List.of(onObsidian, onPurpur)) {
            assertTrue(place("cosmic_dust_feature", overworld, ground.above()));
            // One dust block, at ground y + 1 = 65, directly on the floor.
            assertEquals(List.of(ground.getY() + 1), find(overworld, ground, ModBlocks.COSMIC_DUST_BLOCK).stream().map(BlockPos::getY).toList());
        }
        // At x 160 no floor was laid, and there the feature must not place.
        assertFalse(place("cosmic_dust_feature", overworld, new BlockPos(160, 64, 0)));
    }

    @Test
    void tenOresGoUndergroundInOverworldBiomes() throws Exception {
        Set<Object> keys = new HashSet<>();
        // get(null) reads static fields; their values are the placed-feature keys that each ore
        // addition must be one of.
        for (Field field : ModPlacedFeatures.class.getFields()) keys.add(field.get(null));
        List<BiomeModifications.Addition> ores = BiomeModifications.additions().stream()
                .filter(a -> a.step() == GenerationStep.Decoration.UNDERGROUND_ORES).toList();
        // Exactly 10 additions use the underground ores step, and each one must be a known key
        // added in the overworld and not in the End.
        assertEquals(10, ores.size());
        for (BiomeModifications.Addition ore : ores) {
            assertTrue(keys.contains(ore.feature()) && ore.appliesIn(LevelStem.OVERWORLD) && !ore.appliesIn(LevelStem.END));
            String name = ore.feature().location().getPath();
            // The placed-feature file must point at the configured feature with the same name
            // minus _placed: a key foo_placed needs feature legendarymonuments:foo. replace drops
            // every _placed in the name, not only a trailing one.
            assertEquals(id(name.replace("_placed", "")).toString(), data("placed_feature", name).get("feature").getAsString());
        }
    }

    @Test
    void oreDataMatchesTheBootstrap() {
        Map<ResourceKey<ConfiguredFeature<?, ?>>, ConfiguredFeature<?, ?>> bootstrapped = new LinkedHashMap<>();
        // bootstrap is given the map's put as its register callback; the LinkedHashMap keeps
        // registration order.
        ModConfiguredFeatures.bootstrap(bootstrapped::put);
        assertEquals(10, bootstrapped.size());
        bootstrapped.forEach((key, feature) -> {
            JsonObject json = data("configured_feature", key.location().getPath());
            JsonObject config = json.getAsJsonObject("config");
            // The cast throws ClassCastException if a bootstrapped feature's config is not an ore
            // config, before the Feature.ORE check below.
            OreConfiguration ore = (OreConfiguration) feature.config();
            assertSame(Feature.ORE, feature.feature());
            assertEquals("minecraft:ore", json.get("type").getAsString());
            assertEquals(ore.size, config.get("size").getAsInt());
            JsonArray targets = config.getAsJsonArray("targets");
            assertEquals(ore.targetStates.size(), targets.size());
            // Targets are compared by index, so the JSON must list them in the code's order.
            for (int i = 0; i < targets.size(); i++) {
                OreConfiguration.TargetBlockState target = ore.targetStates.get(i);
                JsonObject data = targets.get(i).getAsJsonObject();
                // Each target must be a tag test; its tag id and the block of its state must equal
                // the JSON's target tag and state Name.
                assertEquals(((TagMatchTest) target.target).tag.location().toString(), data.getAsJsonObject("target").get("tag").getAsString());
                assertEquals(BuiltInRegistries.BLOCK.getKey(target.state.getBlock()).toString(),
                        data.getAsJsonObject("state").get("Name").getAsString());
            }
        });
    }

    @Test
    void hoopaPyramidStandsOnTheChunkCentreSurface() {
        StructureType<?> type = BuiltInRegistries.STRUCTURE_TYPE.get(id("hoopa_pyramid"));
        assertSame(HoopaPyramidStructure.CODEC, type.codec());
        assertEquals(id("hoopa_pyramid").toString(), data("structure", "hoopa_pyramid").get("type").getAsString());
        Structure pyramid = new HoopaPyramidStructure(new Structure.StructureSettings());
        assertSame(type, pyramid.type());

        // Chunk (2, -3) has its centre column at x 2 * 16 + 8 = 40 and z -3 * 16 + 8 = -40; the
        // expected y 63 is the surface height there in this world. The generator is an anonymous
        // subclass with nothing overridden.
        Structure.GenerationStub stub = pyramid.findValidGenerationPoint(new Structure.GenerationContext(new ChunkGenerator() { },
                null, new StructureTemplateManager(), new ChunkPos(2, -3), server.overworld())).orElseThrow();
        assertEquals(new BlockPos(40, 63, -40), stub.position());
        assertTrue(stub.getPiecesBuilder().isEmpty(), "no template in the data, so nothing is placed");
    }
}
