package com.yourname.customitems.economy;

import com.yourname.customitems.CustomItemsPlugin;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Coin balances keyed by player UUID, kept in coins.yml; loaded at construction and written by
 * saveCoins. Amounts are taken as given.
 */
public class CoinManager {
    
    private final File coinsFile;
    /**
     * Balances are held here in memory. Every change is lost unless saveCoins runs afterwards.
     */
    private final FileConfiguration coinsConfig;
    
    /**
     * The first thing that writes to the data folder, so it creates the folder for the files
     * that follow.
     */
    public CoinManager(CustomItemsPlugin plugin) {
        plugin.getDataFolder().mkdirs();
        coinsFile = new File(plugin.getDataFolder(), "coins.yml");
        // A missing file loads as an empty config, so every balance starts at 0.
        coinsConfig = YamlConfiguration.loadConfiguration(coinsFile);
    }
    
    /**
     * Returns 0 for a player with no stored balance.
     */
    public int getCoins(Player player) {
        // Keys are UUID strings, so a balance stays with the player across name changes.
        return coinsConfig.getInt(player.getUniqueId().toString());
    }
    
    public void setCoins(Player player, int amount) {
        coinsConfig.set(player.getUniqueId().toString(), amount);
    }
    
    public void addCoins(Player player, int amount) {
        setCoins(player, getCoins(player) + amount);
    }
    
    /**
     * Returns false and changes nothing when the balance is short.
     */
    public boolean removeCoins(Player player, int amount) {
        if (!hasCoins(player, amount)) {
            return false;
        }
        setCoins(player, getCoins(player) - amount);
        return true;
    }
    
    public boolean hasCoins(Player player, int amount) {
        return getCoins(player) >= amount;
    }
    
    public void saveCoins() {
        try {
            coinsConfig.save(coinsFile);
        } catch (IOException e) {
            // A failed write is only printed. The in-memory balances stay, so a later save can
            // still write them.
            e.printStackTrace();
        }
    }
}
