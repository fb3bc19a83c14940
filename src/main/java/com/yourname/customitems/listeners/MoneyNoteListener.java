package com.yourname.customitems.listeners;

import com.yourname.customitems.economy.CoinManager;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Deposits the money notes that the bank pays out: a right-click with one in the main hand turns
 * it back into coins.
 */
public class MoneyNoteListener implements Listener {
    
    private final CoinManager coinManager;
    
    public MoneyNoteListener(CoinManager coinManager) {
        this.coinManager = coinManager;
    }
    
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        // Same filter as ItemListener, so a note in the off hand is never deposited.
        if (!ItemListener.isMainHandRightClick(event)) {
            return;
        }
        
        ItemStack note = event.getItem();
        if (note == null || note.getType() != Material.PAPER || !note.hasItemMeta() || !note.getItemMeta().hasLore()) {
            return;
        }
        
        // The value is read back from the lore line that ShopGUI.createMoneyNote writes, for
        // example "§6Value: §e100 coins"; other paper has no such line.
        int amount = 0;
        for (String line : note.getItemMeta().getLore()) {
            // If several lines match, the last one parsed wins.
            if (line.startsWith("§6Value: §e")) {
                try {
                    amount = Integer.parseInt(line.replace("§6Value: §e", "").replace(" coins", ""));
                } catch (NumberFormatException e) {
                    // A malformed value leaves the note in place and the click untouched.
                    return;
                }
            }
        }
        // A zero or negative value deposits nothing, and the click goes ahead as normal.
        if (amount <= 0) {
            return;
        }
        
        // Cancelling keeps the click from also using the clicked block.
        event.setCancelled(true);
        Player player = event.getPlayer();
        // Only one note of the stack is deposited per click.
        ItemStack hand = player.getInventory().getItemInMainHand();
        if (hand.getAmount() > 1) {
            hand.setAmount(hand.getAmount() - 1);
        } else {
            // The last note empties the slot.
            player.getInventory().setItemInMainHand(null);
        }
        coinManager.addCoins(player, amount);
        player.sendMessage("§aDeposited §e" + amount + " coins §ainto your account!");
    }
}
