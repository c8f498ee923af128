// Stand-in for Minecraft's HolderLookup: access to the loaded registries.
package net.minecraft.core;

public interface HolderLookup<T> {
    interface Provider {
    }
}
