package com.yourname.customitems.items;

import org.bukkit.inventory.ItemStack;

/**
 * Base for plugin items; each subclass decides how its name and lore become an ItemStack.
 */
public abstract class CustomItem {
    protected String name;
    protected String[] lore;
    
    public CustomItem(String name, String[] lore) {
        this.name = name;
        this.lore = lore;
    }
    
    public abstract ItemStack getItemStack();
    
    public String getName() {
        return name;
    }
    
    public String[] getLore() {
        return lore;
    }
}
