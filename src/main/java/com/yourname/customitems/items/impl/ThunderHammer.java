/*
 * Defines the Thunder Hammer, built on a mace, with its name and lore.
 */
package com.yourname.customitems.items.impl;

import com.yourname.customitems.items.CustomItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ThunderHammer extends CustomItem {
    
    public ThunderHammer() {
        // The lore says 12s, but ItemListener sets the actual cooldown, so change both together.
        super("§e§lThunder Hammer", new String[] {
            "§7Right-click: Call lightning 6 blocks ahead",
            "§7Cooldown: 12s"
        });
    }
    
    @Override
    public ItemStack getItemStack() {
        return createItemStack(Material.MACE);
    }
}
