// Stand-in for Minecraft's MappedRegistry: an insertion-ordered map that refuses duplicates.
package net.minecraft.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    @Override
    public ResourceKey<? extends Registry<T>> key() { return key; }

    @Override
    public ResourceLocation getKey(T value) { return byValue.get(value); }

    @Override
    public T get(ResourceLocation id) { return byId.get(id); }

    @Override
    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

    @Override
    public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byId.keySet()); }

    @Override
    public T register(ResourceKey<T> entryKey, T value) {
        // Minecraft's registries are frozen after startup and then refuse new entries; this one
        // never freezes, so register works at any time.
        ResourceLocation id = entryKey.location();
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Adding duplicate key '" + entryKey + "' to registry " + key.location());
        }
        if (byValue.containsKey(value)) {
            throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + key.location());
        }
        byId.put(id, value);
        byValue.put(value, id);
        // Fabric API makes a BlockItem registered under ITEM its block's item, as vanilla's Items does.
        if (value instanceof BlockItem blockItem) { blockItem.registerBlocks(Item.BY_BLOCK, blockItem); }
        return value;
    }
}
