/*
 * Hooks into loot table loading so that the warden and wither drop tables each gain an extra pool
 * that yields one shard per roll. modifyLootTables must be called once at startup, and each call
 * registers one more listener on the MODIFY event.
 */
package github.jorgaomc.util;

import github.jorgaomc.ModItems;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public class ModLootTableModifiers {

    /**
     * Registry location of the warden's entity loot table. Each loaded table's key is compared
     * against it.
     */
    private static final ResourceLocation WARDEN_ID =
            ResourceLocation.fromNamespaceAndPath("minecraft", "entities/warden");
    private static final ResourceLocation WITHER_ID =
            ResourceLocation.fromNamespaceAndPath("minecraft", "entities/wither");

    public static void modifyLootTables() {


        // The listener runs once per loaded table, and any table that matches neither location
        // passes through unchanged.
        LootTableEvents.MODIFY.register((key, tableBuilder, source, registry) -> {

            if (WARDEN_ID.equals(key.location())) {
                // One roll over two entries, each with the default weight of 1, so each drop is
                // one shard, with even odds for either kind.
                LootPool.Builder poolBuilder = LootPool.lootPool()
                        .setRolls(ConstantValue.exactly(1.0f))
                        .add(LootItem.lootTableItem(ModItems.DARKSTONE_SHARD))
                        .add(LootItem.lootTableItem(ModItems.LIGHTSTONE_SHARD));
                tableBuilder.pool(poolBuilder.build());
            }

            if (WITHER_ID.equals(key.location())) {
                LootPool.Builder poolBuilder = LootPool.lootPool()
                        .setRolls(ConstantValue.exactly(1.0f))
                        .add(LootItem.lootTableItem(ModItems.DARKSTONE_SHARD))
                        .add(LootItem.lootTableItem(ModItems.LIGHTSTONE_SHARD));
                // Adds a separate pool, so the table's own pools and drops stay as they were.
                tableBuilder.pool(poolBuilder.build());
            }

        });
    }
}
