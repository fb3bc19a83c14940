/*
 * Defines the Lightning Axe, built on a golden axe, with its name and lore.
 */
package com.yourname.customitems.items.impl;

import com.yourname.customitems.items.CustomItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class LightningAxe extends CustomItem {
    
    public LightningAxe() {
        // The lore says 12s, but ItemListener sets the actual cooldown, so change both together.
        super("§e§lLightning Axe", new String[] {
            "§7Right-click: Strike lightning on nearby enemies",
            "§7Cooldown: 12s"
        });
    }
    
    @Override
    public ItemStack getItemStack() {
        return createItemStack(Material.GOLDEN_AXE);
    }
}
