/*
 * Defines the Shield Breaker, built on an iron axe, with its name and lore.
 */
package com.yourname.customitems.items.impl;

import com.yourname.customitems.items.CustomItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ShieldBreaker extends CustomItem {
    
    public ShieldBreaker() {
        // The lore says 10s, but ItemListener sets the actual cooldown, so change both together.
        super("§8§lShield Breaker", new String[] {
            "§7Right-click: Weaken nearby enemies",
            "§7Cooldown: 10s"
        });
    }
    
    @Override
    public ItemStack getItemStack() {
        return createItemStack(Material.IRON_AXE);
    }
}
