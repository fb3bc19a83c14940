/*
 * Defines the Teleport Bow, built on a bow, with its name and lore.
 */
package com.yourname.customitems.items.impl;

import com.yourname.customitems.items.CustomItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class TeleportBow extends CustomItem {
    
    public TeleportBow() {
        // The lore says 8s, but ItemListener sets the actual cooldown, so change both together.
        super("§d§lTeleport Bow", new String[] {
            "§7Right-click: Teleport 10 blocks ahead",
            "§7Cooldown: 8s"
        });
    }
    
    @Override
    public ItemStack getItemStack() {
        return createItemStack(Material.BOW);
    }
}
