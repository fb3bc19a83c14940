/*
 * Defines the Vampire Axe, built on a netherite axe, with its name and lore.
 */
package com.yourname.customitems.items.impl;

import com.yourname.customitems.items.CustomItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class VampireAxe extends CustomItem {
    
    public VampireAxe() {
        // The lore says 10s, but ItemListener sets the actual cooldown, so change both together.
        super("§4§lVampire Axe", new String[] {
            "§7Right-click: Drain health from nearby enemies",
            "§7Cooldown: 10s"
        });
    }
    
    @Override
    public ItemStack getItemStack() {
        return createItemStack(Material.NETHERITE_AXE);
    }
}
