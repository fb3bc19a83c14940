/*
 * Defines the Fire Sword, built on a golden sword, with its name and lore.
 */
package com.yourname.customitems.items.impl;

import com.yourname.customitems.items.CustomItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class FireSword extends CustomItem {
    
    public FireSword() {
        // The lore says 8s, but ItemListener sets the actual cooldown, so change both together.
        super("§6§lFire Sword", new String[] {
            "§7Right-click: Set nearby enemies on fire",
            "§7Cooldown: 8s"
        });
    }
    
    @Override
    public ItemStack getItemStack() {
        return createItemStack(Material.GOLDEN_SWORD);
    }
}
