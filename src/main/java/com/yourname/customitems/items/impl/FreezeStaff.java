/*
 * Defines the Freeze Staff, built on a stick, with its name and lore.
 */
package com.yourname.customitems.items.impl;

import com.yourname.customitems.items.CustomItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class FreezeStaff extends CustomItem {
    
    public FreezeStaff() {
        // The lore says 10s, but ItemListener sets the actual cooldown, so change both together.
        super("§b§lFreeze Staff", new String[] {
            "§7Right-click: Slow down nearby enemies",
            "§7Cooldown: 10s"
        });
    }
    
    @Override
    public ItemStack getItemStack() {
        return createItemStack(Material.STICK);
    }
}
