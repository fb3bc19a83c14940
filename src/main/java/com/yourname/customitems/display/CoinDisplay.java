/*
 * Shows each online player's coin balance on their action bar, refreshed once a second by a
 * repeating task that the constructor starts.
 */
package com.yourname.customitems.display;

import com.yourname.customitems.CustomItemsPlugin;
import com.yourname.customitems.economy.CoinManager;
import com.yourname.customitems.quests.QuestManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class CoinDisplay {
    
    private final CustomItemsPlugin plugin;
    private final CoinManager coinManager;
    private final QuestManager questManager;
    
    public CoinDisplay(CustomItemsPlugin plugin, CoinManager coinManager, QuestManager questManager) {
        this.plugin = plugin;
        this.coinManager = coinManager;
        this.questManager = questManager;
        startDisplayTask();
    }
    
    /**
     * Runs on the main server thread with no initial delay. No handle to the task is kept, so it
     * runs until Bukkit cancels the plugin's tasks on disable.
     */
    private void startDisplayTask() {
        new BukkitRunnable() {
            @Override
            public void run() {
                for (Player player : Bukkit.getOnlinePlayers()) {
                    updateDisplay(player);
                }
            }
        }.runTaskTimer(plugin, 0L, 20L); // Update every second
    }
    
    /**
     * Reads the balance again on every run, so a change appears within about a second.
     */
    private void updateDisplay(Player player) {
        int coins = coinManager.getCoins(player);
        
        // Update action bar
        player.sendActionBar("§6Coins: §e" + coins);
    }
}
