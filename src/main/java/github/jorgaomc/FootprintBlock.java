package github.jorgaomc;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A footprint on the ground. Right-clicking it collects it for the player and removes it; the 50th of
 * a kind runs the completion command.
 */
public class FootprintBlock extends Block {
    public FootprintBlock() {
        super(BlockBehaviour.Properties.of().strength(0.5f).noCollission());
    }

    /**
     * The three footprint blocks share this class, so the type follows which ModBlocks instance this is.
     */
    protected FootprintTracker.FootprintType getFootprintType() {
        if (this == ModBlocks.COBALION_FOOTPRINTS) {
            return FootprintTracker.FootprintType.COBALION;
        }
        if (this == ModBlocks.VIRIZION_FOOTPRINTS) {
            return FootprintTracker.FootprintType.VIRIZION;
        }
        return FootprintTracker.FootprintType.TERRAKION;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        if (!world.isClientSide) {
            FootprintTracker.FootprintType type = getFootprintType();
            boolean completed = FootprintTracker.recordFootprintFound(player, type);
            world.removeBlock(pos, false);
            if (completed && player instanceof ServerPlayer serverPlayer) {
                FootprintTracker.executeCompletionCommand(serverPlayer, type);
            }
        }
        return InteractionResult.sidedSuccess(world.isClientSide);
    }
}
