// Stand-in for Minecraft's Level: block states over a generated terrain, and the entities in it.
package net.minecraft.world.level;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;

import org.slf4j.Logger;

public abstract class Level implements BlockGetter, LevelHeightAccessor {
    private static final Logger LOGGER = LogUtils.getLogger();
    public final boolean isClientSide;
    private final Function<BlockPos, BlockState> terrain;
    private final Map<BlockPos, BlockState> changedBlocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    protected Level(boolean isClientSide, Function<BlockPos, BlockState> terrain) {
        this.isClientSide = isClientSide;
        this.terrain = terrain;
    }

    public MinecraftServer getServer() { return null; }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        if (pos.getY() < getMinBuildHeight() || pos.getY() >= getMaxBuildHeight()) {
            return Blocks.AIR.defaultBlockState();
        }
        BlockState changed = changedBlocks.get(pos.immutable());
        return changed != null ? changed : terrain.apply(pos);
    }

    /**
     * The flags are ignored and the result is always true, even outside the build height, where
     * the game changes nothing and returns false.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        changedBlocks.put(pos.immutable(), state);
        LOGGER.info("Block at {} in {} is now {}", pos, this, state);
        return true;
    }

    /**
     * Always leaves air, where the game leaves the block of any fluid at that position.
     */
    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        LOGGER.info("Entity added in {}: {}", this, entity);
        return true;
    }

    public List<Entity> getAllEntities() { return entities; }

    /**
     * Tests only each entity's position against the box, where the game tests the entity's
     * bounding box.
     */
    public <T extends Entity> List<T> getEntities(EntityTypeTest<Entity, T> test, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            T cast = test.tryCast(entity);
            if (cast != null && box.contains(entity.getX(), entity.getY(), entity.getZ()) && predicate.test(cast)) {
                found.add(cast);
            }
        }
        return found;
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        LOGGER.info("Sound {} played at {}", sound.getLocation(), pos);
    }
}
