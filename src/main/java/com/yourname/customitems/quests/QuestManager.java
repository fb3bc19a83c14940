/*
 * Keeps each player's daily quest set, progress and completed quest ids in memory, and mirrors
 * them to quests.yml in the plugin data folder. The constructor builds a fixed catalogue of 48
 * quests and then reloads saved player state, matching stored quest ids against that catalogue.
 * generateDailyQuests picks four random quests per player per calendar day and wipes the previous
 * day's progress. getDailyQuests and updateProgress both call it first, so a day change resets
 * state before anything is read or counted. updateProgress adds to matching quests, pays coins
 * through CoinManager when a quest completes, and rewrites the whole file on every call.
 */
package com.yourname.customitems.quests;

import com.yourname.customitems.CustomItemsPlugin;
import com.yourname.customitems.economy.CoinManager;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class QuestManager {
    private final CustomItemsPlugin plugin;
    private final CoinManager coinManager;
    /**
     * Catalogue shared by all players. Daily lists, whether generated or loaded, hold references
     * to these same Quest objects.
     */
    private final List<Quest> allQuests;
    /**
     * Each player's quests for the current day, normally four.
     */
    private final Map<UUID, List<Quest>> playerDailyQuests;
    /**
     * Per player, a map from quest id to the amount accumulated so far today.
     */
    private final Map<UUID, Map<String, Integer>> playerProgress;
    /**
     * Per player, ids of quests already rewarded today. Membership here is what stops a quest from
     * paying twice.
     */
    private final Map<UUID, Set<String>> completedQuests;
    /**
     * Per player, the ISO date string of the last generation. Its keys also decide which players
     * savePlayerData writes.
     */
    private final Map<UUID, String> lastQuestDate;
    
    private File questsFile;
    private FileConfiguration questsConfig;
    
    public QuestManager(CustomItemsPlugin plugin, CoinManager coinManager) {
        this.plugin = plugin;
        this.coinManager = coinManager;
        this.allQuests = new ArrayList<>();
        this.playerDailyQuests = new HashMap<>();
        this.playerProgress = new HashMap<>();
        this.completedQuests = new HashMap<>();
        this.lastQuestDate = new HashMap<>();
        
        // Order matters here. The file must be loaded before loadPlayerData reads it, and the
        // catalogue must exist before stored ids can be matched to Quest objects, otherwise every
        // loaded quest would be dropped.
        setupQuestsFile();
        initializeQuests();
        loadPlayerData();
    }
    
    /**
     * Creates quests.yml when it is absent and loads it. If creating the file fails, the error is
     * only printed and loading goes ahead anyway.
     */
    private void setupQuestsFile() {
        questsFile = new File(plugin.getDataFolder(), "quests.yml");
        if (!questsFile.exists()) {
            try {
                questsFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        questsConfig = YamlConfiguration.loadConfiguration(questsFile);
    }
    
    /**
     * Fills the catalogue with 48 quests, twelve each of EASY, MEDIUM, HARD and EXTREME. Ids must
     * stay unique and stable, because saved player data refers to quests only by id and silently
     * drops any id it cannot find.
     */
    private void initializeQuests() {
        // Easy Quests (10-25 coins)
        allQuests.add(new Quest("kill_zombies_5", "Zombie Slayer I", "Kill 5 zombies", 
            Quest.QuestType.KILL_MOBS, Quest.Difficulty.EASY, 5, 15));
        allQuests.add(new Quest("break_stone_20", "Stone Breaker I", "Break 20 stone blocks", 
            Quest.QuestType.BREAK_BLOCKS, Quest.Difficulty.EASY, 20, 12));
        allQuests.add(new Quest("craft_tools_3", "Tool Crafter I", "Craft 3 tools", 
            Quest.QuestType.CRAFT_ITEMS, Quest.Difficulty.EASY, 3, 18));
        allQuests.add(new Quest("travel_500", "Explorer I", "Travel 500 blocks", 
            Quest.QuestType.TRAVEL_DISTANCE, Quest.Difficulty.EASY, 500, 10));
        allQuests.add(new Quest("collect_wood_32", "Lumberjack I", "Collect 32 wood logs", 
            Quest.QuestType.COLLECT_ITEMS, Quest.Difficulty.EASY, 32, 14));
        allQuests.add(new Quest("deal_damage_100", "Warrior I", "Deal 100 damage", 
            Quest.QuestType.DEAL_DAMAGE, Quest.Difficulty.EASY, 100, 16));
        allQuests.add(new Quest("survive_300", "Survivor I", "Survive for 5 minutes", 
            Quest.QuestType.SURVIVE_TIME, Quest.Difficulty.EASY, 300, 20));
        allQuests.add(new Quest("use_abilities_5", "Ability User I", "Use custom abilities 5 times", 
            Quest.QuestType.USE_ABILITIES, Quest.Difficulty.EASY, 5, 22));
        allQuests.add(new Quest("kill_skeletons_3", "Archer Hunter I", "Kill 3 skeletons", 
            Quest.QuestType.KILL_MOBS, Quest.Difficulty.EASY, 3, 13));
        allQuests.add(new Quest("break_dirt_50", "Digger I", "Break 50 dirt blocks", 
            Quest.QuestType.BREAK_BLOCKS, Quest.Difficulty.EASY, 50, 11));
        allQuests.add(new Quest("craft_food_10", "Chef I", "Craft 10 food items", 
            Quest.QuestType.CRAFT_ITEMS, Quest.Difficulty.EASY, 10, 17));
        allQuests.add(new Quest("collect_cobble_64", "Miner I", "Collect 64 cobblestone", 
            Quest.QuestType.COLLECT_ITEMS, Quest.Difficulty.EASY, 64, 12));
        
        // Medium Quests (30-60 coins)
        allQuests.add(new Quest("kill_creepers_8", "Creeper Hunter II", "Kill 8 creepers", 
            Quest.QuestType.KILL_MOBS, Quest.Difficulty.MEDIUM, 8, 35));
        allQuests.add(new Quest("break_ores_15", "Ore Breaker II", "Break 15 ore blocks", 
            Quest.QuestType.BREAK_BLOCKS, Quest.Difficulty.MEDIUM, 15, 40));
        allQuests.add(new Quest("craft_armor_5", "Armorer II", "Craft 5 armor pieces", 
            Quest.QuestType.CRAFT_ITEMS, Quest.Difficulty.MEDIUM, 5, 45));
        allQuests.add(new Quest("travel_1500", "Explorer II", "Travel 1500 blocks", 
            Quest.QuestType.TRAVEL_DISTANCE, Quest.Difficulty.MEDIUM, 1500, 30));
        allQuests.add(new Quest("collect_iron_20", "Iron Collector II", "Collect 20 iron ingots", 
            Quest.QuestType.COLLECT_ITEMS, Quest.Difficulty.MEDIUM, 20, 38));
        allQuests.add(new Quest("deal_damage_500", "Warrior II", "Deal 500 damage", 
            Quest.QuestType.DEAL_DAMAGE, Quest.Difficulty.MEDIUM, 500, 42));
        allQuests.add(new Quest("survive_900", "Survivor II", "Survive for 15 minutes", 
            Quest.QuestType.SURVIVE_TIME, Quest.Difficulty.MEDIUM, 900, 48));
        allQuests.add(new Quest("use_abilities_15", "Ability User II", "Use custom abilities 15 times", 
            Quest.QuestType.USE_ABILITIES, Quest.Difficulty.MEDIUM, 15, 50));
        allQuests.add(new Quest("kill_spiders_10", "Spider Slayer II", "Kill 10 spiders", 
            Quest.QuestType.KILL_MOBS, Quest.Difficulty.MEDIUM, 10, 33));
        allQuests.add(new Quest("break_nether_30", "Nether Breaker II", "Break 30 nether blocks", 
            Quest.QuestType.BREAK_BLOCKS, Quest.Difficulty.MEDIUM, 30, 44));
        allQuests.add(new Quest("craft_potions_8", "Alchemist II", "Craft 8 potions", 
            Quest.QuestType.CRAFT_ITEMS, Quest.Difficulty.MEDIUM, 8, 46));
        allQuests.add(new Quest("collect_gold_15", "Gold Collector II", "Collect 15 gold ingots", 
            Quest.QuestType.COLLECT_ITEMS, Quest.Difficulty.MEDIUM, 15, 41));
        
        // Hard Quests (70-100 coins)
        allQuests.add(new Quest("kill_endermen_5", "Enderman Hunter III", "Kill 5 endermen", 
            Quest.QuestType.KILL_MOBS, Quest.Difficulty.HARD, 5, 75));
        allQuests.add(new Quest("break_obsidian_10", "Obsidian Breaker III", "Break 10 obsidian blocks", 
            Quest.QuestType.BREAK_BLOCKS, Quest.Difficulty.HARD, 10, 80));
        allQuests.add(new Quest("craft_enchanted_3", "Enchanter III", "Craft 3 enchanted items", 
            Quest.QuestType.CRAFT_ITEMS, Quest.Difficulty.HARD, 3, 85));
        allQuests.add(new Quest("travel_5000", "Explorer III", "Travel 5000 blocks", 
            Quest.QuestType.TRAVEL_DISTANCE, Quest.Difficulty.HARD, 5000, 70));
        allQuests.add(new Quest("collect_diamonds_8", "Diamond Collector III", "Collect 8 diamonds", 
            Quest.QuestType.COLLECT_ITEMS, Quest.Difficulty.HARD, 8, 90));
        allQuests.add(new Quest("deal_damage_2000", "Warrior III", "Deal 2000 damage", 
            Quest.QuestType.DEAL_DAMAGE, Quest.Difficulty.HARD, 2000, 85));
        allQuests.add(new Quest("survive_1800", "Survivor III", "Survive for 30 minutes", 
            Quest.QuestType.SURVIVE_TIME, Quest.Difficulty.HARD, 1800, 95));
        allQuests.add(new Quest("use_abilities_30", "Ability Master III", "Use custom abilities 30 times", 
            Quest.QuestType.USE_ABILITIES, Quest.Difficulty.HARD, 30, 88));
        allQuests.add(new Quest("kill_blazes_6", "Blaze Slayer III", "Kill 6 blazes", 
            Quest.QuestType.KILL_MOBS, Quest.Difficulty.HARD, 6, 82));
        allQuests.add(new Quest("break_end_stone_25", "End Breaker III", "Break 25 end stone blocks", 
            Quest.QuestType.BREAK_BLOCKS, Quest.Difficulty.HARD, 25, 78));
        allQuests.add(new Quest("craft_beacons_1", "Beacon Crafter III", "Craft 1 beacon", 
            Quest.QuestType.CRAFT_ITEMS, Quest.Difficulty.HARD, 1, 100));
        allQuests.add(new Quest("collect_netherite_3", "Netherite Collector III", "Collect 3 netherite ingots", 
            Quest.QuestType.COLLECT_ITEMS, Quest.Difficulty.HARD, 3, 95));
        
        // Extreme Quests (150-200 coins)
        allQuests.add(new Quest("kill_wither_1", "Wither Slayer IV", "Kill 1 wither", 
            Quest.QuestType.KILL_MOBS, Quest.Difficulty.EXTREME, 1, 200));
        allQuests.add(new Quest("break_ancient_debris_5", "Ancient Debris Hunter IV", "Break 5 ancient debris", 
            Quest.QuestType.BREAK_BLOCKS, Quest.Difficulty.EXTREME, 5, 180));
        allQuests.add(new Quest("craft_elytra_1", "Wing Crafter IV", "Craft 1 elytra", 
            Quest.QuestType.CRAFT_ITEMS, Quest.Difficulty.EXTREME, 1, 150));
        allQuests.add(new Quest("travel_20000", "World Explorer IV", "Travel 20000 blocks", 
            Quest.QuestType.TRAVEL_DISTANCE, Quest.Difficulty.EXTREME, 20000, 160));
        allQuests.add(new Quest("collect_nether_stars_2", "Star Collector IV", "Collect 2 nether stars", 
            Quest.QuestType.COLLECT_ITEMS, Quest.Difficulty.EXTREME, 2, 190));
        allQuests.add(new Quest("deal_damage_10000", "Legendary Warrior IV", "Deal 10000 damage", 
            Quest.QuestType.DEAL_DAMAGE, Quest.Difficulty.EXTREME, 10000, 170));
        allQuests.add(new Quest("survive_3600", "Ultimate Survivor IV", "Survive for 1 hour", 
            Quest.QuestType.SURVIVE_TIME, Quest.Difficulty.EXTREME, 3600, 200));
        allQuests.add(new Quest("use_abilities_100", "Ability Legend IV", "Use custom abilities 100 times", 
            Quest.QuestType.USE_ABILITIES, Quest.Difficulty.EXTREME, 100, 185));
        allQuests.add(new Quest("kill_ender_dragon_1", "Dragon Slayer IV", "Kill 1 ender dragon", 
            Quest.QuestType.KILL_MOBS, Quest.Difficulty.EXTREME, 1, 200));
        allQuests.add(new Quest("break_bedrock_1", "Bedrock Breaker IV", "Break 1 bedrock (creative)", 
            Quest.QuestType.BREAK_BLOCKS, Quest.Difficulty.EXTREME, 1, 150));
        allQuests.add(new Quest("craft_shulker_boxes_5", "Shulker Crafter IV", "Craft 5 shulker boxes", 
            Quest.QuestType.CRAFT_ITEMS, Quest.Difficulty.EXTREME, 5, 175));
        allQuests.add(new Quest("collect_totems_3", "Totem Collector IV", "Collect 3 totems of undying", 
            Quest.QuestType.COLLECT_ITEMS, Quest.Difficulty.EXTREME, 3, 195));
    }
    
    /**
     * Gives the player a fresh set of quests once per calendar day. The day comes from
     * LocalDate.now() in the default time zone, as an ISO string. A stored date equal to today
     * returns early. A missing entry (null) or the empty string loaded for a record without a date
     * never matches, so those players get new quests.
     */
    public void generateDailyQuests(Player player) {
        UUID playerId = player.getUniqueId();
        String today = LocalDate.now().toString();
        
        if (today.equals(lastQuestDate.get(playerId))) {
            return; // Already generated today
        }
        
        // Clear old data
        playerDailyQuests.remove(playerId);
        // Yesterday's partial progress and rewarded ids are forgotten here. Empty replacements are
        // put back further down.
        playerProgress.remove(playerId);
        completedQuests.remove(playerId);
        
        // Pick 4 random quests of any difficulty
        List<Quest> dailyQuests = new ArrayList<>();
        List<Quest> availableQuests = new ArrayList<>(allQuests);
        // Shuffling a copy leaves the catalogue order untouched.
        Collections.shuffle(availableQuests);
        
        // The first four entries of the shuffled copy are four distinct quests. The size bound
        // only matters if the catalogue ever holds fewer than four.
        for (int i = 0; i < 4 && i < availableQuests.size(); i++) {
            dailyQuests.add(availableQuests.get(i));
        }
        
        playerDailyQuests.put(playerId, dailyQuests);
        playerProgress.put(playerId, new HashMap<>());
        completedQuests.put(playerId, new HashSet<>());
        // The date is recorded last; it is the marker tested at the top, so further calls return
        // early until the date changes.
        lastQuestDate.put(playerId, today);
        
        // Saved at once, so a restart on the same day reloads this set instead of rolling a new
        // one.
        savePlayerData();
        player.sendMessage("§6§lDAILY QUESTS UPDATED!");
        player.sendMessage("§7Use §e/quests §7to view your daily quests!");
    }
    
    /**
     * This call may regenerate the day's quests and message the player before returning. The
     * empty-list fallback is never stored, so changes made to it are lost.
     */
    public List<Quest> getDailyQuests(Player player) {
        generateDailyQuests(player);
        return playerDailyQuests.getOrDefault(player.getUniqueId(), new ArrayList<>());
    }
    
    public void updateProgress(Player player, Quest.QuestType type, int amount) {
        UUID playerId = player.getUniqueId();
        // Going through getDailyQuests applies a day change first, so progress is never added to
        // the previous day's quests.
        List<Quest> dailyQuests = getDailyQuests(player);
        // The fallbacks are written back below, so after this call the player has entries in both
        // maps.
        Map<String, Integer> progress = playerProgress.getOrDefault(playerId, new HashMap<>());
        Set<String> completed = completedQuests.getOrDefault(playerId, new HashSet<>());
        
        for (Quest quest : dailyQuests) {
            // The type is the only filter, so which mob, block or item was involved is not checked
            // here. Every uncompleted daily quest of that type receives the full amount: with two
            // KILL_MOBS quests drawn, one kill report advances both.
            if (quest.getType() == type && !completed.contains(quest.getId())) {
                int currentProgress = progress.getOrDefault(quest.getId(), 0);
                // The sum is not clamped to the target. With target 5, progress 3 and amount 4,
                // the stored value becomes 7. The amount is not validated either, so a negative
                // value lowers progress.
                int newProgress = currentProgress + amount;
                progress.put(quest.getId(), newProgress);
                
                // Completion uses >=. Adding the id to completed before paying makes later calls
                // skip this quest, so the reward is paid once per day.
                if (newProgress >= quest.getTarget()) {
                    completed.add(quest.getId());
                    coinManager.addCoins(player, quest.getReward());
                    player.sendMessage("§a§lQUEST COMPLETED! §r§a" + quest.getName());
                    player.sendMessage("§6+§e" + quest.getReward() + " coins!");
                }
            }
        }
        
        playerProgress.put(playerId, progress);
        completedQuests.put(playerId, completed);
        // Every progress update rewrites the whole file, covering every player in memory, not only
        // this one.
        savePlayerData();
    }
    
    /**
     * Reads stored state without calling generateDailyQuests, so after the date changes it can
     * still report the previous day's value until something triggers regeneration. Unknown players
     * or quest ids give 0.
     */
    public int getProgress(Player player, String questId) {
        return playerProgress.getOrDefault(player.getUniqueId(), new HashMap<>()).getOrDefault(questId, 0);
    }
    
    /**
     * Like getProgress, this does not regenerate the day's quests. It returns false for unknown
     * players or ids.
     */
    public boolean isCompleted(Player player, String questId) {
        return completedQuests.getOrDefault(player.getUniqueId(), new HashSet<>()).contains(questId);
    }
    
    /**
     * Rebuilds the in-memory maps from quests.yml, one top-level section per player UUID. A key
     * that is not a valid UUID makes UUID.fromString throw IllegalArgumentException, and that
     * section is skipped.
     */
    private void loadPlayerData() {
        for (String key : questsConfig.getKeys(false)) {
            try {
                UUID uuid = UUID.fromString(key);
                
                // Load last quest date
                String date = questsConfig.getString(key + ".date", "");
                // A missing date loads as the empty string, which never equals today, so this
                // player gets new quests on the next generateDailyQuests.
                lastQuestDate.put(uuid, date);
                
                // Load daily quests
                List<String> questIds = questsConfig.getStringList(key + ".quests");
                List<Quest> quests = new ArrayList<>();
                // Ids are matched by a linear search of the catalogue. An id with no match is left
                // out, so the loaded list can be shorter than the saved one.
                for (String questId : questIds) {
                    for (Quest quest : allQuests) {
                        if (quest.getId().equals(questId)) {
                            quests.add(quest);
                            break;
                        }
                    }
                }
                playerDailyQuests.put(uuid, quests);
                
                // Load progress
                Map<String, Integer> progress = new HashMap<>();
                if (questsConfig.contains(key + ".progress")) {
                    // Each child key is a quest id and its int value the progress for it. The
                    // contains check avoids reading an absent section.
                    for (String progressKey : questsConfig.getConfigurationSection(key + ".progress").getKeys(false)) {
                        progress.put(progressKey, questsConfig.getInt(key + ".progress." + progressKey));
                    }
                }
                playerProgress.put(uuid, progress);
                
                // Load completed quests
                Set<String> completed = new HashSet<>(questsConfig.getStringList(key + ".completed"));
                completedQuests.put(uuid, completed);
                
            } catch (IllegalArgumentException e) {
                // Invalid UUID, skip
            }
        }
    }
    
    /**
     * Writes every player that has a date entry. Sections already in the file for players not in
     * memory are left untouched, since the config object still holds what was loaded.
     */
    private void savePlayerData() {
        for (Map.Entry<UUID, String> entry : lastQuestDate.entrySet()) {
            String key = entry.getKey().toString();
            questsConfig.set(key + ".date", entry.getValue());
            
            // Save daily quests
            List<Quest> quests = playerDailyQuests.get(entry.getKey());
            if (quests != null) {
                List<String> questIds = new ArrayList<>();
                for (Quest quest : quests) {
                    questIds.add(quest.getId());
                }
                // The saved id list replaces the old one as a whole. Only ids are stored, and
                // loadPlayerData maps them back to Quest objects.
                questsConfig.set(key + ".quests", questIds);
            }
            
            // Save progress
            Map<String, Integer> progress = playerProgress.get(entry.getKey());
            if (progress != null) {
                // The progress section is cleared before rewriting, so quest ids from an earlier
                // day do not survive alongside today's.
                questsConfig.set(key + ".progress", null);
                for (Map.Entry<String, Integer> progressEntry : progress.entrySet()) {
                    questsConfig.set(key + ".progress." + progressEntry.getKey(), progressEntry.getValue());
                }
            }
            
            // Save completed quests
            Set<String> completed = completedQuests.get(entry.getKey());
            if (completed != null) {
                // Stored as a list, which loadPlayerData turns back into a set. The order follows
                // the HashSet's iteration order.
                questsConfig.set(key + ".completed", new ArrayList<>(completed));
            }
        }
        
        try {
            // A failed save is only printed. The in-memory state is kept, and the next save writes
            // everything again.
            questsConfig.save(questsFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
