// Stand-in for Minecraft's LootTable: its pools, built while the table loads.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

public class LootTable {
    private final List<LootPool> pools;

    private LootTable(List<LootPool> pools) { this.pools = pools; }

    public List<LootPool> getPools() { return pools; }

    public static Builder lootTable() { return new Builder(); }

    public static class Builder {
        private final List<LootPool> pools = new ArrayList<>();

        /** Fabric API's FabricLootTableBuilder.pool, injected into the builder in the game. */
        public Builder pool(LootPool pool) {
            pools.add(pool);
            return this;
        }

        public LootTable build() { return new LootTable(List.copyOf(pools)); }
    }
}
