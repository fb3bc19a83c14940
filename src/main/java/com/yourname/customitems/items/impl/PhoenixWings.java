/*
 * Defines Phoenix Wings, built on an elytra, with its name and lore.
 */
package com.yourname.customitems.items.impl;

import com.yourname.customitems.items.CustomItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class PhoenixWings extends CustomItem {
    
    public PhoenixWings() {
        // The lore's 10 seconds and 30s are text only; ItemListener sets both durations.
        super("§6§lPhoenix Wings", new String[] {
            "§7Right-click: Resist fire and regenerate for 10 seconds",
            "§7Cooldown: 30s"
        });
    }
    
    @Override
    public ItemStack getItemStack() {
        return createItemStack(Material.ELYTRA);
    }
}
