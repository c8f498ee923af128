// Stand-in for Cobblemon's PlayerBattleActor: a player in a battle.
package com.cobblemon.mod.common.battles.actor;

import com.cobblemon.mod.common.api.battles.model.actor.ActorType;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class PlayerBattleActor extends BattleActor {
    private final ServerPlayer entity;

    /**
     * Keeps the player itself; Cobblemon's actor stores only its UUID.
     */
    public PlayerBattleActor(ServerPlayer entity, List<BattlePokemon> pokemonList) {
        super(pokemonList);
        this.entity = entity;
    }

    public ServerPlayer getEntity() { return entity; }

    @Override
    public ActorType getType() { return ActorType.PLAYER; }
}
