/*
 * Declares the mod's items as static constants and publishes them in registerItems: first a
 * creative tab bound to LEGENDARY_MONUMENTS_GROUP, listing these items plus block items from
 * ModBlocks, then each item in the item registry under the "legendarymonuments" namespace. The
 * item objects are built when the class initializes, so they already exist when registerItems
 * runs, and registration attaches an id to each. The tab's listing order and the registration
 * order are written out separately and differ in places, so adding an item means editing both the
 * tab lambda and the register calls.
 */
package github.jorgaomc;

import github.jorgaomc.item.KeldeoDangoItem;
import github.jorgaomc.item.UrnItem;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

public class ModItems {

    /**
     * Only the key is created here; the tab itself is built and bound to this key in
     * registerItems, using the same namespace as every item id below.
     */
    public static final ResourceKey<CreativeModeTab> LEGENDARY_MONUMENTS_GROUP = ResourceKey.create(
            Registries.CREATIVE_MODE_TAB,
            ResourceLocation.fromNamespaceAndPath("legendarymonuments", "legendary_monuments_group")
    );

    /**
     * Plain items with no custom behaviour. stacksTo sets the maximum stack size: 64 for these
     * materials, 1 for the bottles and key that follow.
     */
    public static final Item LIGHTSTONE = new Item(new Item.Properties().stacksTo(64));
    public static final Item DARKSTONE = new Item(new Item.Properties().stacksTo(64));
    public static final Item LIGHTSTONE_SHARD = new Item(new Item.Properties().stacksTo(64));
    public static final Item DARKSTONE_SHARD = new Item(new Item.Properties().stacksTo(64));
    public static final Item TRUTH_BOTTLE = new Item(new Item.Properties().stacksTo(1));
    public static final Item IDEALS_BOTTLE = new Item(new Item.Properties().stacksTo(1));
    public static final Item TEMPLE_KEY = new Item(new Item.Properties().stacksTo(1));

    /**
     * Single-stack items with no custom behaviour; being registered and shown in the tab is all
     * this class gives them.
     */
    public static final Item REGICESOUL = new Item(new Item.Properties().stacksTo(1));
    public static final Item REGIROCKSOUL = new Item(new Item.Properties().stacksTo(1));
    public static final Item REGISTEELSOUL = new Item(new Item.Properties().stacksTo(1));
    public static final Item REGIELEKISOUL = new Item(new Item.Properties().stacksTo(1));
    public static final Item REGIDRAGOSOUL = new Item(new Item.Properties().stacksTo(1));
    public static final Item REGIGIGASSOUL = new Item(new Item.Properties().stacksTo(1));

    /**
     * Consuming it is handled by KeldeoDangoItem.use, which removes one from the stack only after
     * a successful spawn.
     */
    public static final Item KELDEO_DANGO = new KeldeoDangoItem(new Item.Properties()
            .stacksTo(1));
    public static final Item VIRIBERRY = new Item(new Item.Properties().stacksTo(64));
    public static final Item TERRABERRY = new Item(new Item.Properties().stacksTo(64));
    public static final Item COBALBERRY = new Item(new Item.Properties().stacksTo(64));

    /**
     * UrnItem takes two strings and a flag and builds its own properties. The flag is false for
     * this set and true for the galarian set below, which otherwise repeats the same strings.
     */
    public static final Item URN_OF_EMBERS = new UrnItem("moltres", "fire", false);
    public static final Item URN_OF_STORMS = new UrnItem("zapdos", "electric", false);
    public static final Item URN_OF_FROST = new UrnItem("articuno", "ice", false);

    public static final Item GALARIAN_URN_OF_EMBERS = new UrnItem("moltres", "fire", true);
    public static final Item GALARIAN_URN_OF_STORMS = new UrnItem("zapdos", "electric", true);
    public static final Item GALARIAN_URN_OF_FROST = new UrnItem("articuno", "ice", true);

    /**
     * Like the dango, limited to one per stack.
     */
    public static final Item DYNA_APPLE = new Item(new Item.Properties()
            .stacksTo(1));
    /**
     * Materials stacking to 64. Each shares its name with the ore blocks listed in the tab.
     */
    public static final Item REGIVOLT = new Item(new Item.Properties().stacksTo(64));
    public static final Item REGIDRAC = new Item(new Item.Properties().stacksTo(64));
    public static final Item REGIGLACE = new Item(new Item.Properties().stacksTo(64));
    public static final Item REGIMETAL = new Item(new Item.Properties().stacksTo(64));
    public static final Item REGISTONE = new Item(new Item.Properties().stacksTo(64));

    /**
     * Single-stack item with EPIC rarity, which changes the colour of its displayed name.
     */
    public static final Item COSMIC_BAG = new CosmicBagItem(
            new Item.Properties().stacksTo(1).rarity(Rarity.EPIC)
    );

