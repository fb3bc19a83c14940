/*
 * Sets up the plugin when the server starts. It creates the shared cooldown, coin and quest
 * managers and passes the same coin and quest manager objects to the menus, commands, listeners
 * and coin display. It then registers the commands and listeners and starts an hourly timer that
 * asks the quest manager to generate daily quests for every online player. On shutdown it asks the
 * coin manager to save balances. Other classes reach the running instance and its managers through
 * the static accessor.
 */
package com.yourname.customitems;

import com.yourname.customitems.commands.CustomItemsCommand;
import com.yourname.customitems.commands.MoneyCommand;
import com.yourname.customitems.commands.QuestCommand;
import com.yourname.customitems.commands.ShopCommand;
import com.yourname.customitems.display.CoinDisplay;
import com.yourname.customitems.economy.CoinManager;
import com.yourname.customitems.gui.QuestGUI;
import com.yourname.customitems.gui.ShopGUI;
import com.yourname.customitems.listeners.ItemListener;
import com.yourname.customitems.listeners.MoneyNoteListener;
import com.yourname.customitems.listeners.QuestProgressListener;
import com.yourname.customitems.quests.QuestManager;
import com.yourname.customitems.utils.CooldownManager;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomItemsPlugin extends JavaPlugin {

    /**
     * Set at the start of onEnable, so getInstance returns null until the plugin has been enabled.
     */
    private static CustomItemsPlugin instance;
    private CooldownManager cooldownManager;
    private CoinManager coinManager;
    private QuestManager questManager;
    private ShopGUI shopGUI;
    private QuestGUI questGUI;
    private CoinDisplay coinDisplay;

    @Override
    public void onEnable() {
        instance = this;
        cooldownManager = new CooldownManager();
        // Built before the quest manager, the shop menu and the coin display, which all receive
        // this same object.
        coinManager = new CoinManager(this);
        questManager = new QuestManager(this, coinManager);
        shopGUI = new ShopGUI(coinManager);
        questGUI = new QuestGUI(questManager);
        // The constructor starts a repeating display task straight away, so the coin manager must
        // already exist at this point.
        coinDisplay = new CoinDisplay(this, coinManager, questManager);

        // Register commands with null checks
        if (getCommand("customitems") != null) {
            getCommand("customitems").setExecutor(new CustomItemsCommand());
        } else {
            getLogger().warning("Command 'customitems' not found in plugin.yml!");
        }

        if (getCommand("shop") != null) {
            getCommand("shop").setExecutor(new ShopCommand(shopGUI));
        } else {
            getLogger().warning("Command 'shop' not found in plugin.yml!");
        }

        if (getCommand("quests") != null) {
            getCommand("quests").setExecutor(new QuestCommand(questGUI));
        } else {
            getLogger().warning("Command 'quests' not found in plugin.yml!");
        }

        if (getCommand("money") != null) {
            getCommand("money").setExecutor(new MoneyCommand(coinManager));
        } else {
            getLogger().warning("Command 'money' not found in plugin.yml!");
        }

        // Register event listeners
        getServer().getPluginManager().registerEvents(new ItemListener(), this);
        getServer().getPluginManager().registerEvents(shopGUI, this);
        getServer().getPluginManager().registerEvents(questGUI, this);
        getServer().getPluginManager().registerEvents(new MoneyNoteListener(coinManager), this);
        getServer().getPluginManager().registerEvents(new QuestProgressListener(questManager), this);

        // Schedule daily quest generation (runs every hour)
        getServer().getScheduler().runTaskTimer(this, () -> {
            for (Player player : getServer().getOnlinePlayers()) {
                questManager.generateDailyQuests(player);
            }
        }, 20L, 72000L);

        getLogger().info("CustomItems plugin has been enabled!");
    }

    @Override
    public void onDisable() {
        // Null when onEnable never reached the point of creating the manager, so saving is skipped
        // instead of throwing.
        if (coinManager != null) {
            coinManager.saveCoins();
        }
        getLogger().info("CustomItems plugin has been disabled!");
    }

    public static CustomItemsPlugin getInstance() {
        return instance;
    }

    public CooldownManager getCooldownManager() {
        return cooldownManager;
    }

    public CoinManager getCoinManager() {
        return coinManager;
    }

    public QuestManager getQuestManager() {
        return questManager;
    }
}
