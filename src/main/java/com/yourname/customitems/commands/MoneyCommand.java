/*
 * Handles an admin command that adds to, removes from or sets an online player's coin balance
 * through the coin manager, then reports the result to both the sender and the target.
 */
package com.yourname.customitems.commands;

import com.yourname.customitems.economy.CoinManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MoneyCommand implements CommandExecutor {
    
    private final CoinManager coinManager;
    
    public MoneyCommand(CoinManager coinManager) {
        this.coinManager = coinManager;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Permission is checked before the arguments, so a sender without it gets only the
        // refusal, even if the usage is wrong.
        if (!sender.hasPermission("customitems.admin")) {
            sender.sendMessage("§cYou don't have permission to use this command!");
            return true;
        }
        
        if (args.length < 3) {
            sender.sendMessage("§cUsage: /money <add|remove|set> <player> <amount>");
            return true;
        }
        
        String action = args[0].toLowerCase();
        String playerName = args[1];
        // Bukkit.getPlayer only finds online players, so an offline name gets the not-found reply.
        Player target = Bukkit.getPlayer(playerName);
        
        if (target == null) {
            sender.sendMessage("§cPlayer not found!");
            return true;
        }
        
        try {
            // A non-integer amount such as 12.5 or abc goes to the catch below. The action word is
            // only checked after this parse, so "/money foo bob x" reports an invalid amount, not
            // an invalid action.
            int amount = Integer.parseInt(args[2]);
            
            switch (action) {
                case "add":
                    coinManager.addCoins(target, amount);
                    sender.sendMessage("§aAdded §e" + amount + " coins §ato " + target.getName());
                    target.sendMessage("§aYou received §e" + amount + " coins!");
                    break;
                case "remove":
                    // A false result is reported to the sender as too few coins, and the target is
                    // told nothing.
                    if (coinManager.removeCoins(target, amount)) {
                        sender.sendMessage("§aRemoved §e" + amount + " coins §afrom " + target.getName());
                        target.sendMessage("§c" + amount + " coins were removed from your account!");
                    } else {
                        sender.sendMessage("§c" + target.getName() + " doesn't have enough coins!");
                    }
                    break;
                case "set":
                    coinManager.setCoins(target, amount);
                    sender.sendMessage("§aSet " + target.getName() + "'s coins to §e" + amount);
                    target.sendMessage("§aYour coins have been set to §e" + amount);
                    break;
                default:
                    sender.sendMessage("§cInvalid action! Use: add, remove, or set");
                    break;
            }
            
        } catch (NumberFormatException e) {
            sender.sendMessage("§cInvalid amount!");
        }
        
        // Returns true on every path, so Bukkit never prints the usage text from plugin.yml; the
        // messages above replace it.
        return true;
    }
}
