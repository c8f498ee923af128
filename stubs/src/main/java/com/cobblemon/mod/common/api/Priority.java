// Stand-in for Cobblemon's Priority: the order event handlers run in.
package com.cobblemon.mod.common.api;

public enum Priority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
