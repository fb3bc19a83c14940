/*
 * Defines the Explosive Pickaxe, built on a diamond pickaxe, with its name and lore.
 */
package com.yourname.customitems.items.impl;

import com.yourname.customitems.items.CustomItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ExplosivePickaxe extends CustomItem {
    
    public ExplosivePickaxe() {
        // The lore says 10s, but ItemListener sets the actual cooldown, so change both together.
        super("§c§lExplosive Pickaxe", new String[] {
            "§7Right-click: Cause an explosion 4 blocks ahead",
            "§7Cooldown: 10s"
        });
    }
    
    @Override
    public ItemStack getItemStack() {
        return createItemStack(Material.DIAMOND_PICKAXE);
    }
}
