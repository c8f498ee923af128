/*
 * Checks that the mod's loot hook adds one shard pool to the warden and wither tables and nothing
 * to other tables. Mods are started once before all tests so the MODIFY listeners are registered.
 * Each table is rebuilt from an empty builder, so every pool seen comes from a listener.
 */
package github.jorgaomc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BossLootTest {
    @BeforeAll
    static void start() {
        FabricLoaderImpl.startMods();
    }

    /** Loads a table as the game does: an empty builder passed through Fabric API's MODIFY event. */
    private static List<LootPool> load(String table) {
        LootTable.Builder builder = LootTable.lootTable();
        // Each boss path becomes a key in the default namespace. VANILLA marks the table as a
        // built-in one, and the registries argument is null.
        LootTableEvents.MODIFY.invoker().modifyLootTable(ResourceKey.create(Registries.LOOT_TABLE,
                ResourceLocation.withDefaultNamespace(table)), builder, LootTableSource.VANILLA, null);
        return builder.build().getPools();
    }

    @Test
    void wardenAndWitherGetOneRollOfAShard() {
        for (String boss : List.of("entities/warden", "entities/wither")) {
            List<LootPool> pools = load(boss);
            assertEquals(1, pools.size(), boss);
            // Exactly one roll, so each kill drops one entry from the pool.
            assertEquals(ConstantValue.exactly(1), pools.get(0).getRolls());
            // Entry order is checked too: the dark shard first, then the light one, with nothing
            // else.
            assertEquals(List.of(ModItems.DARKSTONE_SHARD, ModItems.LIGHTSTONE_SHARD),
                    pools.get(0).getEntries().stream().map(e -> ((LootItem) e).getItem()).toList());
        }
        // A non-boss table gets no pool at all.
        assertTrue(load("entities/zombie").isEmpty());
    }
}
