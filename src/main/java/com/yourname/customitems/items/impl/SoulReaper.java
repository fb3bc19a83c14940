/*
 * Defines the Soul Reaper, built on a netherite hoe, with its name and lore.
 */
package com.yourname.customitems.items.impl;

import com.yourname.customitems.items.CustomItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class SoulReaper extends CustomItem {
    
    public SoulReaper() {
        // The lore says 12s, but ItemListener sets the actual cooldown, so change both together.
        super("§0§lSoul Reaper", new String[] {
            "§7Right-click: Wither nearby enemies",
            "§7Cooldown: 12s"
        });
    }
    
    @Override
    public ItemStack getItemStack() {
        return createItemStack(Material.NETHERITE_HOE);
    }
}
