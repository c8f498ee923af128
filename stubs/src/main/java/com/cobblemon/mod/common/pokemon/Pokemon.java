// Stand-in for Cobblemon's Pokemon: species, level, shininess and aspects (such as "galarian").
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.types.ElementalType;

import java.util.LinkedHashSet;
import java.util.Set;

public class Pokemon {
    private Species species;
    private int level = 1;
    private boolean shiny;
    private final Set<String> aspects = new LinkedHashSet<>();

    public Species getSpecies() { return species; }

    public void setSpecies(Species species) { this.species = species; }

    public int getLevel() { return level; }

    public void setLevel(int level) { this.level = level; }

    public void setShiny(boolean shiny) { this.shiny = shiny; }

    public Set<String> getAspects() { return aspects; }

    /**
     * Types come from the species alone; Cobblemon takes them from the form, which aspects can
     * change.
     */
    public Iterable<ElementalType> getTypes() { return species.getTypes(); }

    @Override
    public String toString() {
        return (shiny ? "shiny " : "") + String.join(" ", aspects) + (aspects.isEmpty() ? "" : " ")
                + species.getName() + " lvl " + level;
    }
}
