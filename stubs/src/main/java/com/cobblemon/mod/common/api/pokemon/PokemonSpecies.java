// Stand-in for Cobblemon's PokemonSpecies: the species the server knows, by lower-case name. In the game
// species come from data packs, so a server can lack one.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PokemonSpecies {
    private static final Map<String, Species> SPECIES = new LinkedHashMap<>();

    static {
        // The known species are fixed to these 24 names, each with only the types listed after the
        // colon; no data pack adds or reloads any.
        for (String entry : new String[]{"Keldeo:water,fighting", "Moltres:fire,flying", "Zapdos:electric,flying",
                "Articuno:ice,flying", "Terrakion:rock,fighting", "Cobalion:steel,fighting", "Virizion:grass,fighting",
                "Cosmog:psychic", "Regirock:rock", "Regice:ice", "Registeel:steel", "Regigigas:normal", "Regidrago:dragon",
                "Regieleki:electric", "Reshiram:dragon,fire", "Zekrom:dragon,electric", "Kyurem:dragon,ice",
                "Zacian:fairy", "Zamazenta:fighting", "Hoopa:psychic,ghost", "Charmander:fire", "Pikachu:electric",
                "Snorunt:ice", "Rattata:normal"}) {
            String[] parts = entry.split(":");
            register(new Species(parts[0], Arrays.stream(parts[1].split(",")).map(ElementalType::new).toList()));
        }
    }

    public static Species getByName(String name) { return SPECIES.get(name.toLowerCase()); }

    public static void register(Species species) { SPECIES.put(species.getName().toLowerCase(), species); }

    public static Species remove(String name) { return SPECIES.remove(name.toLowerCase()); }
}
