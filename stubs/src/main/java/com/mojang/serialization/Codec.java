// Stand-in for DataFixerUpper's Codec: only the members the mod calls (INT, xmap).
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {
    };

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return new Codec<>() {
        };
    }
}
