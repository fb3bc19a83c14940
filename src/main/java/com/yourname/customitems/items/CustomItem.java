/*
 * Base for custom items. Subclasses provide getItemStack, and createItemStack gives them a single
 * stack of a chosen material carrying the stored name and lore.
 */
package com.yourname.customitems.items;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public abstract class CustomItem {
    protected String name;
    protected String[] lore;
    
    public CustomItem(String name, String[] lore) {
        this.name = name;
        this.lore = lore;
    }
    
    public abstract ItemStack getItemStack();
    
    /**
     * A stack of the material carrying this item's name and lore.
     */
    protected ItemStack createItemStack(Material material) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(Arrays.asList(lore));
        // getItemMeta hands back a copy, so without writing it back here the name and lore would
        // not reach the stack.
        item.setItemMeta(meta);
        return item;
    }
    
    public String getName() {
        return name;
    }
    
    public String[] getLore() {
        return lore;
    }
}
