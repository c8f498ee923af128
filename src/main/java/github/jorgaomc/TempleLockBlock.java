/*
 * Defines a horizontally facing lock block with bedrock's settings. Placement turns it back toward
 * the placer. A key click swaps in the activated block and copies this block's facing onto it, so
 * the swapped block faces the same way as the placed one.
 */
package github.jorgaomc;

import com.mojang.serialization.MapCodec;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The temple's lock. Right-clicking it with the Temple Key turns it into TEMPLE_LOCK_ACTIVATED, facing
 * the same way, and uses up the key.
 */
public class TempleLockBlock extends HorizontalDirectionalBlock {
    public TempleLockBlock() {
        // copyOf takes every setting of bedrock, including its hardness and blast resistance.
        super(FabricBlockSettings.copyOf(Blocks.BEDROCK));
        // NORTH is only the default; getStateForPlacement replaces it whenever a player places the
        // block.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING must be declared here, or the setValue calls in the constructor and in placement
        // have no property to set.
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // getHorizontalDirection is where the placer looks, so a player looking south places a
        // lock facing north, toward them.
        return this.defaultBlockState().setValue(FACING, ctx.getHorizontalDirection().getOpposite());
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level world, BlockPos pos, Player player,
                                              InteractionHand hand, BlockHitResult hit) {
        // Any other item, or an empty hand, falls through to the default interaction and leaves
        // both the lock and the stack untouched.
        if (!stack.is(ModItems.TEMPLE_KEY)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        // Only the server swaps the block and takes the key; the client just returns success,
        // which sidedSuccess turns into a hand swing.
        if (!world.isClientSide) {
            world.setBlock(pos, ModBlocks.TEMPLE_LOCK_ACTIVATED.defaultBlockState().setValue(FACING, state.getValue(FACING)), Block.UPDATE_ALL);
            stack.shrink(1);
        }
        return ItemInteractionResult.sidedSuccess(world.isClientSide);
    }

    @Override
    public MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return null;
    }
}
