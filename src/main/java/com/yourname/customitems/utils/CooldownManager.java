package com.yourname.customitems.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * Cooldowns per player and key, held in memory as the time each one ends.
 */
public class CooldownManager {
    
    private final Map<UUID, Map<String, Long>> cooldowns = new HashMap<>();
    
    public void setCooldown(Player player, String key, int seconds) {
        // The multiplication is done in long, so large second counts don't overflow int.
        cooldowns.computeIfAbsent(player.getUniqueId(), id -> new HashMap<>())
            .put(key, System.currentTimeMillis() + seconds * 1000L);
    }
    
    /**
     * Whole seconds left, rounded up; 0 when the cooldown is over or was never set.
     */
    public int getRemainingSeconds(Player player, String key) {
        long end = cooldowns.getOrDefault(player.getUniqueId(), new HashMap<>()).getOrDefault(key, 0L);
        // Adding 999 rounds up: 1001 ms left gives 2, exactly 0 gives 0, and a past end time
        // clamps to 0.
        return (int) Math.max(0, (end - System.currentTimeMillis() + 999) / 1000);
    }
}
