/*
 * Spawns a Cosmog at the player on right-click and uses up one bag. On the client, or when the
 * user is not a server player, it returns success without spawning or shrinking, so the shiny roll
 * and the spawn happen only on the server. Each use draws from a fresh Random.
 */
package github.jorgaomc;

import java.util.Random;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Single-use item that spawns a Cosmog at the player, shiny 2% of the time.
 */
public class CosmicBagItem extends Item {
    private static final double SHINY_CHANCE = 0.02;

    public CosmicBagItem(Item.Properties settings) {
        super(settings);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player user, InteractionHand hand) {
        ItemStack itemStack = user.getItemInHand(hand);
        if (world.isClientSide || !(user instanceof ServerPlayer player)) {
            return InteractionResultHolder.success(itemStack);
        }
        // nextDouble is in [0, 1), so a roll such as 0.013 is shiny and 0.02 or above is not.
        boolean isShiny = new Random().nextDouble() < SHINY_CHANCE;
        LegendaryMonuments.spawnLegendaryPokemon(player, "cosmog", isShiny);
        // Shrinks only after the spawn call returns, so a one-item stack ends up empty.
        itemStack.shrink(1);
        return InteractionResultHolder.success(itemStack);
    }
}
