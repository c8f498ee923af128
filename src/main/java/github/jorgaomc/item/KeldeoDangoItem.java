/*
 * Makes a single-stack consumable that, when used on the server, spawns a level 70 Keldeo a few
 * blocks ahead of the player, with a small chance of it being shiny, and reports the outcome to
 * the player. use separates the client side from the server side and handles consumption.
 * spawnKeldeo does the spawning and returns whether it succeeded, and use removes one item only
 * when it returns true. Failures are logged and shown in the action bar, and the stack is left
 * intact. Hovering adds two translatable tooltip lines.
 */
package github.jorgaomc.item;

import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import github.jorgaomc.LegendaryMonuments;

import java.util.List;
import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class KeldeoDangoItem extends Item {

    /**
     * Compared against Random.nextDouble, which returns a value in [0, 1), so 0.02 makes about 1
     * use in 50 spawn a shiny.
     */
    private static final double SHINY_CHANCE = 0.02;

    public KeldeoDangoItem(Item.Properties settings) {
        super(settings);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player user, InteractionHand hand) {
        ItemStack itemStack = user.getItemInHand(hand);

        // On the client, use only reports success so the use registers there. The spawn and the
        // consumption happen in the server-side call.
        if(world.isClientSide) {
            return InteractionResultHolder.success(itemStack);
        }
        // spawnKeldeo returns false if the level is not a ServerLevel or if anything threw, so the
        // stack shrinks only after a real spawn.
        boolean successful = spawnKeldeo(world, user);
        if(successful) {
            world.playSound(null, user.blockPosition(), SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 1.0f, 1.0f);
            itemStack.shrink(1);
        }
        // Success is returned even when spawning failed, and the stack goes back to the hand
        // unchanged.
        return InteractionResultHolder.success(itemStack);
    }

    private boolean spawnKeldeo(Level world, Player player) {
        if (world instanceof ServerLevel serverWorld) {
            try {
                // The shiny roll happens before the Pokemon is built so the flag can be set on its
                // properties.
                Random random = new Random();
                boolean isShiny = random.nextDouble() < SHINY_CHANCE;
                PokemonProperties properties = new PokemonProperties();
                properties.setSpecies("Keldeo");
                properties.setLevel(70);

                if (isShiny) {
                    properties.setShiny(true);
                }

                Pokemon pokemon = properties.create();

                PokemonEntity pokemonEntity = new PokemonEntity(serverWorld, pokemon, CobblemonEntities.POKEMON);

                // Only the x and z parts of the look vector are used, each scaled by 3. Looking
                // level along +x gives (x+3, y+1, z). Looking 45° down gives x about 0.707×3 ≈ 2.1
                // blocks out. Looking straight down spawns it at the player's own x and z, one
                // block up.
                double spawnX = player.getX() + player.getLookAngle().x * 3;
                double spawnY = player.getY() + 1;
                double spawnZ = player.getZ() + player.getLookAngle().z * 3;
                pokemonEntity.setPos(spawnX, spawnY, spawnZ);

                serverWorld.addFreshEntity(pokemonEntity);

                if (isShiny) {
                    // Passing false sends this message to chat; the failure message passes true to
                    // show it in the action bar instead.
                    player.displayClientMessage(
                            Component.literal("The Keldeo Dango tasted amazingly! ")
                                    .withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD)
                                    .append(Component.literal("A SHINY Keldeo appears!")
                                            .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD)),
                            false
                    );
                } else {
                    player.displayClientMessage(
                            Component.literal("The Keldeo Dango tasted great! ")
                                    .withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD)
                                    .append(Component.literal("A Keldeo appears!")
                                            .withStyle(ChatFormatting.BLUE, ChatFormatting.BOLD)),
                            false
                    );
                }

                LegendaryMonuments.LOGGER.info("Spawned {} Keldeo for player {}",
                        isShiny ? "shiny" : "regular", player.getName().getString());

                return true;

            } catch (Exception e) {
                // Catches an exception from any step, from building the properties to adding the
                // entity. Returning false afterwards keeps the dango in the player's hand.
                LegendaryMonuments.LOGGER.error("Failed to spawn Keldeo", e);
                player.displayClientMessage(
                        Component.literal("The Keldeo Dango fizzles out unsuccessfully.")
                                .withStyle(ChatFormatting.RED),
                        true
                );
            }
        }
        return false;
    }

    @Override
    public void appendHoverText(ItemStack stack, @Nullable Item.TooltipContext context, List<Component> tooltip, TooltipFlag type) {
        // The keys are resolved from the language files, with the first line gray and the second
        // blue. super is called last, so any default lines follow these two.
        tooltip.add(Component.translatable("item.legendarymonuments.keldeo_dango.tooltip.1").withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("item.legendarymonuments.keldeo_dango.tooltip.2").withStyle(ChatFormatting.BLUE));
        super.appendHoverText(stack, context, tooltip, type);
    }
}
