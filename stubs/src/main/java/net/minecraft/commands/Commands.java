// Stand-in for Minecraft's Commands: dispatches a command line by its first word to a handler that does
// the command's real work (give, function, reload, execute if items ... run, clear, effect give), plus
// Cobblemon's pokespawnat, which Cobblemon itself registers in the game.
package net.minecraft.commands;

import com.cobblemon.mod.common.CobblemonCommands;
import com.mojang.logging.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.slf4j.Logger;

public class Commands {
    public static final int LEVEL_OWNERS = 4;
    private static final Logger LOGGER = LogUtils.getLogger();
    private final Map<String, Handler> handlers = new HashMap<>();

    /** One command: its arguments after the first word. Throwing reports the message to the source. */
    @FunctionalInterface
    public interface Handler {
        void run(CommandSourceStack source, String[] args);
    }

    public Commands() {
        register("give", this::give);
        register("function", this::function);
        register("reload", this::reload);
        register("execute", this::execute);
        register("clear", this::clear);
        register("effect", this::effect);
        CobblemonCommands.register(this);
    }

    public void register(String name, Handler handler) { handlers.put(name, handler); }

    public void performPrefixedCommand(CommandSourceStack source, String command) {
        performCommand(source, command.startsWith("/") ? command.substring(1) : command);
    }

    public void performCommand(CommandSourceStack source, String command) {
        LOGGER.info("[{}] /{}", source.getTextName(), command);
        String[] words = command.trim().split("\\s+");
        Handler handler = handlers.get(words[0]);
        if (handler == null) {
            source.sendFailure(Component.literal("Unknown or incomplete command: " + command));
            return;
        }
        try {
            handler.run(source, Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            source.sendFailure(Component.literal(String.valueOf(e.getMessage())));
        }
    }

    public static Entity target(CommandSourceStack source, String selector) {
        Entity entity = selector.equals("@s") ? source.getEntity()
                : source.getServer().getPlayerList().getPlayerByName(selector);
        if (entity == null) { throw new IllegalArgumentException("No entity was found"); }
        return entity;
    }

    public static Item item(String id) { return lookup(BuiltInRegistries.ITEM, id, "item"); }

    /** The value registered under that id, or the game's "Unknown ..." error. */
    public static <T> T lookup(Registry<T> registry, String id, String kind) {
        ResourceLocation location = ResourceLocation.parse(id);
        if (!registry.containsKey(location)) {
            throw new IllegalArgumentException("Unknown " + kind + " '" + id + "'");
        }
        return registry.get(location);
    }

    private void give(CommandSourceStack source, String[] args) {
        Player player = (Player) target(source, args[0]);
        Item item = item(args[1]);
        int count = args.length > 2 ? Integer.parseInt(args[2]) : 1;
        // The result of add is ignored, so items that don't fit are lost, whereas Minecraft's give
        // drops them at the player.
        player.getInventory().add(new ItemStack(item, count));
        source.sendSuccess(() -> Component.literal("Gave " + count + " [" + item + "] to " + player.getName().getString()), true);
    }

    private void function(CommandSourceStack source, String[] args) {
        ResourceLocation id = ResourceLocation.parse(args[0]);
        String path = "data/" + id.getNamespace() + "/function/" + id.getPath() + ".mcfunction";
        InputStream in = Commands.class.getClassLoader().getResourceAsStream(path);
        if (in == null) { throw new IllegalArgumentException("Unknown function '" + id + "'"); }
        List<String> lines;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            lines = reader.lines().map(String::trim).filter(l -> !l.isEmpty() && !l.startsWith("#")).toList();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read function " + id, e);
        }
        lines.forEach(line -> performCommand(source, line));
        source.sendSuccess(() -> Component.literal("Ran " + lines.size() + " commands from function " + id), false);
    }

    private void reload(CommandSourceStack source, String[] args) {
        if (!source.hasPermission(2)) { throw new IllegalArgumentException("Unknown or incomplete command: reload"); }
        // Nothing is reloaded, unlike Minecraft, which reloads its data packs.
        source.sendSuccess(() -> Component.literal("Reloading!"), true);
    }

    /** execute (if items entity @s SLOT ITEM)... run COMMAND */
    private void execute(CommandSourceStack source, String[] args) {
        int i = 0;
        // Only the weapon.mainhand and weapon.offhand slots and a plain item id are understood;
        // Minecraft's execute has many more subcommands, slots and item predicates.
        while (args[i].equals("if") && args[i + 1].equals("items") && args[i + 2].equals("entity")) {
            Player player = (Player) target(source, args[i + 3]);
            ItemStack held = switch (args[i + 4]) {
                case "weapon.mainhand" -> player.getMainHandItem();
                case "weapon.offhand" -> player.getOffhandItem();
                default -> throw new IllegalArgumentException("Unknown slot '" + args[i + 4] + "'");
            };
            if (!held.is(item(args[i + 5]))) { return; }
            i += 6;
        }
        if (!args[i].equals("run")) {
            throw new IllegalArgumentException("Unknown or incomplete command: execute " + String.join(" ", args));
        }
        performCommand(source, String.join(" ", Arrays.copyOfRange(args, i + 1, args.length)));
    }

    private void clear(CommandSourceStack source, String[] args) {
        Player player = (Player) target(source, args[0]);
        Item item = item(args[1]);
        // A count of 0 leaves nothing to scan, so this throws, whereas Minecraft's clear with 0
        // only reports how many matching items the player carries.
        int left = args.length > 2 ? Integer.parseInt(args[2]) : Integer.MAX_VALUE;
        int removed = 0;
        for (int slot = 0; slot < player.getInventory().getContainerSize() && left > 0; slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            if (stack.is(item)) {
                int taken = Math.min(left, stack.getCount());
                stack.shrink(taken);
                left -= taken;
                removed += taken;
            }
        }
        if (removed == 0) {
            throw new IllegalArgumentException("No items were found on player " + player.getName().getString());
        }
        int total = removed;
        source.sendSuccess(() -> Component.literal("Removed " + total + " item(s) from player " + player.getName().getString()), true);
    }

    /** effect give TARGET EFFECT [SECONDS] [AMPLIFIER] [HIDE_PARTICLES] */
    private void effect(CommandSourceStack source, String[] args) {
        if (!args[0].equals("give") || !(target(source, args[1]) instanceof LivingEntity living)) {
            throw new IllegalArgumentException("Unknown or incomplete command: effect " + String.join(" ", args));
        }
        ResourceLocation effect = ResourceLocation.parse(args[2]);
        // Seconds and HIDE_PARTICLES are ignored, and the effect id is not checked against a
        // registry, unlike Minecraft, which rejects an unknown effect.
        int amplifier = args.length > 4 ? Integer.parseInt(args[4]) : 0;
        living.getActiveEffectsMap().put(effect, amplifier);
        String who = living instanceof ServerPlayer p ? p.getName().getString() : living.toString();
        source.sendSuccess(() -> Component.literal("Applied effect " + effect + " to " + who), true);
    }
}
