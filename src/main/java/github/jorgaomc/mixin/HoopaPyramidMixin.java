/*
 * Hooks the end of each server-side player tick and runs datapack functions when the player is
 * near ArmorStands with particular custom names. The four lock and question checks share a
 * per-player countdown, so they run once every 21 ticks. The boss-size check also runs on those
 * ticks but fires only when its marker comes into range. The unbreakable-temple check runs on
 * every tick. Per-player state lives in static UUID-keyed maps shared by all players on the
 * server.
 */
package github.jorgaomc.mixin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayer.class)
public class HoopaPyramidMixin {

    @Unique
    private static final Map<UUID, Integer> playerCooldowns = new HashMap<>();
    /**
     * True once hoopabosssize has run for a player whose marker is still found. It resets to false
     * when the marker is no longer found, so coming back within range fires the function again.
     */
    private static final Map<UUID, Boolean> hoopaBossSizeTriggered = new HashMap<>();

    // Names of the marker ArmorStands to check for each function
    private static final String TEMPLELOCK1_MARKER_NAME = "templelock1";
    private static final String TEMPLELOCK2_MARKER_NAME = "templelock2";
    private static final String TEMPLELOCK3_MARKER_NAME = "templelock3";
    private static final String UNBREAKABLE_TEMPLE_MARKER_NAME = "unbreakabletemple";
    private static final String HOOPA_BOSS_SIZE_MARKER_NAME = "HoopaBossSize";
    private static final String HOOPA_QUESTIONS_MARKER_NAME = "question1";

    @Inject(method = "tick", at = @At("TAIL"))
    private void onPlayerTick(CallbackInfo info) {
        ServerPlayer player = (ServerPlayer)(Object)this;
        UUID playerId = player.getUUID();
        ServerLevel world = player.serverLevel();

        int cooldown = playerCooldowns.getOrDefault(playerId, 0);

        // Search radii differ by marker: 8 blocks for the locks, 15 for questions, 30 for boss
        // size and 50 for the temple.
        if (cooldown <= 0) {
            // Resetting to 20 and then subtracting one per tick gives a countdown of 20, 19 and so
            // on down to 1, reaching 0 on the 20th tick after this one; the 21st tick runs the
            // checks.
            playerCooldowns.put(playerId, 20); // 20 tick cooldown

            // Check and execute templelock1
            if (hasNamedArmorStandWithinDistance(world, player, TEMPLELOCK1_MARKER_NAME, 8)) {
                executeFunction(player, "legendarymonuments:templelock1");
            }

            // Check and execute templelock2
            if (hasNamedArmorStandWithinDistance(world, player, TEMPLELOCK2_MARKER_NAME, 8)) {
                executeFunction(player, "legendarymonuments:templelock2");
            }

            // Check and execute templelock3
            if (hasNamedArmorStandWithinDistance(world, player, TEMPLELOCK3_MARKER_NAME, 8)) {
                executeFunction(player, "legendarymonuments:templelock3");
            }

            // Check and execute hoopaquestions
            if (hasNamedArmorStandWithinDistance(world, player, HOOPA_QUESTIONS_MARKER_NAME, 15)) {
                executeFunction(player, "legendarymonuments:hoopaquestions");
            }

            // Check for HoopaBossSize
            boolean hasMarker = hasNamedArmorStandWithinDistance(world, player, HOOPA_BOSS_SIZE_MARKER_NAME, 30);
            boolean alreadyTriggered = hoopaBossSizeTriggered.getOrDefault(playerId, false);

            if (hasMarker && !alreadyTriggered) {
                executeFunction(player, "legendarymonuments:hoopabosssize");
                hoopaBossSizeTriggered.put(playerId, true);
            } else if (!hasMarker && alreadyTriggered) {
                hoopaBossSizeTriggered.put(playerId, false);
            }
        } else {
            playerCooldowns.put(playerId, cooldown - 1);
        }

        // Check for unbreakable temple (this runs every tick)
        if (hasNamedArmorStandWithinDistance(world, player, UNBREAKABLE_TEMPLE_MARKER_NAME, 50)) {
            // This sits outside the cooldown branch, so while the player is within 50 blocks of
            // the marker this function runs on every tick.
            executeFunction(player, "legendarymonuments:unbreakabletemple");
        }
    }

    /**
     * Searches a cube centred on the player's block position with half-width distance, so corner
     * points up to about 1.73 times distance away still count. Names must match exactly, including
     * case. Any exception during the lookup is treated as no marker found.
     */
    private boolean hasNamedArmorStandWithinDistance(ServerLevel world, ServerPlayer player, String name, double distance) {
        try {
            BlockPos playerPos = player.blockPosition();
            AABB searchBox = new AABB(
                    playerPos.getX() - distance,
                    playerPos.getY() - distance,
                    playerPos.getZ() - distance,
                    playerPos.getX() + distance,
                    playerPos.getY() + distance,
                    playerPos.getZ() + distance
            );

            List<ArmorStand> armorStands = world.getEntities(
                    EntityType.ARMOR_STAND,
                    searchBox,
                    entity -> entity.hasCustomName() &&
                            entity.getCustomName() != null &&
                            entity.getCustomName().getString().equals(name)
            );

            return !armorStands.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    private void executeFunction(ServerPlayer player, String functionId) {
        MinecraftServer server = player.getServer();
        if (server == null) return;

        // The player's own command source makes the function run as the player, at the player's
        // position, with its feedback kept out of chat; nothing runs when the player has no
        // server.
        CommandSourceStack source = player.createCommandSourceStack()
                .withSuppressedOutput();

        server.getCommands().performPrefixedCommand(source, "function " + functionId);
    }
}
