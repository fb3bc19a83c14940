/*
 * Opens the custom item catalogue for a player who holds the customitems.admin permission. Console
 * senders and players without the permission get a refusal message instead. One catalogue instance
 * lives in the command and serves every use.
 */
package com.yourname.customitems.commands;

import com.yourname.customitems.CustomItemsPlugin;
import com.yourname.customitems.gui.CustomItemsGUI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CustomItemsCommand implements CommandExecutor {
    
    /**
     * Field initialisers run before the constructor body, so this instance exists when the
     * constructor registers it as a listener.
     */
    private final CustomItemsGUI customItemsGUI = new CustomItemsGUI();
    
    /**
     * Registers the one catalogue it opens, so clicks in it reach its listener.
     */
    public CustomItemsCommand() {
        CustomItemsPlugin plugin = CustomItemsPlugin.getInstance();
        plugin.getServer().getPluginManager().registerEvents(customItemsGUI, plugin);
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("§cThis command can only be used by players!");
            return true;
        }
        
        if (!sender.hasPermission("customitems.admin")) {
            sender.sendMessage("§cYou don't have permission to use this command!");
            return true;
        }
        
        customItemsGUI.openGUI((Player) sender);
        // Returns true on every path, so the server never prints the command's usage text.
        return true;
    }
}
