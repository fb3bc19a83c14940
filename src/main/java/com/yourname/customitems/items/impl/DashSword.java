/*
 * Defines the Dash Sword, built on a diamond sword, with its name and lore.
 */
package com.yourname.customitems.items.impl;

import com.yourname.customitems.items.CustomItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class DashSword extends CustomItem {
    
    public DashSword() {
        // The lore says 5s, but ItemListener sets the actual cooldown, so change both together.
        super("§b§lDash Sword", new String[] {
            "§7Right-click: Dash forward in the direction you look",
            "§7Cooldown: 5s"
        });
    }
    
    @Override
    public ItemStack getItemStack() {
        return createItemStack(Material.DIAMOND_SWORD);
    }
}
