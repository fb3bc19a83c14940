/*
 * Defines the Void Blade, built on a netherite sword, with its name and lore.
 */
package com.yourname.customitems.items.impl;

import com.yourname.customitems.items.CustomItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class VoidBlade extends CustomItem {
    
    public VoidBlade() {
        // The lore says 10s, but ItemListener sets the actual cooldown, so change both together.
        super("§5§lVoid Blade", new String[] {
            "§7Right-click: Damage nearby enemies",
            "§7Cooldown: 10s"
        });
    }
    
    @Override
    public ItemStack getItemStack() {
        return createItemStack(Material.NETHERITE_SWORD);
    }
}
