/*
 * Shows a player's daily quests in a 27-slot menu. It asks the quest manager to generate quests,
 * takes up to four of them and turns each into an icon whose material, name and lore come from the
 * quest's type, difficulty, reward and the player's progress. A clock refresh button in slot 22
 * and gray filler panes complete the menu. As a listener it cancels every click in a view with
 * this title; a click on the refresh button regenerates the quests and rebuilds the menu on the
 * next tick.
 */
package com.yourname.customitems.gui;

import com.yourname.customitems.CustomItemsPlugin;
import com.yourname.customitems.quests.Quest;
import com.yourname.customitems.quests.QuestManager;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class QuestGUI implements Listener {
    
    /**
     * Clicks are recognised by this title alone, so the handler below applies to any view with the
     * same text.
     */
    private static final String QUEST_TITLE = "§6Daily Quests";
    private final QuestManager questManager;
    
    public QuestGUI(QuestManager questManager) {
        this.questManager = questManager;
    }
    
    public void openQuestGUI(Player player) {
        Inventory questGui = Bukkit.createInventory(null, 27, QUEST_TITLE);
        
        // Generate daily quests if needed
        questManager.generateDailyQuests(player);
        
        List<Quest> dailyQuests = questManager.getDailyQuests(player);
        
        // Display quests
        for (int i = 0; i < dailyQuests.size() && i < 4; i++) {
            Quest quest = dailyQuests.get(i);
            ItemStack questItem = createQuestItem(player, quest);
            questGui.setItem(10 + i, questItem);
        }
        
        // Add refresh button
        ItemStack refreshButton = new ItemStack(Material.CLOCK);
        ItemMeta refreshMeta = refreshButton.getItemMeta();
        refreshMeta.setDisplayName("§6§lRefresh Quests");
        refreshMeta.setLore(Arrays.asList(
            "§7Click to check for new daily quests",
            "§7Quests reset daily at midnight"
        ));
        refreshButton.setItemMeta(refreshMeta);
        questGui.setItem(22, refreshButton);
        
        // Fill empty slots
        ItemStack filler = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
        ItemMeta fillerMeta = filler.getItemMeta();
        // A single space as the name keeps the pane's default item name from showing when hovered.
        fillerMeta.setDisplayName(" ");
        filler.setItemMeta(fillerMeta);
        
        for (int i = 0; i < questGui.getSize(); i++) {
            if (questGui.getItem(i) == null) {
                questGui.setItem(i, filler);
            }
        }
        
        player.openInventory(questGui);
    }
    
    private ItemStack createQuestItem(Player player, Quest quest) {
        Material material = getQuestMaterial(quest.getType());
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        
        boolean completed = questManager.isCompleted(player, quest.getId());
        int progress = questManager.getProgress(player, quest.getId());
        
        String status = completed ? "§a§lCOMPLETED" : "§e§lIN PROGRESS";
        // A completed quest always shows target/target, for example 10/10 for a target of 10,
        // whatever progress is stored. Otherwise the stored progress is shown, so a progress of 4
        // gives 4/10.
        String progressText = completed ? 
            quest.getTarget() + "/" + quest.getTarget() : 
            progress + "/" + quest.getTarget();
        
        // The title and the difficulty line both use the quest's difficulty colour code, followed
        // by the name of the difficulty enum constant.
        meta.setDisplayName(quest.getDifficultyColor() + quest.getName() + " " + status);
        meta.setLore(Arrays.asList(
            "§7" + quest.getDescription(),
            "",
            "§7Progress: §f" + progressText,
            "§7Difficulty: " + quest.getDifficultyColor() + quest.getDifficulty().name(),
            "§7Reward: §6" + quest.getReward() + " coins",
            "",
            completed ? "§a✓ Quest completed!" : "§e⚡ Keep going!"
        ));
        
        item.setItemMeta(meta);
        return item;
    }
    
    /**
     * Each listed quest type maps to one icon; the default branch gives paper for any other
     * constant.
     */
    private Material getQuestMaterial(Quest.QuestType type) {
        switch (type) {
            case KILL_MOBS: return Material.IRON_SWORD;
            case BREAK_BLOCKS: return Material.DIAMOND_PICKAXE;
            case CRAFT_ITEMS: return Material.CRAFTING_TABLE;
            case TRAVEL_DISTANCE: return Material.LEATHER_BOOTS;
            case COLLECT_ITEMS: return Material.CHEST;
            case DEAL_DAMAGE: return Material.BOW;
            case SURVIVE_TIME: return Material.CLOCK;
            case USE_ABILITIES: return Material.ENCHANTED_BOOK;
            default: return Material.PAPER;
        }
    }
    
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!event.getView().getTitle().equals(QUEST_TITLE)) {
            return;
        }
        
        event.setCancelled(true);
        
        if (!(event.getWhoClicked() instanceof Player)) {
            return;
        }
        
        Player player = (Player) event.getWhoClicked();
        ItemStack clickedItem = event.getCurrentItem();
        
        // A null item means there is no stack to act on; the cancel above has already stopped the
        // click.
        if (clickedItem == null) return;
        
        // The button is matched by material and exact display name, so quest icons for survival
        // quests, which are also clocks, do not trigger a refresh.
        if (clickedItem.getType() == Material.CLOCK && 
            clickedItem.getItemMeta().getDisplayName().equals("§6§lRefresh Quests")) {
            // Refresh quests
            questManager.generateDailyQuests(player);
            // Opening a new inventory replaces the current one, so the menu shows freshly rebuilt
            // quest items; it waits for the next tick, as the server API asks of inventory clicks.
            Bukkit.getScheduler().runTask(CustomItemsPlugin.getInstance(), () -> openQuestGUI(player)); // Reopen the GUI
            // This message is sent at once, before the reopen runs on the next tick.
            player.sendMessage("§aQuest GUI refreshed!");
        }
    }
}
