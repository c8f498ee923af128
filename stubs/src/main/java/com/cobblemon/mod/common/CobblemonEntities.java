// Stand-in for Cobblemon's CobblemonEntities: the Pokémon entity type.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import net.minecraft.world.entity.EntityType;

public final class CobblemonEntities {
    public static final EntityType<PokemonEntity> POKEMON = new EntityType<>("cobblemon:pokemon");
}
