/*
 * Implements a single-stack urn item that keeps its progress in a data component and, once that
 * progress counts as complete, spawns a level-70 Pokémon in front of the player and consumes
 * itself. On the server, use reads the component. An incomplete urn only reports its progress in
 * the action bar. A complete one calls spawnLegendaryPokemon, which rolls a 2% shiny chance and
 * then either runs a spawn command for Galarian forms or builds the entity directly for regular
 * ones. getTypeFormatting supplies the colour for every progress and spawn message, and
 * appendHoverText shows the same progress figures in the tooltip.
 */
package github.jorgaomc.item;

import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import github.jorgaomc.ModDataComponentTypes;
import github.jorgaomc.component.UrnProgressComponent;

import java.util.List;
import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class UrnItem extends Item {
    /**
     * Species name used as the species to spawn and, for Galarian urns, as the displayed name; it
     * must be non-empty because the Galarian message takes its first character.
     */
    private final String pokemonName;
    /**
     * Type name that getTypeFormatting matches without regard to case; the tooltip shows it
     * exactly as stored.
     */
    private final String pokemonType;
    private final boolean isGalarian;
    /**
     * Threshold handed to UrnProgressComponent.isComplete: 50 for regular urns and 75 for Galarian
     * ones.
     */
    private final int requiredProgress;

    public UrnItem(String pokemonName, String pokemonType, boolean isGalarian) {
        // Every new stack starts with a progress component of 0, and stacksTo(1) keeps each urn's
        // progress on its own stack.
        super(new Item.Properties()
                .stacksTo(1)
                .component(ModDataComponentTypes.URN_PROGRESS_COMPONENT, new UrnProgressComponent(0)));
        this.pokemonName = pokemonName;
        this.pokemonType = pokemonType;
        this.isGalarian = isGalarian;
        this.requiredProgress = isGalarian ? 75 : 50; // Galarian urns need more progress
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // The client returns success without touching the stack, so spawning and consuming happen
        // only on the server.
        if (world.isClientSide) {
            return InteractionResultHolder.success(stack);
        }

        // Falls back to progress 0 if the stack lacks the component, so such an urn behaves like a
        // fresh one.
        UrnProgressComponent progressComponent = stack.getOrDefault(
                ModDataComponentTypes.URN_PROGRESS_COMPONENT,
                new UrnProgressComponent(0)
        );

        if (progressComponent.isComplete(requiredProgress)) {
            spawnLegendaryPokemon(world, player);
            // Shrinking the one-item stack empties it, so each urn spawns exactly one Pokémon.
            stack.shrink(1);
            return InteractionResultHolder.success(stack);
        } else {
            // Not ready yet – show progress in the action bar, coloured by the Pokemon's type
            // Passing true sends this to the action bar, not chat. Both progress and
            // requiredProgress are passed as arguments, for example "30" and "50".
            player.displayClientMessage(Component.translatable("item.legendarymonuments.urn.progress",
                    progressComponent.progress(), requiredProgress).withStyle(getTypeFormatting(pokemonType)), true);

            // Success is returned even though nothing spawned, so the use still counts as handled.
            return InteractionResultHolder.success(stack);
        }
    }

    /**
     * This guard stops the spawn unless the level is a ServerLevel; use has already ruled out the
     * client side.
     */
    private void spawnLegendaryPokemon(Level world, Player player) {
        if (!(world instanceof ServerLevel serverWorld)) {
            return;
        }

        // Random chance for shiny (2%)
        Random random = new Random();
        boolean isShiny = random.nextDouble() < 0.02; // 2% chance

        if (isGalarian) {
            spawnGalarianPokemon(serverWorld, player, isShiny);
        } else {
            spawnRegularPokemon(serverWorld, player, isShiny);
        }
    }

    private void spawnGalarianPokemon(ServerLevel world, Player player, boolean isShiny) {
        // The spawn point adds three times the look vector's x and z to the player's position, one
        // block up; because the look vector has unit length, looking up or down shortens the
        // horizontal offset.
        double spawnX = player.getX() + player.getLookAngle().x * 3;
        double spawnY = player.getY() + 1;
        double spawnZ = player.getZ() + player.getLookAngle().z * 3;

        // Convert to integers for command
        int x = (int) Math.floor(spawnX);
        // As with x, Math.floor keeps negative values on the correct block: a coordinate of -1.2
        // becomes -2, where a plain int cast would give -1.
        int y = (int) Math.floor(spawnY);
        int z = (int) Math.floor(spawnZ);

        // Build command - using level 70
        String command = "pokespawnat " + x + " " + y + " " + z + " " +
                pokemonName + " galarian=true lvl=70";

        if (isShiny) {
            command += " shiny";
        }

        // Execute as server, in the player's level
        world.getServer().getCommands().performPrefixedCommand(
                world.getServer().createCommandSourceStack().withLevel(world),
                command
        );

        // Display spawn message
        ChatFormatting typeColor = getTypeFormatting(pokemonType);
        // Capitalises only the first character and adds the Galarian prefix, so "zapdos" shows as
        // "Galarian Zapdos"; an empty name would make substring(0, 1) throw.
        String pokemonDisplayName = "Galarian " + pokemonName.substring(0, 1).toUpperCase() +
                pokemonName.substring(1);

        // Shiny spawns get a yellow sparkle before the type-coloured text, and both variants go to
        // chat because the overlay flag is false.
        if (isShiny) {
            player.displayClientMessage(
                    Component.literal("✨ ").withStyle(ChatFormatting.YELLOW)
                            .append(Component.translatable("item.legendarymonuments.urn.spawned.shiny", pokemonDisplayName)
                                    .withStyle(typeColor)),
                    false
            );
        } else {
            player.displayClientMessage(
                    Component.translatable("item.legendarymonuments.urn.spawned", pokemonDisplayName)
                            .withStyle(typeColor),
                    false
            );
        }
    }

    private void spawnRegularPokemon(ServerLevel world, Player player, boolean isShiny) {
        // Create Pokemon properties with level 70
        PokemonProperties properties = new PokemonProperties();
        // The species comes from pokemonName, and level 70 matches the lvl=70 argument used on the
        // Galarian path.
        properties.setSpecies(pokemonName);
        properties.setLevel(70);

        if (isShiny) {
            properties.setShiny(true);
        }

        // Create Pokemon instance from properties
        Pokemon pokemon = properties.create();

        // Create Pokemon entity
        PokemonEntity entity = new PokemonEntity(
                world,
                pokemon,
                CobblemonEntities.POKEMON
        );

        if (entity != null) {
            entity.setPokemon(pokemon);

            // Position entity in front of player
            double spawnX = player.getX() + player.getLookAngle().x * 3;
            double spawnY = player.getY() + 1;
            double spawnZ = player.getZ() + player.getLookAngle().z * 3;

            // Unlike the Galarian path, the position is not floored, so the entity appears at the
            // exact point three look-lengths ahead.
            entity.setPos(spawnX, spawnY, spawnZ);

            world.addFreshEntity(entity);

            // Display spawn message with type-colored Pokemon name
            ChatFormatting typeColor = getTypeFormatting(pokemonType);

            // The message uses the created species' own name rather than the raw pokemonName.
            if (isShiny) {
                player.displayClientMessage(
                        Component.literal("✨ ").withStyle(ChatFormatting.YELLOW)
                                .append(Component.translatable("item.legendarymonuments.urn.spawned.shiny", pokemon.getSpecies().getName())
                                        .withStyle(typeColor)),
                        false
                );
            } else {
                player.displayClientMessage(
                        Component.translatable("item.legendarymonuments.urn.spawned", pokemon.getSpecies().getName())
                                .withStyle(typeColor),
                        false
                );
            }
        }
    }

    public String getPokemonType() {
        return pokemonType;
    }

    public int getRequiredProgress() {
        return requiredProgress;
    }

    /**
     * Lowercases the type and matches it against fifteen names. Any other string falls back to
     * white. Several types share a colour: fighting and ground both give gold, and poison, ghost
     * and dark all give dark purple.
     */
    public static ChatFormatting getTypeFormatting(String type) {
        return switch (type.toLowerCase()) {
            case "fire" -> ChatFormatting.RED;
            case "water" -> ChatFormatting.BLUE;
            case "grass" -> ChatFormatting.GREEN;
            case "electric" -> ChatFormatting.YELLOW;
            case "ice" -> ChatFormatting.AQUA;
            case "fighting" -> ChatFormatting.GOLD;
            case "poison" -> ChatFormatting.DARK_PURPLE;
            case "ground" -> ChatFormatting.GOLD;
            case "psychic" -> ChatFormatting.LIGHT_PURPLE;
            case "rock" -> ChatFormatting.GRAY;
            case "ghost" -> ChatFormatting.DARK_PURPLE;
            case "dragon" -> ChatFormatting.DARK_RED;
            case "dark" -> ChatFormatting.DARK_PURPLE;
            case "steel" -> ChatFormatting.GRAY;
            case "fairy" -> ChatFormatting.LIGHT_PURPLE;
            default -> ChatFormatting.WHITE;
        };
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag type) {
        // Stacks without the component get no urn lines and return before super is called.
        if (!stack.has(ModDataComponentTypes.URN_PROGRESS_COMPONENT)) {
            return;
        }

        UrnProgressComponent progressComponent = stack.get(ModDataComponentTypes.URN_PROGRESS_COMPONENT);

        // Show Pokemon type
        tooltip.add(Component.translatable("item.legendarymonuments.urn.tooltip.type", pokemonType)
                .withStyle(ChatFormatting.GRAY));

        // Show progress
        tooltip.add(Component.translatable("item.legendarymonuments.urn.tooltip.progress",
                        progressComponent.progress(), requiredProgress)
                .withStyle(progressComponent.isComplete(requiredProgress) ? ChatFormatting.GREEN : ChatFormatting.YELLOW));

        // The final line is either the ready notice or the instruction. It is chosen by the same
        // isComplete test that made the progress line green or yellow.
        if (progressComponent.isComplete(requiredProgress)) {
            tooltip.add(Component.translatable("item.legendarymonuments.urn.tooltip.ready")
                    .withStyle(ChatFormatting.GREEN));
        } else {
            tooltip.add(Component.translatable("item.legendarymonuments.urn.tooltip.instruction")
                    .withStyle(ChatFormatting.GRAY));
        }

        super.appendHoverText(stack, context, tooltip, type);
    }
}
