// Stand-in for Cobblemon's Species: a name and its types.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.types.ElementalType;

import java.util.List;

public class Species {
    private final String name;
    private final List<ElementalType> types;

    public Species(String name, List<ElementalType> types) {
        this.name = name;
        this.types = types;
    }

    public String getName() { return name; }

    public Iterable<ElementalType> getTypes() { return types; }
}
