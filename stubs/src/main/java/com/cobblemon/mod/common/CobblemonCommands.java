// Stand-in for Cobblemon's commands: pokespawnat X Y Z PROPERTIES, where ~ is the source's position,
// spawns a Pokémon entity of those properties into the source's level.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import java.util.Arrays;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;

public final class CobblemonCommands {
    public static void register(Commands commands) {
        commands.register("pokespawnat", (source, args) -> {
            Vec3 origin = source.getPosition();
            PokemonProperties properties = PokemonProperties.parse(String.join(" ", Arrays.copyOfRange(args, 3, args.length)));
            PokemonEntity entity = new PokemonEntity(source.getLevel(), properties.create(), CobblemonEntities.POKEMON);
            entity.setPos(coordinate(args[0], origin.x), coordinate(args[1], origin.y), coordinate(args[2], origin.z));
            source.getLevel().addFreshEntity(entity);
            source.sendSuccess(() -> Component.literal("Spawned " + entity.getPokemon().getSpecies().getName()), true);
        });
    }

    private static double coordinate(String text, double origin) {
        // Only ~ and plain numbers are read; a ^ local coordinate, which Minecraft's position
        // arguments accept, makes Double.parseDouble throw here.
        if (text.startsWith("~")) { return origin + (text.length() > 1 ? Double.parseDouble(text.substring(1)) : 0); }
        return Double.parseDouble(text);
    }
}
