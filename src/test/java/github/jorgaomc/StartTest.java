/*
 * Checks what starting the mods puts in the game registries: the structure type and data component
 * as the very objects held in the mod's fields, the creative tab, both features, 16 blocks each
 * paired with its block item, and 30 further items. It also checks that registering the blocks a
 * second time fails, and that ServerPlayer declares two player-tick handler methods.
 */
package github.jorgaomc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {
    @BeforeAll
    static void start() {
        // Runs once for the class; the registries it fills stay filled for every test below, which
        // the repeat-registration test relies on.
        FabricLoaderImpl.startMods();
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, path);
    }

    @Test
    void startRegistersTheModsContent() {
        assertSame(LMStructures.HOOPA_PYRAMID, BuiltInRegistries.STRUCTURE_TYPE.get(id("hoopa_pyramid")));
        assertSame(ModDataComponentTypes.URN_PROGRESS_COMPONENT, BuiltInRegistries.DATA_COMPONENT_TYPE.get(id("urn_progress")));
        assertTrue(BuiltInRegistries.CREATIVE_MODE_TAB.containsKey(id("legendary_monuments_group")));
        assertTrue(BuiltInRegistries.FEATURE.containsKey(id("footprint_feature")));
        assertTrue(BuiltInRegistries.FEATURE.containsKey(id("cosmic_dust_feature")));

        var blockIds = BuiltInRegistries.BLOCK.keySet().stream().filter(i -> i.getNamespace().equals(LegendaryMonuments.MOD_ID)).toList();
        assertEquals(16, blockIds.size());
        for (ResourceLocation blockId : blockIds) {
            Block block = BuiltInRegistries.BLOCK.get(blockId);
            // Each block's id must give, in the item registry, the same object the block's asItem
            // returns.
            assertSame(BuiltInRegistries.ITEM.get(blockId), block.asItem(), blockId + " has its block item");
        }
        long items = BuiltInRegistries.ITEM.keySet().stream().filter(i -> i.getNamespace().equals(LegendaryMonuments.MOD_ID)).count();
        assertEquals(16 + 30, items);
    }

    @Test
    void registeringAnIdTwiceThrows() {
        // startMods has already registered every block id, so a second pass must throw
        // IllegalStateException.
        assertThrows(IllegalStateException.class, ModBlocks::registerBlocks);
    }

    @Test
    void serverPlayerTickCarriesBothMixinHandlers() {
        // Counts only methods declared on ServerPlayer itself whose names contain onPlayerTick,
        // not inherited ones.
        long handlers = Arrays.stream(ServerPlayer.class.getDeclaredMethods()).filter(m -> m.getName().contains("onPlayerTick")).count();
        assertEquals(2, handlers);
    }
}
