/*
 * Registers the pyramid structure type under the mod's namespace and keeps the result in
 * HOOPA_PYRAMID, which stays null until registerStructureTypes runs;
 * LegendaryMonuments.onInitialize calls it first.
 */
package github.jorgaomc;

import github.jorgaomc.structures.HoopaPyramidStructure;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.StructureType;

public class LMStructures {
    public static StructureType<HoopaPyramidStructure> HOOPA_PYRAMID;

    public static void registerStructureTypes() {
        // StructureType is given as a lambda returning the structure's codec, which the game uses
        // to read this structure from data.
        HOOPA_PYRAMID = Registry.register(BuiltInRegistries.STRUCTURE_TYPE,
                ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "hoopa_pyramid"),
                () -> HoopaPyramidStructure.CODEC);
    }
}
