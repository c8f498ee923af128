/*
 * Hooks the end of each server-side player tick. Once every 21 ticks per player, it runs a
 * legendarymonuments check function for each summon ArmorStand marker found within 15 blocks. The
 * swordmiddle marker takes priority: when it is found, only checkzacian runs on that pass.
 * Otherwise each remaining marker found runs its function, in the order listed. Per-player
 * cooldowns live in a static UUID-keyed map shared by all players.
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
public class StructureCheckMixin {

    @Unique
    private static final Map<UUID, Integer> playerCooldowns = new HashMap<>();

    // Names of the marker ArmorStands to check for each function
    private static final String SWORD_MARKER_NAME = "swordmiddle";
    private static final String SHIELD_MARKER_NAME = "shieldmiddle";
    private static final String RESHIRAM_MARKER_NAME = "reshiramsummon";
    private static final String ZEKROM_MARKER_NAME = "zekromsummon";
    private static final String KYUREM_MARKER_NAME = "kyuremsummon";
    private static final String REGIROCK_MARKER_NAME = "regirocksummon";
    private static final String REGICE_MARKER_NAME = "regicesummon";
    private static final String REGISTEEL_MARKER_NAME = "registeelsummon";
    private static final String DRAGOELEKI_MARKER_NAME = "dragoelekisummon";
    private static final String REGIGIGAS_MARKER_NAME = "regigigassummon";
    private static final String HOOPA_MARKER_NAME = "hoopasummon";

    @Inject(method = "tick", at = @At("TAIL"))
    private void onPlayerTick(CallbackInfo info) {
        ServerPlayer player = (ServerPlayer)(Object)this;
        UUID playerId = player.getUUID();

        int cooldown = playerCooldowns.getOrDefault(playerId, 0);

        // During the cooldown the tick only counts down and returns, so no marker search runs
        // until the count reaches 0. That gives 20 ticks of counting, then a check on the 21st.
        if (cooldown > 0) {
            playerCooldowns.put(playerId, cooldown - 1);
            return;
        }

        // The cooldown is reset before any check, so the early return after the sword marker still
        // starts a fresh 20-tick wait.
        playerCooldowns.put(playerId, 20); // 20 tick cooldown

        ServerLevel world = player.serverLevel();

        // Check for swordmiddle marker named ArmorStand (triggers zacian)
        if (hasNamedArmorStand(world, player, SWORD_MARKER_NAME)) {
            executeFunction(player, "legendarymonuments:checkzacian");
            // Returning here skips every later marker on this pass. A player near both swordmiddle
            // and hoopasummon gets only checkzacian until the swordmiddle marker is no longer
            // found.
            return;
        }

        // Check for shieldmiddle marker named ArmorStand (triggers zamazenta)
        if (hasNamedArmorStand(world, player, SHIELD_MARKER_NAME)) {
            executeFunction(player, "legendarymonuments:checkzamazenta");
            // Don't return here to allow multiple triggers
        }

        // Kyurem
        if (hasNamedArmorStand(world, player, KYUREM_MARKER_NAME)) {
            // Checks run in source order, so when several markers are in range their functions
            // execute in this sequence within the same tick.
            executeFunction(player, "legendarymonuments:checkkyurem");
        }

        // Reshiram
        if (hasNamedArmorStand(world, player, RESHIRAM_MARKER_NAME)) {
            executeFunction(player, "legendarymonuments:checkreshiram");
        }

        // Zekrom
        if (hasNamedArmorStand(world, player, ZEKROM_MARKER_NAME)) {
            executeFunction(player, "legendarymonuments:checkzekrom");
        }

        // Regirock
        if (hasNamedArmorStand(world, player, REGIROCK_MARKER_NAME)) {
            executeFunction(player, "legendarymonuments:checkregirock");
        }

        // Regice
        if (hasNamedArmorStand(world, player, REGICE_MARKER_NAME)) {
            executeFunction(player, "legendarymonuments:checkregice");
        }

        // Registeel
        if (hasNamedArmorStand(world, player, REGISTEEL_MARKER_NAME)) {
            executeFunction(player, "legendarymonuments:checkregisteel");
        }

        // Dragoeleki
        if (hasNamedArmorStand(world, player, DRAGOELEKI_MARKER_NAME)) {
            executeFunction(player, "legendarymonuments:checkdragoeleki");
        }

        // Regigigas
        if (hasNamedArmorStand(world, player, REGIGIGAS_MARKER_NAME)) {
            executeFunction(player, "legendarymonuments:checkregigigas");
        }

        // Hoopa
        if (hasNamedArmorStand(world, player, HOOPA_MARKER_NAME)) {
            executeFunction(player, "legendarymonuments:checkhoopa");
        }
    }

    /**
     * Uses a fixed 15-block half-width cube around the player's block position, so diagonal
     * corners reach about 26 blocks. The name must equal the custom name's text exactly, including
     * case, and any exception counts as no marker.
     */
    private boolean hasNamedArmorStand(ServerLevel world, ServerPlayer player, String name) {
        try {
            double searchRadius = 15.0;
            BlockPos playerPos = player.blockPosition();
            AABB searchBox = new AABB(
                    playerPos.getX() - searchRadius,
                    playerPos.getY() - searchRadius,
                    playerPos.getZ() - searchRadius,
                    playerPos.getX() + searchRadius,
                    playerPos.getY() + searchRadius,
                    playerPos.getZ() + searchRadius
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

    /**
     * Runs with the player's command source, so the function executes as the player and at their
     * position, with feedback suppressed; nothing runs when the player has no server.
     */
    private void executeFunction(ServerPlayer player, String functionId) {
        MinecraftServer server = player.getServer();
        if (server == null) return;

        CommandSourceStack source = player.createCommandSourceStack()
                .withSuppressedOutput();

        server.getCommands().performPrefixedCommand(source, "function " + functionId);
    }
}
