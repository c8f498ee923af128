/*
 * Places the pyramid as one rigid jigsaw piece at the middle block of each chunk chosen for the
 * structure, resting on the world-gen surface. findGenerationPoint works out the position and
 * returns a stub. generatePieces runs later through the stub's callback and checks that the
 * template exists before it builds the piece. The codec carries only the shared structure
 * settings.
 */
package github.jorgaomc.structures;

import com.mojang.serialization.MapCodec;

import github.jorgaomc.LMStructures;
import github.jorgaomc.LegendaryMonuments;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.LiquidSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/**
 * The pyramid is one template standing on the surface at the centre of its chunk. The vanilla jigsaw piece
 * places it, so no piece type of our own needs registering.
 */
public class HoopaPyramidStructure extends Structure {
    /**
     * simpleCodec reads and writes only the common StructureSettings; the pyramid has no fields of
     * its own.
     */
    public static final MapCodec<HoopaPyramidStructure> CODEC = simpleCodec(HoopaPyramidStructure::new);

    /**
     * Names the template hoopa_pyramid in the mod's namespace; the manager lookup and the pool
     * element both use this id.
     */
    private static final ResourceLocation TEMPLATE =
            ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "hoopa_pyramid");

    public HoopaPyramidStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    protected Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        ChunkPos chunkPos = context.chunkPos();
        // Middle block of the chunk: chunk (2, -1) gives x = 2*16+8 = 40 and z = -16+8 = -8.
        int x = chunkPos.getMiddleBlockX();
        int z = chunkPos.getMiddleBlockZ();
        // WORLD_SURFACE_WG is the heightmap available during generation, and
        // getFirstOccupiedHeight gives the y of the top occupied block, one below the first free
        // height, so the template's base row starts in the surface layer.
        int y = context.chunkGenerator().getFirstOccupiedHeight(x, z, Heightmap.Types.WORLD_SURFACE_WG,
                context.heightAccessor(), context.randomState());
        BlockPos pos = new BlockPos(x, y, z);
        // A stub is returned for every chunk asked about; building the pieces waits for the
        // callback, which captures pos.
        return Optional.of(new GenerationStub(pos, builder -> generatePieces(builder, context.structureTemplateManager(), pos)));
    }

    // Without the template no piece is added, so the structure start is empty and nothing is placed.
    private static void generatePieces(StructurePiecesBuilder builder, StructureTemplateManager templates, BlockPos pos) {
        if (templates.get(TEMPLATE).isEmpty()) {
            LegendaryMonuments.LOGGER.warn("Structure template {} is missing, no Hoopa pyramid placed", TEMPLATE);
            return;
        }
        // RIGID keeps the template's blocks as saved instead of bending them to the terrain.
        StructurePoolElement element = StructurePoolElement.single(TEMPLATE.toString())
                .apply(StructureTemplatePool.Projection.RIGID);
        // A ground-level delta of 0 and no rotation; the bounding box uses the same pos and
        // rotation, so it matches the placed blocks. IGNORE_WATERLOGGING keeps blocks from being
        // waterlogged by water already in place.
        builder.addPiece(new PoolElementStructurePiece(templates, element, pos, 0, Rotation.NONE,
                element.getBoundingBox(templates, pos, Rotation.NONE), LiquidSettings.IGNORE_WATERLOGGING));
    }

    @Override
    public StructureType<?> type() {
        // Must return the type registered for this codec so the structure can be serialized and
        // loaded back.
        return LMStructures.HOOPA_PYRAMID;
    }
}
