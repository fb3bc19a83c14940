/*
 * Opens the quest menu for whoever runs the command, refusing console senders. Unlike the item
 * catalogue, it needs no permission.
 */
package com.yourname.customitems.commands;

import com.yourname.customitems.gui.QuestGUI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class QuestCommand implements CommandExecutor {
    
    private final QuestGUI questGUI;
    
    /**
     * The menu is passed in by the caller, so it can be shared with other code.
     */
    public QuestCommand(QuestGUI questGUI) {
        this.questGUI = questGUI;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("§cThis command can only be used by players!");
            return true;
        }
        
        questGUI.openQuestGUI((Player) sender);
        // True on every path, so no usage text is printed.
        return true;
    }
}
