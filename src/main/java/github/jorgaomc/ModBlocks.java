/*
 * Builds the mod's blocks as static fields when the class loads, then registerBlocks puts each one
 * into the block registry and a BlockItem for it into the item registry under the same path in the
 * mod's namespace. The fields exist as soon as the class is touched, but they can only be found by
 * id after registerBlocks has run. LegendaryMonuments.onInitialize runs it right after registering
 * data component types and before items. Ores come in two groups copied from vanilla diamond ores,
 * and the activated temple lock is an anonymous directional block defined inline.
 */
package github.jorgaomc;

import com.mojang.serialization.MapCodec;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class ModBlocks {
    // Define the footprint blocks
    public static final Block TERRAKION_FOOTPRINTS = new FootprintBlock();
    /**
     * The footprint blocks are built the same way and differ only by the id each gets in
     * registerBlocks.
     */
    public static final Block COBALION_FOOTPRINTS = new FootprintBlock();
    public static final Block VIRIZION_FOOTPRINTS = new FootprintBlock();

    public static final Block COSMIC_DUST_BLOCK = new CosmicDustBlock();

    // URN BLOCKS
    public static final Block TEMPLE_LOCK = new TempleLockBlock();
    /**
     * Copies bedrock's settings, so it takes bedrock's strength and other properties instead of
     * values of its own; the anonymous subclass adds a horizontal facing.
     */
    public static final Block TEMPLE_LOCK_ACTIVATED = new HorizontalDirectionalBlock(
            FabricBlockSettings.copyOf(Blocks.BEDROCK)
    ) {
        {
            // Runs after the superclass constructor has built stateDefinition through
            // createBlockStateDefinition below, so FACING is already a valid property here; the
            // default state points north.
            this.registerDefaultState(this.stateDefinition.any()
                    .setValue(FACING, Direction.NORTH));
        }

        @Override
        protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
            // Without adding FACING here, every setValue(FACING, ...) in this class would throw,
            // because a state only accepts properties from its own definition.
            builder.add(FACING);
        }

        @Override
        public BlockState getStateForPlacement(BlockPlaceContext ctx) {
            // Turns the block toward the player who places it: getHorizontalDirection is the way
            // the player looks, so a player looking east gets a block facing west.
            return this.defaultBlockState().setValue(FACING, ctx.getHorizontalDirection().getOpposite());
        }

        @Override
        public MapCodec<? extends HorizontalDirectionalBlock> codec() {
            return null;
        }
    };
    //ORES
    public static final Block REGISTONE_ORE = new Block(FabricBlockSettings.copyOf(Blocks.DIAMOND_ORE).requiresTool().strength(3));

    /**
     * Like the ore above, strength(3) sets hardness and blast resistance both to 3 over the copied
     * diamond ore values, and requiresTool means it drops nothing unless mined with a suitable
     * tool.
     */
    public static final Block REGIGLACE_ORE = new Block(FabricBlockSettings.copyOf(Blocks.DIAMOND_ORE).requiresTool().strength(3));

    public static final Block REGIMETAL_ORE = new Block(FabricBlockSettings.copyOf(Blocks.DIAMOND_ORE).requiresTool().strength(3));

    public static final Block REGIVOLT_ORE = new Block(FabricBlockSettings.copyOf(Blocks.DIAMOND_ORE).requiresTool().strength(3));

    public static final Block REGIDRAC_ORE = new Block(FabricBlockSettings.copyOf(Blocks.DIAMOND_ORE).requiresTool().strength(3));

    /**
     * Deepslate variants copy deepslate diamond ore and use hardness 4.5 with blast resistance 3,
     * so they take longer to mine than the stone variants at hardness 3.
     */
    public static final Block DEEPSLATE_REGISTONE_ORE = new Block(FabricBlockSettings.copyOf(Blocks.DEEPSLATE_DIAMOND_ORE).requiresTool().strength(4.5f, 3f));

    public static final Block DEEPSLATE_REGIGLACE_ORE = new Block(FabricBlockSettings.copyOf(Blocks.DEEPSLATE_DIAMOND_ORE).requiresTool().strength(4.5f, 3f));

    public static final Block DEEPSLATE_REGIMETAL_ORE = new Block(FabricBlockSettings.copyOf(Blocks.DEEPSLATE_DIAMOND_ORE).requiresTool().strength(4.5f, 3f));

    public static final Block DEEPSLATE_REGIVOLT_ORE = new Block(FabricBlockSettings.copyOf(Blocks.DEEPSLATE_DIAMOND_ORE).requiresTool().strength(4.5f, 3f));

    public static final Block DEEPSLATE_REGIDRAC_ORE = new Block(FabricBlockSettings.copyOf(Blocks.DEEPSLATE_DIAMOND_ORE).requiresTool().strength(4.5f, 3f));
    /**
     * Registers in pairs, the block first and then a BlockItem wrapping it under the identical
     * path, so legendarymonuments:cosmic_dust_block names both the block and its item. Each
     * BlockItem uses default Item.Properties, so stack size and other item traits are the
     * defaults.
     */
    public static void registerBlocks() {
        // Register blocks
        Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "terrakion_footprints"), TERRAKION_FOOTPRINTS);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "terrakion_footprints"),
                new BlockItem(TERRAKION_FOOTPRINTS, new Item.Properties()));

        Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "cobalion_footprints"), COBALION_FOOTPRINTS);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "cobalion_footprints"),
                new BlockItem(COBALION_FOOTPRINTS, new Item.Properties()));

        Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "virizion_footprints"), VIRIZION_FOOTPRINTS);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "virizion_footprints"),
                new BlockItem(VIRIZION_FOOTPRINTS, new Item.Properties()));

        Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "cosmic_dust_block"), COSMIC_DUST_BLOCK);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "cosmic_dust_block"),
                new BlockItem(COSMIC_DUST_BLOCK, new Item.Properties()));

        // The activated lock gets an item too, so it can be placed directly and then takes the
        // player-facing rotation from getStateForPlacement.
        Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "temple_lock_activated"), TEMPLE_LOCK_ACTIVATED);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "temple_lock_activated"),
                new BlockItem(TEMPLE_LOCK_ACTIVATED, new Item.Properties()));

        // The plain temple lock is registered after its activated variant; lookups go by id, so
        // this order does not change which block either id names.
        Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "temple_lock"), TEMPLE_LOCK);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "temple_lock"),
                new BlockItem(TEMPLE_LOCK, new Item.Properties()));

        //ORES
        Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "registone_ore"), REGISTONE_ORE);
        // Each ore gets an item form as well, so the ore block can be held in an inventory and
        // placed like any other block item.
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "registone_ore"),
                new BlockItem(REGISTONE_ORE, new Item.Properties()));

        Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "regiglace_ore"), REGIGLACE_ORE);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "regiglace_ore"),
                new BlockItem(REGIGLACE_ORE, new Item.Properties()));

        Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "regimetal_ore"), REGIMETAL_ORE);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "regimetal_ore"),
                new BlockItem(REGIMETAL_ORE, new Item.Properties()));

        Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "regivolt_ore"), REGIVOLT_ORE);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "regivolt_ore"),
                new BlockItem(REGIVOLT_ORE, new Item.Properties()));

        Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "regidrac_ore"), REGIDRAC_ORE);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "regidrac_ore"),
                new BlockItem(REGIDRAC_ORE, new Item.Properties()));

        // Deepslate ores follow the same block-then-item pattern, each under a path prefixed with
        // deepslate_ that keeps it apart from the stone variant's id.
        Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "deepslate_registone_ore"), DEEPSLATE_REGISTONE_ORE);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "deepslate_registone_ore"),
                new BlockItem(DEEPSLATE_REGISTONE_ORE, new Item.Properties()));

        Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "deepslate_regiglace_ore"), DEEPSLATE_REGIGLACE_ORE);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "deepslate_regiglace_ore"),
                new BlockItem(DEEPSLATE_REGIGLACE_ORE, new Item.Properties()));

        Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "deepslate_regimetal_ore"), DEEPSLATE_REGIMETAL_ORE);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "deepslate_regimetal_ore"),
                new BlockItem(DEEPSLATE_REGIMETAL_ORE, new Item.Properties()));

        Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "deepslate_regivolt_ore"), DEEPSLATE_REGIVOLT_ORE);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "deepslate_regivolt_ore"),
                new BlockItem(DEEPSLATE_REGIVOLT_ORE, new Item.Properties()));

        // Last pair; a new block needs a field above plus one such block and item pair here, both
        // using the same path string.
        Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "deepslate_regidrac_ore"), DEEPSLATE_REGIDRAC_ORE);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "deepslate_regidrac_ore"),
                new BlockItem(DEEPSLATE_REGIDRAC_ORE, new Item.Properties()));
    }
}
