/*
 * Defines the Grapple Hook, built on a fishing rod, with its name and lore.
 */
package com.yourname.customitems.items.impl;

import com.yourname.customitems.items.CustomItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class GrappleHook extends CustomItem {
    
    public GrappleHook() {
        // The lore says 6s, but ItemListener sets the actual cooldown, so change both together.
        super("§3§lGrapple Hook", new String[] {
            "§7Right-click: Pull yourself forward and up",
            "§7Cooldown: 6s"
        });
    }
    
    @Override
    public ItemStack getItemStack() {
        return createItemStack(Material.FISHING_ROD);
    }
}
