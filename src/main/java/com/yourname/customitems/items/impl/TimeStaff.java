/*
 * Defines the Time Staff, built on an amethyst shard, with its name and lore.
 */
package com.yourname.customitems.items.impl;

import com.yourname.customitems.items.CustomItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class TimeStaff extends CustomItem {
    
    public TimeStaff() {
        // The lore says 20s, but ItemListener sets the actual cooldown, so change both together.
        super("§5§lTime Staff", new String[] {
            "§7Right-click: Slow nearby enemies and speed yourself up",
            "§7Cooldown: 20s"
        });
    }
    
    @Override
    public ItemStack getItemStack() {
        return createItemStack(Material.AMETHYST_SHARD);
    }
}
