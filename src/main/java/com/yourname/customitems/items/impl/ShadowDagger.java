/*
 * Defines the Shadow Dagger, built on a stone sword, with its name and lore.
 */
package com.yourname.customitems.items.impl;

import com.yourname.customitems.items.CustomItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ShadowDagger extends CustomItem {
    
    public ShadowDagger() {
        // The lore's 3 seconds and 12s are text only; ItemListener sets both durations.
        super("§8§lShadow Dagger", new String[] {
            "§7Right-click: Vanish and move faster for 3 seconds",
            "§7Cooldown: 12s"
        });
    }
    
    @Override
    public ItemStack getItemStack() {
        return createItemStack(Material.STONE_SWORD);
    }
}
