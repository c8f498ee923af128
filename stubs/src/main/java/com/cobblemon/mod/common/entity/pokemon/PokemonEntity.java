// Stand-in for Cobblemon's PokemonEntity: a Pokémon in the world.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class PokemonEntity extends LivingEntity {
    private Pokemon pokemon;

    public PokemonEntity(Level world, Pokemon pokemon, EntityType<? extends PokemonEntity> type) {
        super(type, world);
        this.pokemon = pokemon;
    }

    public Pokemon getPokemon() { return pokemon; }

    public void setPokemon(Pokemon pokemon) { this.pokemon = pokemon; }

    /**
     * Always the species name; Cobblemon shows a nickname or the translated species name.
     */
    @Override
    public Component getName() { return Component.literal(pokemon.getSpecies().getName()); }

    @Override
    public String toString() { return "Pokémon " + pokemon + " at " + blockPosition(); }
}
