/*
 * Builds a 54-slot menu holding one item stack from each of twenty custom item classes and fills
 * every other slot with gray glass panes. As a listener, it gives the player a copy of any custom
 * item they click. Clicks are linked to this menu only by its title, and every click in such a
 * view is cancelled so nothing can be moved.
 */
package com.yourname.customitems.gui;

import com.yourname.customitems.items.impl.DashSword;
import com.yourname.customitems.items.impl.DragonWings;
import com.yourname.customitems.items.impl.ExplosivePickaxe;
import com.yourname.customitems.items.impl.FireSword;
import com.yourname.customitems.items.impl.FreezeStaff;
import com.yourname.customitems.items.impl.GrappleHook;
import com.yourname.customitems.items.impl.HealingWand;
import com.yourname.customitems.items.impl.IceShield;
import com.yourname.customitems.items.impl.InvisibilityCloak;
import com.yourname.customitems.items.impl.LightningAxe;
import com.yourname.customitems.items.impl.PhoenixWings;
import com.yourname.customitems.items.impl.ShadowDagger;
import com.yourname.customitems.items.impl.ShieldBreaker;
import com.yourname.customitems.items.impl.SoulReaper;
import com.yourname.customitems.items.impl.TeleportBow;
import com.yourname.customitems.items.impl.ThunderHammer;
import com.yourname.customitems.items.impl.TimeStaff;
import com.yourname.customitems.items.impl.VampireAxe;
import com.yourname.customitems.items.impl.VoidBlade;
import com.yourname.customitems.items.impl.WindBoots;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CustomItemsGUI implements Listener {
    
    /**
     * Both opening and click handling compare against this text, so any inventory opened with the
     * same title is treated as this menu.
     */
    private static final String GUI_TITLE = "§6Custom Items";
    
    public void openGUI(Player player) {
        // 54 slots make six rows of nine. The items sit in slots 10-16, 19-25 and 28-33, inside
        // rows two to four, so the outer ring is always filler.
        Inventory gui = Bukkit.createInventory(null, 54, GUI_TITLE);
        
        // Add custom items to GUI
        gui.setItem(10, new DashSword().getItemStack());
        gui.setItem(11, new ExplosivePickaxe().getItemStack());
        gui.setItem(12, new TeleportBow().getItemStack());
        gui.setItem(13, new LightningAxe().getItemStack());
        gui.setItem(14, new FreezeStaff().getItemStack());
        gui.setItem(15, new WindBoots().getItemStack());
        gui.setItem(16, new FireSword().getItemStack());
        
        gui.setItem(19, new HealingWand().getItemStack());
        gui.setItem(20, new InvisibilityCloak().getItemStack());
        gui.setItem(21, new GrappleHook().getItemStack());
        gui.setItem(22, new ShieldBreaker().getItemStack());
        gui.setItem(23, new VampireAxe().getItemStack());
        gui.setItem(24, new TimeStaff().getItemStack());
        gui.setItem(25, new ShadowDagger().getItemStack());
        
        gui.setItem(28, new PhoenixWings().getItemStack());
        gui.setItem(29, new ThunderHammer().getItemStack());
        gui.setItem(30, new IceShield().getItemStack());
        gui.setItem(31, new VoidBlade().getItemStack());
        gui.setItem(32, new DragonWings().getItemStack());
        gui.setItem(33, new SoulReaper().getItemStack());
        
        // Fill empty slots
        ItemStack filler = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
        // Runs after the item slots are set, so only the slots that are still empty get a pane.
        for (int i = 0; i < gui.getSize(); i++) {
            if (gui.getItem(i) == null) {
                gui.setItem(i, filler);
            }
        }
        
        player.openInventory(gui);
    }
    
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!event.getView().getTitle().equals(GUI_TITLE)) {
            return;
        }
        
        // Cancelled before any other check, so clicks on panes, empty slots or the player's own
        // inventory below the menu also move nothing.
        event.setCancelled(true);
        
        if (!(event.getWhoClicked() instanceof Player)) {
            return;
        }
        
        Player player = (Player) event.getWhoClicked();
        ItemStack clickedItem = event.getCurrentItem();
        
        // Filler is matched by material alone, so clicking any gray glass pane in the view, even
        // one in the player's own inventory, gives nothing.
        if (clickedItem == null || clickedItem.getType() == Material.GRAY_STAINED_GLASS_PANE) {
            return;
        }
        
        // Give the item to the player
        player.getInventory().addItem(clickedItem.clone());
        player.sendMessage("§aYou received: " + clickedItem.getItemMeta().getDisplayName());
        player.closeInventory();
    }
}
