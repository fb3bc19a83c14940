/*
 * Opens the shop for the player who runs the command, refusing console senders. No permission is
 * checked.
 */
package com.yourname.customitems.commands;

import com.yourname.customitems.gui.ShopGUI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ShopCommand implements CommandExecutor {
    
    private final ShopGUI shopGUI;
    
    /**
     * The caller supplies the shop, so one instance can be shared.
     */
    public ShopCommand(ShopGUI shopGUI) {
        this.shopGUI = shopGUI;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("§cThis command can only be used by players!");
            return true;
        }
        
        shopGUI.openShop((Player) sender);
        // Always true, so the usage text never shows.
        return true;
    }
}
