/*
 * Defines the Ice Shield, built on a shield, with its name and lore.
 */
package com.yourname.customitems.items.impl;

import com.yourname.customitems.items.CustomItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class IceShield extends CustomItem {
    
    public IceShield() {
        // The lore's 5 seconds and 15s are text only; ItemListener sets both durations.
        super("§b§lIce Shield", new String[] {
            "§7Right-click: Take less damage for 5 seconds",
            "§7Cooldown: 15s"
        });
    }
    
    @Override
    public ItemStack getItemStack() {
        return createItemStack(Material.SHIELD);
    }
}
