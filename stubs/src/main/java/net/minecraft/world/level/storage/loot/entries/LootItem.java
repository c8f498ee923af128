// Stand-in for Minecraft's LootItem: an entry that drops one item.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class LootItem extends LootPoolEntryContainer {
    private final Item item;

    private LootItem(Item item) { this.item = item; }

    public Item getItem() { return item; }

    /**
     * The builder takes no weight, quality, conditions or functions, unlike Minecraft's.
     */
    public static Builder<?> lootTableItem(ItemLike item) {
        return new Builder<LootItem>() {
            @Override
            public LootPoolEntryContainer build() { return new LootItem(item.asItem()); }
        };
    }

    @Override
    public String toString() { return "item " + item; }
}
