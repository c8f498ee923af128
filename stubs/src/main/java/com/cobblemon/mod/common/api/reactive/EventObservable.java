// Stand-in for Cobblemon's EventObservable: handlers subscribed by priority, called on emit.
package com.cobblemon.mod.common.api.reactive;

import com.cobblemon.mod.common.api.Priority;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class EventObservable<T> {
    private final List<Map.Entry<Priority, Function1<T, Unit>>> handlers = new ArrayList<>();

    /**
     * Returns nothing, unlike Cobblemon, whose subscription lets a handler be removed.
     */
    public void subscribe(Priority priority, Function1<T, Unit> handler) {
        handlers.add(Map.entry(priority, handler));
        handlers.sort(Comparator.comparing(Map.Entry::getKey));
    }

    @SafeVarargs
    public final void emit(T... events) {
        for (T event : events) { handlers.forEach(h -> h.getValue().invoke(event)); }
    }
}
