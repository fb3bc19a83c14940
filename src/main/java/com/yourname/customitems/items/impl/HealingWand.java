/*
 * Defines the Healing Wand, built on a blaze rod, with its name and lore.
 */
package com.yourname.customitems.items.impl;

import com.yourname.customitems.items.CustomItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class HealingWand extends CustomItem {
    
    public HealingWand() {
        // The lore says 15s, but ItemListener sets the actual cooldown, so change both together.
        super("§a§lHealing Wand", new String[] {
            "§7Right-click: Regenerate your health",
            "§7Cooldown: 15s"
        });
    }
    
    @Override
    public ItemStack getItemStack() {
        return createItemStack(Material.BLAZE_ROD);
    }
}
