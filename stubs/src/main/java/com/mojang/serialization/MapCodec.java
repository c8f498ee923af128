// Stand-in for DataFixerUpper's MapCodec: reads a value from a map of fields; the stand-in reads none.
package com.mojang.serialization;

import java.util.function.Supplier;

public class MapCodec<A> {
    private final Supplier<A> unit;

    private MapCodec(Supplier<A> unit) { this.unit = unit; }

    public static <A> MapCodec<A> unit(Supplier<A> value) { return new MapCodec<>(value); }

    /** Stand-in only: the value decoded from an empty map. */
    public A decode() { return unit.get(); }
}
