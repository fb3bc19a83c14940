package com.yourname.customitems.listeners;

import com.yourname.customitems.CustomItemsPlugin;
import com.yourname.customitems.quests.Quest;
import com.yourname.customitems.quests.QuestManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Feeds quest progress from game events, one quest type per source. Quests carry no mob, block or
 * item filter, so any kill, block, craft or pickup counts for every quest of its type.
 * USE_ABILITIES comes from ItemListener.
 */
public class QuestProgressListener implements Listener {
    
    private final QuestManager questManager;
    
    /**
     * Survive-time targets are seconds, so every 20 ticks each online player gains 1.
     */
    public QuestProgressListener(QuestManager questManager) {
        this.questManager = questManager;
        CustomItemsPlugin plugin = CustomItemsPlugin.getInstance();
        // Each listener instance starts its own timer, so a second instance would double survive
        // time. The first run comes after 20 ticks and then every 20.
        plugin.getServer().getScheduler().runTaskTimer(plugin, () -> {
            for (Player player : plugin.getServer().getOnlinePlayers()) {
                questManager.updateProgress(player, Quest.QuestType.SURVIVE_TIME, 1);
            }
        }, 20L, 20L);
    }
    
    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        // getKiller is set only when a player did the kill. Player victims count too, since player
        // deaths are also EntityDeathEvents.
        Player killer = event.getEntity().getKiller();
        if (killer != null) {
            questManager.updateProgress(killer, Quest.QuestType.KILL_MOBS, 1);
        }
    }
    
    /**
     * Handlers run at default priority and also receive cancelled events, so a cancelled break
     * still counts.
     */
    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        questManager.updateProgress(event.getPlayer(), Quest.QuestType.BREAK_BLOCKS, 1);
    }
    
    @EventHandler
    public void onCraftItem(CraftItemEvent event) {
        if (event.getWhoClicked() instanceof Player) {
            // One per event, so shift-click crafting several items at once still adds 1.
            questManager.updateProgress((Player) event.getWhoClicked(), Quest.QuestType.CRAFT_ITEMS, 1);
        }
    }
    
    /**
     * One block of travel each time the block x or z changes; turning or jumping in place does not
     * count.
     */
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        if (event.getFrom().getBlockX() != event.getTo().getBlockX()
                || event.getFrom().getBlockZ() != event.getTo().getBlockZ()) {
            // A diagonal step that changes both x and z still counts once.
            questManager.updateProgress(event.getPlayer(), Quest.QuestType.TRAVEL_DISTANCE, 1);
        }
    }
    
    @EventHandler
    public void onEntityPickupItem(EntityPickupItemEvent event) {
        if (event.getEntity() instanceof Player) {
            // Adds the stack size of the picked-up item, so a stack of 16 adds 16.
            questManager.updateProgress((Player) event.getEntity(), Quest.QuestType.COLLECT_ITEMS,
                event.getItem().getItemStack().getAmount());
        }
    }
    
    @EventHandler
    public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
        // Only direct hits count. For a bow shot the damager is the arrow, not the player.
        if (event.getDamager() instanceof Player) {
            // The cast truncates: 4.9 damage adds 4, and a hit below 1 adds nothing.
            questManager.updateProgress((Player) event.getDamager(), Quest.QuestType.DEAL_DAMAGE, (int) event.getDamage());
        }
    }
}
