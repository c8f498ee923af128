/*
 * Declares ten ore configured features, a stone and a deepslate variant for each of five ore
 * types, and adds them to a registry through bootstrap. registerKey builds the static keys in the
 * legendarymonuments namespace when the class loads. bootstrap pairs each key with a Feature.ORE
 * configuration whose only target puts the matching ore block in place of blocks from the stone or
 * deepslate replaceable tag. The generic register helper ties each feature to a configuration type
 * it accepts.
 */
package github.jorgaomc.world;

import github.jorgaomc.ModBlocks;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;

public class ModConfiguredFeatures {

    /**
     * A key only names an entry in the configured feature registry. The feature itself is added
     * when bootstrap runs.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> REGISTONE_ORE_KEY = registerKey("registone_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> REGIGLACE_ORE_KEY = registerKey("regiglace_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> REGIMETAL_ORE_KEY = registerKey("regimetal_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> REGIVOLT_ORE_KEY = registerKey("regivolt_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> REGIDRAC_ORE_KEY = registerKey("regidrac_ore");

    /**
     * Deepslate variants have their own keys and block states, and bootstrap pairs them with the
     * deepslate replaceable tag.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> DEEPSLATE_REGISTONE_ORE_KEY = registerKey("deepslate_registone_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> DEEPSLATE_REGIGLACE_ORE_KEY = registerKey("deepslate_regiglace_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> DEEPSLATE_REGIMETAL_ORE_KEY = registerKey("deepslate_regimetal_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> DEEPSLATE_REGIVOLT_ORE_KEY = registerKey("deepslate_regivolt_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> DEEPSLATE_REGIDRAC_ORE_KEY = registerKey("deepslate_regidrac_ore");

    public static void bootstrap(BootstrapContext<ConfiguredFeature<?, ?>> context) {
        // TagMatchTest accepts a block only if it is in the given tag, so each target replaces
        // only blocks listed in its own tag.
        RuleTest stoneReplaceables = new TagMatchTest(BlockTags.STONE_ORE_REPLACEABLES);
        RuleTest deepslateReplaceables = new TagMatchTest(BlockTags.DEEPSLATE_ORE_REPLACEABLES);

        // The ore feature tests each candidate block against its targets in order and uses the
        // first match. With a single entry, it places only this ore block, and only over blocks in
        // the stone tag.
        List<OreConfiguration.TargetBlockState> registoneOres = List.of(
                OreConfiguration.target(stoneReplaceables, ModBlocks.REGISTONE_ORE.defaultBlockState())
        );
        List<OreConfiguration.TargetBlockState> regiglaceOres = List.of(
                OreConfiguration.target(stoneReplaceables, ModBlocks.REGIGLACE_ORE.defaultBlockState())
        );
        List<OreConfiguration.TargetBlockState> regimetalOres = List.of(
                OreConfiguration.target(stoneReplaceables, ModBlocks.REGIMETAL_ORE.defaultBlockState())
        );
        List<OreConfiguration.TargetBlockState> regivoltOres = List.of(
                OreConfiguration.target(stoneReplaceables, ModBlocks.REGIVOLT_ORE.defaultBlockState())
        );
        List<OreConfiguration.TargetBlockState> regidracOres = List.of(
                OreConfiguration.target(stoneReplaceables, ModBlocks.REGIDRAC_ORE.defaultBlockState())
        );

        // Same pattern, using the deepslate tag and the deepslate ore blocks.
        List<OreConfiguration.TargetBlockState> deepslateRegistoneOres = List.of(
                OreConfiguration.target(deepslateReplaceables, ModBlocks.DEEPSLATE_REGISTONE_ORE.defaultBlockState())
        );
        List<OreConfiguration.TargetBlockState> deepslateRegiglaceOres = List.of(
                OreConfiguration.target(deepslateReplaceables, ModBlocks.DEEPSLATE_REGIGLACE_ORE.defaultBlockState())
        );
        List<OreConfiguration.TargetBlockState> deepslateRegimetalOres = List.of(
                OreConfiguration.target(deepslateReplaceables, ModBlocks.DEEPSLATE_REGIMETAL_ORE.defaultBlockState())
        );
        List<OreConfiguration.TargetBlockState> deepslateRegivoltOres = List.of(
                OreConfiguration.target(deepslateReplaceables, ModBlocks.DEEPSLATE_REGIVOLT_ORE.defaultBlockState())
        );
        List<OreConfiguration.TargetBlockState> deepslateRegidracOres = List.of(
                OreConfiguration.target(deepslateReplaceables, ModBlocks.DEEPSLATE_REGIDRAC_ORE.defaultBlockState())
        );

        // Register regular stone ore features
        register(context, REGISTONE_ORE_KEY, Feature.ORE, new OreConfiguration(registoneOres, 1));
        // The second argument, 1, is the vein size passed to the ore feature. A larger value gives
        // larger clusters.
        register(context, REGIGLACE_ORE_KEY, Feature.ORE, new OreConfiguration(regiglaceOres, 1));
        register(context, REGIMETAL_ORE_KEY, Feature.ORE, new OreConfiguration(regimetalOres, 1));
        register(context, REGIVOLT_ORE_KEY, Feature.ORE, new OreConfiguration(regivoltOres, 1));
        register(context, REGIDRAC_ORE_KEY, Feature.ORE, new OreConfiguration(regidracOres, 1));

        // Register deepslate ore features
        register(context, DEEPSLATE_REGISTONE_ORE_KEY, Feature.ORE, new OreConfiguration(deepslateRegistoneOres, 1));
        // Between the two groups, each of the ten keys declared above is registered exactly once.
        register(context, DEEPSLATE_REGIGLACE_ORE_KEY, Feature.ORE, new OreConfiguration(deepslateRegiglaceOres, 1));
        register(context, DEEPSLATE_REGIMETAL_ORE_KEY, Feature.ORE, new OreConfiguration(deepslateRegimetalOres, 1));
        register(context, DEEPSLATE_REGIVOLT_ORE_KEY, Feature.ORE, new OreConfiguration(deepslateRegivoltOres, 1));
        register(context, DEEPSLATE_REGIDRAC_ORE_KEY, Feature.ORE, new OreConfiguration(deepslateRegidracOres, 1));
    }

    /**
     * The name becomes the path of the key in the configured feature registry, so registone_ore
     * gives legendarymonuments:registone_ore.
     */
    private static ResourceKey<ConfiguredFeature<?, ?>> registerKey(String name) {
        return ResourceKey.create(Registries.CONFIGURED_FEATURE,
                ResourceLocation.fromNamespaceAndPath("legendarymonuments", name));
    }

    /**
     * The type parameters bind the configuration type to the feature, so passing a configuration
     * the feature cannot accept fails to compile. The resulting ConfiguredFeature is registered
     * under key in the given context.
     */
    private static <FC extends FeatureConfiguration, F extends Feature<FC>> void register(
            BootstrapContext<ConfiguredFeature<?, ?>> context, ResourceKey<ConfiguredFeature<?, ?>> key,
            F feature, FC configuration) {
        context.register(key, new ConfiguredFeature<>(feature, configuration));
    }
}
