/*
 * Defines the Wind Boots, built on diamond boots, with their name and lore.
 */
package com.yourname.customitems.items.impl;

import com.yourname.customitems.items.CustomItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class WindBoots extends CustomItem {
    
    public WindBoots() {
        // The lore says 5s, but ItemListener sets the actual cooldown, so change both together.
        super("§f§lWind Boots", new String[] {
            "§7Right-click: Launch yourself into the air",
            "§7Cooldown: 5s"
        });
    }
    
    @Override
    public ItemStack getItemStack() {
        return createItemStack(Material.DIAMOND_BOOTS);
    }
}
