/*
 * Defines the Invisibility Cloak, built on a phantom membrane, with its name and lore.
 */
package com.yourname.customitems.items.impl;

import com.yourname.customitems.items.CustomItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class InvisibilityCloak extends CustomItem {
    
    public InvisibilityCloak() {
        // The lore's 10 seconds and 30s are text only; ItemListener sets both durations.
        super("§7§lInvisibility Cloak", new String[] {
            "§7Right-click: Turn invisible for 10 seconds",
            "§7Cooldown: 30s"
        });
    }
    
    @Override
    public ItemStack getItemStack() {
        return createItemStack(Material.PHANTOM_MEMBRANE);
    }
}
