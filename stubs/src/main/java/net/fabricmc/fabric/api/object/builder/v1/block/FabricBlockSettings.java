// Stand-in for Fabric API's FabricBlockSettings: block settings copied from another block.
package net.fabricmc.fabric.api.object.builder.v1.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class FabricBlockSettings extends BlockBehaviour.Properties {
    /**
     * Copies only air, collision, occlusion, tool need and strength, unlike Fabric's, which copies
     * every setting.
     */
    public static FabricBlockSettings copyOf(BlockBehaviour block) {
        FabricBlockSettings settings = new FabricBlockSettings();
        BlockBehaviour.Properties from = block.properties();
        settings.isAir = from.isAir;
        settings.hasCollision = from.hasCollision;
        settings.canOcclude = from.canOcclude;
        settings.requiresCorrectToolForDrops = from.requiresCorrectToolForDrops;
        settings.strength(from.destroyTime, from.explosionResistance);
        return settings;
    }

    public FabricBlockSettings requiresTool() {
        requiresCorrectToolForDrops();
        return this;
    }

    @Override
    public FabricBlockSettings strength(float destroyTime, float explosionResistance) {
        super.strength(destroyTime, explosionResistance);
        return this;
    }

    @Override
    public FabricBlockSettings strength(float strength) {
        super.strength(strength);
        return this;
    }
}
