// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the stand-in worlds use.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    public static final Block AIR = register("air", Properties.of().air());
    public static final Block STONE = register("stone", Properties.of().requiresCorrectToolForDrops().strength(1.5f, 6f));
    public static final Block DEEPSLATE = register("deepslate", Properties.of().requiresCorrectToolForDrops().strength(3f, 6f));
    /**
     * A plain Block with no states or slab shape, unlike the game's slab block.
     */
    public static final Block STONE_SLAB = register("stone_slab", Properties.of().noOcclusion().strength(2f, 6f));
    public static final Block BEDROCK = register("bedrock", Properties.of().strength(-1f, 3600000f));
    /**
     * The game also requires the correct tool for drops from end stone, obsidian and purpur.
     */
    public static final Block END_STONE = register("end_stone", Properties.of().strength(3f, 9f));
    public static final Block OBSIDIAN = register("obsidian", Properties.of().strength(50f, 1200f));
    public static final Block PURPUR_BLOCK = register("purpur_block", Properties.of().strength(1.5f, 6f));
    public static final Block DIAMOND_ORE = register("diamond_ore", Properties.of().requiresCorrectToolForDrops().strength(3f, 3f));
    public static final Block DEEPSLATE_DIAMOND_ORE = register("deepslate_diamond_ore", Properties.of().requiresCorrectToolForDrops().strength(4.5f, 3f));

    private static Block register(String name, Properties properties) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), new Block(properties));
    }
}