    /**
     * Run once during mod startup, because the registry rejects a second registration of an id
     * that is already taken. The icon and displayItems lambdas run later, when the game builds the
     * tab's contents, so the constants they reference must already be registered by then.
     */
    public static void registerItems() {
        // Create the item group with all our custom items
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, LEGENDARY_MONUMENTS_GROUP,
                FabricItemGroup.builder()
                        .title(Component.translatable("itemGroup.legendarymonuments.legendary_monuments_group"))
                        .icon(() -> new ItemStack(GALARIAN_URN_OF_EMBERS))
                        .displayItems((displayContext, entries) -> {
                            // Each accept call appends one entry, so the order of these calls is
                            // the order shown in the tab.
                            entries.accept(LIGHTSTONE);
                            entries.accept(DARKSTONE);
                            entries.accept(LIGHTSTONE_SHARD);
                            entries.accept(DARKSTONE_SHARD);
                            entries.accept(TRUTH_BOTTLE);
                            entries.accept(IDEALS_BOTTLE);
                            entries.accept(TEMPLE_KEY);

                            entries.accept(REGICESOUL);
                            entries.accept(REGIROCKSOUL);
                            entries.accept(REGISTEELSOUL);
                            entries.accept(REGIELEKISOUL);
                            entries.accept(REGIDRAGOSOUL);
                            entries.accept(REGIGIGASSOUL);

                            entries.accept(KELDEO_DANGO);
                            entries.accept(VIRIBERRY);
                            entries.accept(TERRABERRY);
                            entries.accept(COBALBERRY);
                            entries.accept(DYNA_APPLE);

                            // Plain urns come first and galarian urns after them, matching the
                            // false and true flags passed to UrnItem.
                            entries.accept(URN_OF_EMBERS);
                            entries.accept(URN_OF_STORMS);
                            entries.accept(URN_OF_FROST);

                            entries.accept(GALARIAN_URN_OF_EMBERS);
                            entries.accept(GALARIAN_URN_OF_STORMS);
                            entries.accept(GALARIAN_URN_OF_FROST);

                            // The tab lists REGISTONE before REGIMETAL, the reverse of the
                            // registration order below; this order affects only how the tab is
                            // displayed.
                            entries.accept(REGIVOLT);
                            entries.accept(REGIDRAC);
                            entries.accept(REGIGLACE);
                            entries.accept(REGISTONE);
                            entries.accept(REGIMETAL);

                            // Special miscellaneous items
                            entries.accept(COSMIC_BAG);

                            // Block items
                            entries.accept(ModBlocks.TERRAKION_FOOTPRINTS);
                            entries.accept(ModBlocks.COBALION_FOOTPRINTS);
                            entries.accept(ModBlocks.VIRIZION_FOOTPRINTS);
                            entries.accept(ModBlocks.COSMIC_DUST_BLOCK);
                            entries.accept(ModBlocks.TEMPLE_LOCK);

                            // These block items are not registered in this method. Ordinary ores
                            // come first, then the deepslate variants in the same sequence.
                            entries.accept(ModBlocks.REGISTONE_ORE);
                            entries.accept(ModBlocks.REGIGLACE_ORE);
                            entries.accept(ModBlocks.REGIMETAL_ORE);
                            entries.accept(ModBlocks.REGIVOLT_ORE);
                            entries.accept(ModBlocks.REGIDRAC_ORE);

                            entries.accept(ModBlocks.DEEPSLATE_REGISTONE_ORE);
                            entries.accept(ModBlocks.DEEPSLATE_REGIGLACE_ORE);
                            entries.accept(ModBlocks.DEEPSLATE_REGIMETAL_ORE);
                            entries.accept(ModBlocks.DEEPSLATE_REGIVOLT_ORE);
                            entries.accept(ModBlocks.DEEPSLATE_REGIDRAC_ORE);
                        })
                        .build()
        );

        // Register the items themselves
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "lightstone"), LIGHTSTONE);
        // Each path becomes the item's id, legendarymonuments:<path>. Saved worlds, recipes and
        // resource files refer to items by that id, so renaming a path breaks those references.
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "darkstone"), DARKSTONE);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "lightstone_shard"), LIGHTSTONE_SHARD);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "darkstone_shard"), DARKSTONE_SHARD);
        // These two paths have no underscore, unlike their field names, so any file that refers to
        // these items must use exactly these spellings.
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "truthbottle"), TRUTH_BOTTLE);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "idealsbottle"), IDEALS_BOTTLE);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "temple_key"), TEMPLE_KEY);

        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "regicesoul"), REGICESOUL);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "regirocksoul"), REGIROCKSOUL);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "registeelsoul"), REGISTEELSOUL);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "regielekisoul"), REGIELEKISOUL);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "regidragosoul"), REGIDRAGOSOUL);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "regigigassoul"), REGIGIGASSOUL);

        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "regivolt"), REGIVOLT);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "regidrac"), REGIDRAC);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "regiglace"), REGIGLACE);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "regimetal"), REGIMETAL);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "registone"), REGISTONE);

        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "cosmic_bag"), COSMIC_BAG);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "keldeo_dango"), KELDEO_DANGO);

        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "urn_of_embers"), URN_OF_EMBERS);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "urn_of_storms"), URN_OF_STORMS);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "urn_of_frost"), URN_OF_FROST);

        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "galarian_urn_of_embers"), GALARIAN_URN_OF_EMBERS);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "galarian_urn_of_storms"), GALARIAN_URN_OF_STORMS);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "galarian_urn_of_frost"), GALARIAN_URN_OF_FROST);

        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "viriberry"), VIRIBERRY);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "terraberry"), TERRABERRY);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "cobalberry"), COBALBERRY);
        // Every item field declared above is registered exactly once in this method, and each one
        // is also listed in the tab.
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("legendarymonuments", "dyna_apple"), DYNA_APPLE);
    }
}
