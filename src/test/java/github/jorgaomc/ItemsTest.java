/*
 * Tests the mod's items and blocks on one shared test server and player. It covers the creative
 * tab, the dango, urns filling and releasing, type colours, the temple lock and the cosmic bag.
 * Before each test the player is put back in the overworld at (0.5, 64, 0.5) with yaw 0 and an
 * empty inventory, so spawn positions and slot checks come out the same every time.
 */
package github.jorgaomc;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.actor.PokemonBattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Species;

import github.jorgaomc.TestHost.TestPlayer;
import github.jorgaomc.component.UrnProgressComponent;
import github.jorgaomc.item.UrnItem;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ItemsTest {
    @TempDir
    static Path dir;
    private static MinecraftServer server;
    private static TestPlayer steve;

    @BeforeAll
    static void start() {
        server = TestHost.startServer(dir, 7L);
        steve = TestHost.join(server, "Steve");
    }

    @BeforeEach
    void standAtTheOriginFacingSouth() {
        steve.setLevel(server.overworld());
        steve.setPos(0.5, 64, 0.5);
        // Yaw 0 looks toward +z, south, which is why things spawned ahead of the player land at z
        // 3.
        steve.setYRot(0);
        for (int slot = 0; slot < steve.getInventory().getContainerSize(); slot++) {
            // Empties every slot so that urns or keys left by one test can't change another.
            steve.getInventory().setItem(slot, ItemStack.EMPTY);
        }
    }

    @Test
    void creativeTabShowsItsTitleIconAndItemsInOrder() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(
                ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, "legendary_monuments_group"));
        // The tab fills its display list only when built, so it must be built before the items are
        // read.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        List<Item> items = tab.getDisplayItems().stream().map(ItemStack::getItem).toList();
        assertEquals("Legendary Monuments", tab.getDisplayName().getString());
        assertTrue(tab.getIconItem().is(ModItems.GALARIAN_URN_OF_EMBERS));
        // 45 entries in all; the checks pin the first two, position 29 for the bag, and positions
        // 30 and 44, the first footprint block and the last ore.
        assertEquals(45, items.size());
        assertEquals(List.of(ModItems.LIGHTSTONE, ModItems.DARKSTONE), items.subList(0, 2));
        assertSame(ModItems.COSMIC_BAG, items.get(29));
        assertEquals(List.of(ModBlocks.TERRAKION_FOOTPRINTS.asItem(), ModBlocks.DEEPSLATE_REGIDRAC_ORE.asItem()),
                List.of(items.get(30), items.get(44)));
    }

    @Test
    void keldeoDangoSpawnsKeldeoAheadAndIsUsedUp() {
        ItemStack dango = TestHost.hold(steve, MAIN_HAND, ModItems.KELDEO_DANGO);
        TestHost.use(steve);
        PokemonEntity keldeo = TestHost.lastPokemon(server.overworld());
        assertEquals("Keldeo", keldeo.getPokemon().getSpecies().getName());
        assertEquals(70, keldeo.getPokemon().getLevel());
        // From (0.5, 64, 0.5) facing south, Keldeo appears at (0, 65, 3), three blocks ahead and
        // one up.
        assertEquals(new BlockPos(0, 65, 3), keldeo.blockPosition());
        assertTrue(dango.isEmpty());
        assertTrue(steve.lastChat().endsWith("Keldeo appears!"));
        // The tooltip has three lines: the name, then the two description lines.
        assertEquals(List.of("Keldeo Dango", "A sweet dumpling that a certain Mythical Pokémon cannot resist.", "Use it to call Keldeo."),
                tooltip(new ItemStack(ModItems.KELDEO_DANGO)));
    }

    @Test
    void aDangoWhoseSpawnFailsFizzlesAndStays() {
        // Removing the species makes the spawn fail; the finally block registers it again so later
        // tests still find it.
        Species keldeo = PokemonSpecies.remove("keldeo");
        try {
            ItemStack dango = TestHost.hold(steve, MAIN_HAND, ModItems.KELDEO_DANGO);
            TestHost.use(steve);
            // A failed spawn leaves the dango unused at count 1 and explains on the action bar.
            assertEquals(1, dango.getCount());
            assertEquals("The Keldeo Dango fizzles out unsuccessfully.", steve.lastActionBar());
        } finally {
            PokemonSpecies.register(keldeo);
        }
    }

    @Test
    void plainUrnShowsProgressBelowFiftyAndSpawnsItsLegendaryAtFifty() {
        ItemStack urn = TestHost.hold(steve, MAIN_HAND, ModItems.URN_OF_EMBERS);
        // 49 is one short of the plain urn's 50, so use only reports progress and keeps the urn.
        urn.set(ModDataComponentTypes.URN_PROGRESS_COMPONENT, new UrnProgressComponent(49));
        TestHost.use(steve);
        assertEquals(1, urn.getCount());
        // The latest action bar message, checked for its red style and its text.
        MutableComponent shown = (MutableComponent) steve.actionBar.get(steve.actionBar.size() - 1);
        assertEquals(List.of(ChatFormatting.RED), shown.getStyle());
        assertEquals("Urn progress: 49/50", shown.getString());
        assertEquals(List.of("Urn of Embers", "Type: fire", "Progress: 49/50", "Defeat wild Pokémon of this type to fill the urn."),
                tooltip(urn));

        urn.set(ModDataComponentTypes.URN_PROGRESS_COMPONENT, new UrnProgressComponent(50));
        // At 50 the fourth tooltip line changes to the ready text.
        assertEquals("Ready! Use it to release the legendary Pokémon.", tooltip(urn).get(3));
        TestHost.use(steve);
        PokemonEntity moltres = TestHost.lastPokemon(server.overworld());
        assertEquals("Moltres", moltres.getPokemon().getSpecies().getName());
        assertEquals(70, moltres.getPokemon().getLevel());
        // Releasing the legendary uses up the urn.
        assertTrue(urn.isEmpty());
        assertTrue(steve.lastChat().contains("Moltres"));
    }

    @Test
    void galarianUrnNeedsSeventyFiveAndSpawnsTheGalarianFormThroughPokespawnat() {
        ItemStack urn = TestHost.hold(steve, MAIN_HAND, ModItems.GALARIAN_URN_OF_FROST);
        urn.set(ModDataComponentTypes.URN_PROGRESS_COMPONENT, new UrnProgressComponent(74));
        // Pokémon are counted before use; at 74 of 75 the use must spawn none.
        int before = TestHost.pokemon(server.overworld()).size();
        TestHost.use(steve);
        assertEquals(before, TestHost.pokemon(server.overworld()).size());

        urn.set(ModDataComponentTypes.URN_PROGRESS_COMPONENT, new UrnProgressComponent(75));
        TestHost.use(steve);
        PokemonEntity articuno = TestHost.lastPokemon(server.overworld());
        assertEquals("Articuno", articuno.getPokemon().getSpecies().getName());
        // The galarian aspect marks the regional form.
        assertTrue(articuno.getPokemon().getAspects().contains("galarian"));
        assertEquals(70, articuno.getPokemon().getLevel());
        // Same spot as the dango's spawn, three blocks ahead and one up.
        assertEquals(new BlockPos(0, 65, 3), articuno.blockPosition());
        assertTrue(steve.lastChat().contains("Galarian Articuno"));
        assertTrue(urn.isEmpty());

        steve.setLevel(server.end());
        // A fresh full urn held in the End checks that the spawn follows the player's level.
        TestHost.hold(steve, MAIN_HAND, ModItems.GALARIAN_URN_OF_FROST).set(ModDataComponentTypes.URN_PROGRESS_COMPONENT, new UrnProgressComponent(75));
        TestHost.use(steve);
        assertEquals("Articuno", TestHost.lastPokemon(server.end()).getPokemon().getSpecies().getName(), "spawns in the player's level");
    }

    @Test
    void winningAgainstAWildPokemonFillsUrnsOfItsTypesUpToTheirRequirement() {
        Inventory inventory = steve.getInventory();
        // Starting progress per slot: the fire urn at 0, the galarian fire urn at 74, one short of
        // its 75, and the frost urn at 0.
        int[] start = {0, 74, 0};
        Item[] urns = {ModItems.URN_OF_EMBERS, ModItems.GALARIAN_URN_OF_EMBERS, ModItems.URN_OF_FROST};
        for (int slot = 0; slot < urns.length; slot++) {
            inventory.setItem(slot, new ItemStack(urns[slot]));
            inventory.getItem(slot).set(ModDataComponentTypes.URN_PROGRESS_COMPONENT, new UrnProgressComponent(start[slot]));
        }
        // Two wins against charmander, a fire type.
        winAgainst("charmander");
        winAgainst("charmander");
        // The fire urn goes 0 to 2, the galarian urn stops at 75 after the first win, and the
        // frost urn stays at 0.
        assertEquals(List.of(2, 75, 0), List.of(progress(inventory, 0), progress(inventory, 1), progress(inventory, 2)));
    }

    @Test
    void typeFormattingIgnoresCaseAndFallsBackToWhite() {
        // The lookup ignores case, and an unknown type such as sound gives WHITE.
        assertEquals(ChatFormatting.RED, UrnItem.getTypeFormatting("fire"));
        assertEquals(ChatFormatting.YELLOW, UrnItem.getTypeFormatting("ElEcTrIc"));
        assertEquals(ChatFormatting.WHITE, UrnItem.getTypeFormatting("sound"));
    }

    @Test
    void templeLockFacesItsPlacerAndOpensOnlyWithTheKey() {
        BlockPos pos = new BlockPos(0, 64, 2);
        // Both locks are placed from the same context; TEMPLE_LOCK goes last, so it is the block
        // left at pos.
        for (Block lock : new Block[]{ModBlocks.TEMPLE_LOCK_ACTIVATED, ModBlocks.TEMPLE_LOCK}) {
            BlockState placed = lock.getStateForPlacement(new BlockPlaceContext(steve, MAIN_HAND, new ItemStack(lock),
                    new BlockHitResult(new Vec3(0.5, 64, 2.5), Direction.UP, pos, false)));
            // The player looks south, so the lock faces north, back toward them.
            assertEquals(Direction.NORTH, placed.getValue(HorizontalDirectionalBlock.FACING), "faces the player looking south");
            server.overworld().setBlock(pos, placed, 3);
        }
        // A click holding darkstone must leave the lock closed.
        TestHost.hold(steve, MAIN_HAND, ModItems.DARKSTONE);
        TestHost.click(steve, pos);
        assertTrue(server.overworld().getBlockState(pos).is(ModBlocks.TEMPLE_LOCK));

        ItemStack keys = TestHost.hold(steve, MAIN_HAND, ModItems.TEMPLE_KEY);
        // Two keys, so the test can see that exactly one is used.
        keys.setCount(2);
        TestHost.click(steve, pos);
        BlockState opened = server.overworld().getBlockState(pos);
        assertTrue(opened.is(ModBlocks.TEMPLE_LOCK_ACTIVATED));
        assertEquals(Direction.NORTH, opened.getValue(HorizontalDirectionalBlock.FACING));
        assertEquals(1, keys.getCount());
    }

    @Test
    void cosmicBagSpawnsCosmogAtThePlayerAndIsUsedUp() {
        ItemStack bag = TestHost.hold(steve, MAIN_HAND, ModItems.COSMIC_BAG);
        TestHost.use(steve);
        PokemonEntity cosmog = TestHost.lastPokemon(server.overworld());
        assertEquals("Cosmog", cosmog.getPokemon().getSpecies().getName());
        // Cosmog appears in the player's own block, (0, 64, 0), not ahead of the player as Keldeo
        // does.
        assertEquals(new BlockPos(0, 64, 0), cosmog.blockPosition());
        assertTrue(bag.isEmpty());

        steve.setLevel(server.end());
        TestHost.hold(steve, MAIN_HAND, ModItems.COSMIC_BAG);
        TestHost.use(steve);
        assertEquals("Cosmog", TestHost.lastPokemon(server.end()).getPokemon().getSpecies().getName(), "spawns in the player's level");
    }

    private static void winAgainst(String species) {
        // Builds a wild opponent from a species string.
        BattlePokemon wild = new BattlePokemon(PokemonProperties.parse(species).create());
        // Emits the victory event directly: the player actor wins, and the lone Pokémon actor
        // loses and counts as wild, as the progress checks show.
        CobblemonEvents.BATTLE_VICTORY.emit(new BattleVictoryEvent(List.of(new PlayerBattleActor(steve, List.of())),
                List.of(new PokemonBattleActor(wild)), false));
    }

    private static int progress(Inventory inventory, int slot) {
        // get returns null for a stack with no component, but every slot checked here had its
        // progress set.
        return inventory.getItem(slot).get(ModDataComponentTypes.URN_PROGRESS_COMPONENT).progress();
    }

    private static List<String> tooltip(ItemStack stack) {
        // The tooltip lines as plain strings, with the NORMAL flag instead of the advanced one.
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }
}
