/*
 * Hooks the battle victory event to advance urn progress. For each winner that is a player actor
 * with an entity, every Pokémon of every wild loser is passed to fillUrns. fillUrns scans the
 * whole inventory and adds one to the stored progress component of each urn whose type the
 * defeated Pokémon has. The type match ignores case.
 */
package github.jorgaomc.event;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.battles.model.actor.ActorType;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.pokemon.Pokemon;

import github.jorgaomc.ModDataComponentTypes;
import github.jorgaomc.component.UrnProgressComponent;
import github.jorgaomc.item.UrnItem;

import kotlin.Unit;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * Fills urns: each wild Pokémon a player beats adds 1 progress to every urn of one of its types in that
 * player's inventory, up to the urn's required progress.
 */
public class UrnEventHandler {
    public static void register() {
        // The listener returns Unit.INSTANCE because the event's subscriber is a Kotlin function.
        CobblemonEvents.BATTLE_VICTORY.subscribe(Priority.NORMAL, event -> {
            for (BattleActor winner : event.getWinners()) {
                // Non-player winners, and player actors with no entity, are skipped because there
                // is no inventory to fill.
                if (!(winner instanceof PlayerBattleActor playerActor) || playerActor.getEntity() == null) {
                    continue;
                }
                for (BattleActor loser : event.getLosers()) {
                    // Only wild losers count; any other actor type adds nothing.
                    if (loser.getType() != ActorType.WILD) {
                        continue;
                    }
                    // Each losing Pokémon is a separate call, so a wild side with two fire Pokémon
                    // adds 2 to a fire urn, up to its cap.
                    for (BattlePokemon battlePokemon : loser.getPokemonList()) {
                        fillUrns(playerActor.getEntity(), battlePokemon.getOriginalPokemon());
                    }
                }
            }
            return Unit.INSTANCE;
        });
    }

    private static void fillUrns(ServerPlayer player, Pokemon defeated) {
        Inventory inventory = player.getInventory();
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (stack.getItem() instanceof UrnItem urn && hasType(defeated, urn.getPokemonType())) {
                // An urn that has never received the component counts as progress 0.
                UrnProgressComponent progress = stack.getOrDefault(ModDataComponentTypes.URN_PROGRESS_COMPONENT,
                        new UrnProgressComponent(0));
                // Caps at the urn's requirement: with 75 required and progress at 74, two wins
                // give 75, not 76.
                if (progress.progress() < urn.getRequiredProgress()) {
                    // The record is immutable, so a new one replaces the old on the stack, and the
                    // component's codec saves it.
                    stack.set(ModDataComponentTypes.URN_PROGRESS_COMPONENT, new UrnProgressComponent(progress.progress() + 1));
                }
            }
        }
    }

    private static boolean hasType(Pokemon pokemon, String type) {
        for (ElementalType elementalType : pokemon.getTypes()) {
            // Compares the names ignoring case, so an urn type written in lower case still matches
            // a type name that differs only in case.
            if (elementalType.getName().equalsIgnoreCase(type)) {
                return true;
            }
        }
        return false;
    }
}
