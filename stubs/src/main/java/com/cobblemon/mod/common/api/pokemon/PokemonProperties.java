// Stand-in for Cobblemon's PokemonProperties: a species, level, shininess and aspects to create a
// Pokémon from, set directly or parsed from text such as "moltres galarian=true lvl=70 shiny".
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.LinkedHashSet;
import java.util.Set;

public class PokemonProperties {
    private String species;
    private Integer level;
    private Boolean shiny;
    private final Set<String> aspects = new LinkedHashSet<>();

    /**
     * This stub reads only a species, lvl or level, shiny and key=true aspects, and drops any
     * other key=value pair, unlike Cobblemon's parser, which reads many more properties.
     */
    public static PokemonProperties parse(String text) {
        PokemonProperties properties = new PokemonProperties();
        for (String token : text.trim().split("\\s+")) {
            String[] pair = token.split("=", 2);
            String key = pair[0].toLowerCase();
            if (pair.length == 1 && key.equals("shiny")) {
                properties.setShiny(true);
            } else if (pair.length == 1) {
                properties.setSpecies(token);
            } else if (key.equals("lvl") || key.equals("level")) {
                properties.setLevel(Integer.parseInt(pair[1]));
            } else if (key.equals("shiny")) {
                properties.setShiny(Boolean.parseBoolean(pair[1]));
            } else if (pair[1].equalsIgnoreCase("true")) {
                properties.aspects.add(key);
            }
        }
        return properties;
    }

    public void setSpecies(String species) { this.species = species; }

    public void setLevel(Integer level) { this.level = level; }

    public void setShiny(Boolean shiny) { this.shiny = shiny; }

    public Pokemon create() {
        Species found = species == null ? null : PokemonSpecies.getByName(species);
        if (found == null) { throw new IllegalArgumentException("Unknown species: " + species); }
        Pokemon pokemon = new Pokemon();
        pokemon.setSpecies(found);
        if (level != null) { pokemon.setLevel(level); }
        if (shiny != null) { pokemon.setShiny(shiny); }
        pokemon.getAspects().addAll(aspects);
        return pokemon;
    }
}
