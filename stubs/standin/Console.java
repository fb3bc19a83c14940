/* Stand-in for the Paper server's console (see README): starts the stand-in server with the plugin, then reads one
   verb a line from standard input and prints what players are sent. The tests drive this same class. */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class Console {

    private Console() {
    }

    /** The first argument is the server folder, target/server when there is none. */
    public static void main(String[] args) throws Exception {
        run(new File(args.length > 0 ? args[0] : "target/server"),
                new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
    }

    /** Runs the verbs read from in until stop or the end of the input, then disables the plugin. */
    public static void run(File folder, BufferedReader in, PrintStream out) throws Exception {
        StandInServer server = new StandInServer(folder);
        Map<StandInPlayer, Integer> shownMessages = new HashMap<>();
        Map<StandInPlayer, String> shownActionBar = new HashMap<>();
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            if (line.isBlank()) {
                continue;
            }
            say(out, "> " + line.trim());
            try {
                handle(server, line.trim(), out);
            } catch (RuntimeException e) {
                say(out, "error: " + e + (e.getCause() != null ? " caused by " + e.getCause() : ""));
            }
            for (StandInPlayer player : server.players()) {
                for (String message : player.messages.subList(shownMessages.getOrDefault(player, 0), player.messages.size())) {
                    say(out, "[" + player.getName() + "] " + message);
                }
                shownMessages.put(player, player.messages.size());
                if (player.actionBar != null && !player.actionBar.equals(shownActionBar.put(player, player.actionBar))) {
                    say(out, "[" + player.getName() + " action bar] " + player.actionBar);
                }
            }
        }
        server.stop();
    }

    private static void handle(StandInServer server, String line, PrintStream out) {
        int command = line.indexOf(": /");
        if (command > 0) {
            String[] words = line.substring(command + 3).split(" ");
            String who = line.substring(0, command);
            PluginCommand pluginCommand = server.getCommand(words[0]);
            if (pluginCommand == null) {
                say(out, "Unknown command: " + words[0]);
            } else {
                pluginCommand.execute(who.equals("console") ? consoleSender(out) : player(server, who), words[0],
                        Arrays.copyOfRange(words, 1, words.length));
            }
            return;
        }
        String[] words = line.split(" ");
        if (words[0].equals("join")) {
            server.join(words[1], words.length > 2 && words[2].equals("op"));
            return;
        }
        if (words[0].equals("tick")) {
            server.tick(Integer.parseInt(words[1]));
            return;
        }
        StandInPlayer player = player(server, words[1]);
        switch (words[0]) {
            case "click": {
                InventoryView view = player.getOpenInventory();
                int slot = Integer.parseInt(words[2]);
                Inventory top = view.getTopInventory();
                // Raw slots past the top map straight onto bottom slots 0 and up, unlike Paper,
                // where they start at main-inventory slot 9 and the hotbar comes last.
                ItemStack current = slot < top.getSize() ? top.getItem(slot) : view.getBottomInventory().getItem(slot - top.getSize());
                server.callEvent(new InventoryClickEvent(view, slot, current));
                break;
            }
            case "hold":
                player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
                break;
            case "use":
                server.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR,
                        player.getInventory().getItemInMainHand(), EquipmentSlot.HAND));
                break;
            case "spawn":
                say(out, "spawned " + server.spawn(player));
                break;
            case "kill": {
                StandInEntity.Mob mob = server.nearestMob(player);
                mob.setHealth(0);
                mob.killer = player;
                server.world.entities.remove(mob);
                server.callEvent(new EntityDeathEvent(mob));
                break;
            }
            case "hit": {
                StandInEntity.Mob mob = server.nearestMob(player);
                server.callEvent(new EntityDamageByEntityEvent(player, mob, Double.parseDouble(words[2])));
                // Damage lands even when a listener cancels the event, unlike Paper, where a
                // cancelled damage event deals none.
                mob.damage(Double.parseDouble(words[2]));
                break;
            }
            case "break": {
                Location at = player.getLocation().add(player.getLocation().getDirection());
                Material type = Material.valueOf(words[2]);
                // No world block is removed afterwards, cancelled or not, whereas Paper removes
                // the broken block unless the event is cancelled.
                server.callEvent(new BlockBreakEvent(new Block() {
                    @Override
                    public Material getType() {
                        return type;
                    }

                    @Override
                    public Location getLocation() {
                        return at.clone();
                    }
                }, player));
                break;
            }
            case "craft": {
                ItemStack result = new ItemStack(Material.valueOf(words[2]));
                CraftItemEvent event = new CraftItemEvent(player.getOpenInventory(), 0, result);
                server.callEvent(event);
                if (!event.isCancelled()) {
                    player.getInventory().addItem(result);
                }
                break;
            }
            case "walk":
                for (int i = 0; i < Integer.parseInt(words[2]); i++) {
                    Location from = player.getLocation();
                    Location to = from.clone().add(from.getDirection());
                    server.callEvent(new PlayerMoveEvent(player, from, to));
                    // The step happens whatever listeners do, unlike Paper, where a cancelled move
                    // event holds the player back.
                    player.teleport(to);
                }
                break;
            case "pickup": {
                ItemStack stack = new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3]));
                server.callEvent(new EntityPickupItemEvent(player, new StandInEntity.Dropped(stack, server.world, player.getLocation())));
                // The stack is added even if the pickup event was cancelled, unlike Paper, where a
                // cancelled pickup leaves the item on the ground.
                player.getInventory().addItem(stack);
                break;
            }
            case "inv":
                items(out, player.getInventory());
                break;
            case "view":
                say(out, "view: " + player.getOpenInventory().getTitle());
                items(out, player.getOpenInventory().getTopInventory());
                break;
            case "look":
                say(out, player.toString());
                for (Object entity : player.getNearbyEntities(16, 16, 16)) {
                    say(out, entity.toString());
                }
                server.world.strikes.forEach(strike -> say(out, strike));
                break;
            default:
                say(out, "unknown: " + line);
        }
    }

    private static StandInPlayer player(StandInServer server, String name) {
        StandInPlayer player = (StandInPlayer) server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " online");
        }
        return player;
    }

    private static CommandSender consoleSender(PrintStream out) {
        return new CommandSender() {
            @Override
            public void sendMessage(String message) {
                say(out, "[console] " + message);
            }

            @Override
            public boolean hasPermission(String name) {
                return true;
            }

            @Override
            public String getName() {
                return "CONSOLE";
            }
        };
    }

    /** Slot, material, amount, name and lore of each item. */
    private static void items(PrintStream out, Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                ItemMeta meta = item.getItemMeta();
                say(out, "slot " + slot + ": " + item.getType() + " x" + item.getAmount() + " \"" + meta.getDisplayName() + "\""
                        + (meta.hasLore() ? " " + meta.getLore() : ""));
            }
        }
    }

    /** Colour codes are left out, so the lines read as plain text. */
    private static void say(PrintStream out, String text) {
        out.println(text.replaceAll("§.", ""));
    }
}
