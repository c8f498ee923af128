// Stand-in for Minecraft's LootPool: a number of rolls over weighted entries.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootPool {
    private final NumberProvider rolls;
    private final List<LootPoolEntryContainer> entries;

    private LootPool(NumberProvider rolls, List<LootPoolEntryContainer> entries) {
        this.rolls = rolls;
        this.entries = entries;
    }

    public NumberProvider getRolls() { return rolls; }

    public List<LootPoolEntryContainer> getEntries() { return entries; }

    public static Builder lootPool() { return new Builder(); }

    public static class Builder {
        /**
         * Null until setRolls; Minecraft defaults rolls to one.
         */
        private NumberProvider rolls;
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();

        public Builder setRolls(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder add(LootPoolEntryContainer.Builder<?> entry) {
            entries.add(entry.build());
            return this;
        }

        public LootPool build() { return new LootPool(rolls, List.copyOf(entries)); }
    }
}
