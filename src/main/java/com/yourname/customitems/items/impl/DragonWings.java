/*
 * Defines Dragon Wings, built on an elytra, with its name and lore.
 */
package com.yourname.customitems.items.impl;

import com.yourname.customitems.items.CustomItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class DragonWings extends CustomItem {
    
    public DragonWings() {
        // The lore says 8s, but ItemListener sets the actual cooldown, so change both together.
        super("§d§lDragon Wings", new String[] {
            "§7Right-click: Soar forward and up",
            "§7Cooldown: 8s"
        });
    }
    
    @Override
    public ItemStack getItemStack() {
        return createItemStack(Material.ELYTRA);
    }
}
