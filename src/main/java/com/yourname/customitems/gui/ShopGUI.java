/*
 * Builds three chest menus (a priced item shop, a withdrawal bank and a slot-machine roll) and
 * handles every click in them through one listener that tells the menus apart by the open view's
 * title. A shop item's price lives only in its lore: createShopItem writes it, and
 * getPriceFromLore reads it back on click. Bank amounts are read back in the same way from each
 * button's display name. Balances go through the CoinManager passed to the constructor, with
 * hasCoins checked before each removeCoins. A roll charges 400 coins, then a repeating scheduled
 * task animates three slots and finally draws and grants a reward; the one Random field serves
 * both the animation and the draw.
 */
package com.yourname.customitems.gui;

import com.yourname.customitems.CustomItemsPlugin;
import com.yourname.customitems.economy.CoinManager;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Instances must be registered with the Bukkit plugin manager for onInventoryClick to receive
 * events.
 */
public class ShopGUI implements Listener {

    /**
     * These titles are the menus' identity: onInventoryClick and the roll task compare the open
     * view's title to them, so each string must stay exactly as used when the inventory is
     * created.
     */
    private static final String SHOP_TITLE = "§6Custom Items Shop";
    private static final String BANK_TITLE = "§2Bank - Withdraw Money";
    private static final String LUCKY_ROLL_TITLE = "§5Lucky Roll Casino";

    private final CoinManager coinManager;
    /**
     * Unseeded and shared by the spin frames and determineReward, so results differ from run to
     * run.
     */
    private final Random random = new Random();

    public ShopGUI(CoinManager coinManager) {
        this.coinManager = coinManager;
    }

    /**
     * Open the main shop GUI
     */
    public void openShop(Player player) {
        // 54 slots are six rows of nine, and slot = row * 9 + column. Slots 10-16 are row 1,
        // columns 1-7; 4 is top centre; 49 (5 * 9 + 4) is bottom centre, and 48 is just left of
        // it.
        Inventory shop = Bukkit.createInventory(null, 54, SHOP_TITLE);

        // Items (row 1: slots 10-16)
        shop.setItem(10, createShopItem(new DashSword().getItemStack(), 500));
        shop.setItem(11, createShopItem(new ExplosivePickaxe().getItemStack(), 300));
        shop.setItem(12, createShopItem(new TeleportBow().getItemStack(), 400));
        shop.setItem(13, createShopItem(new LightningAxe().getItemStack(), 600));
        shop.setItem(14, createShopItem(new FreezeStaff().getItemStack(), 350));
        shop.setItem(15, createShopItem(new WindBoots().getItemStack(), 250));
        shop.setItem(16, createShopItem(new FireSword().getItemStack(), 450));

        // Items (row 2: slots 19-25)
        shop.setItem(19, createShopItem(new HealingWand().getItemStack(), 200));
        shop.setItem(20, createShopItem(new InvisibilityCloak().getItemStack(), 800));
        shop.setItem(21, createShopItem(new GrappleHook().getItemStack(), 150));
        shop.setItem(22, createShopItem(new ShieldBreaker().getItemStack(), 320));
        shop.setItem(23, createShopItem(new VampireAxe().getItemStack(), 550));
        shop.setItem(24, createShopItem(new TimeStaff().getItemStack(), 750));
        shop.setItem(25, createShopItem(new ShadowDagger().getItemStack(), 480));

        // Items (row 3: slots 28-33)
        shop.setItem(28, createShopItem(new PhoenixWings().getItemStack(), 1000));
        // The price passed here is the only source of the purchase price. getAllShopItems lists
        // the same twenty items separately, so a new item must be added in both places.
        shop.setItem(29, createShopItem(new ThunderHammer().getItemStack(), 650));
        shop.setItem(30, createShopItem(new IceShield().getItemStack(), 400));
        shop.setItem(31, createShopItem(new VoidBlade().getItemStack(), 1200));
        shop.setItem(32, createShopItem(new DragonWings().getItemStack(), 1500));
        shop.setItem(33, createShopItem(new SoulReaper().getItemStack(), 800));

        // Bank button
        ItemStack bankButton = new ItemStack(Material.GOLD_INGOT);
        ItemMeta bankMeta = bankButton.getItemMeta();
        // This exact name is matched in onInventoryClick to recognise the button. Otherwise the
        // click falls through to getPriceFromLore, which finds no price line and does nothing.
        bankMeta.setDisplayName("§2§lBANK");
        bankMeta.setLore(Arrays.asList(
                "§7Click to access the bank",
                "§7Withdraw money as paper notes"
        ));
        bankButton.setItemMeta(bankMeta);
        shop.setItem(49, bankButton);

        // Lucky Roll button
        ItemStack luckyRollButton = new ItemStack(Material.NETHER_STAR);
        ItemMeta luckyMeta = luckyRollButton.getItemMeta();
        // This name is matched exactly on click. The 400 in the lore is display text only; the
        // amount charged is set in startLuckyRoll.
        luckyMeta.setDisplayName("§5§l✦ LUCKY ROLL ✦");
        luckyMeta.setLore(Arrays.asList(
                "§7Click to enter the casino!",
                "§7Try your luck for amazing rewards!",
                "",
                "§5§lCost: §e400 coins per roll"
        ));
        luckyRollButton.setItemMeta(luckyMeta);
        shop.setItem(48, luckyRollButton);

        // Player coins display
        ItemStack coinDisplay = new ItemStack(Material.SUNFLOWER);
        ItemMeta coinMeta = coinDisplay.getItemMeta();
        coinMeta.setDisplayName("§6§lYour Coins");
        // The balance is read once when the menu opens. A purchase closes the inventory, so this
        // display is not left showing an old value.
        coinMeta.setLore(Arrays.asList("§e" + coinManager.getCoins(player) + " coins"));
        coinDisplay.setItemMeta(coinMeta);
        shop.setItem(4, coinDisplay);

        // Fill empty slots with glass panes
        ItemStack filler = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
        ItemMeta fillerMeta = filler.getItemMeta();
        // A single space hides the default item name. Fillers carry no lore, so clicking one gives
        // a price of 0 and nothing happens.
        fillerMeta.setDisplayName(" ");
        filler.setItemMeta(fillerMeta);

        // Runs after all buttons are placed, so only slots still empty receive the filler.
        for (int i = 0; i < shop.getSize(); i++) {
            if (shop.getItem(i) == null) {
                shop.setItem(i, filler);
            }
        }

        player.openInventory(shop);
    }

    /**
     * Open the bank GUI
     */
    public void openBank(Player player) {
        // 27 slots are three rows: withdraw buttons at 10-14 in the middle row, back at 18 (bottom
        // left), balance at 4 (top centre).
        Inventory bank = Bukkit.createInventory(null, 27, BANK_TITLE);

        // This one snapshot decides which buttons show as paper and which as barriers. The click
        // handler checks the balance again, because it may change while the menu is open.
        int playerCoins = coinManager.getCoins(player);

        // Withdraw buttons
        int[] amounts = {10, 50, 100, 500, 1000};
        int[] slots = {10, 11, 12, 13, 14};

        for (int i = 0; i < amounts.length; i++) {
            // Example: with 120 coins, the 10, 50 and 100 buttons are paper and the 500 and 1000
            // buttons are barriers. Barrier clicks are ignored because the handler only acts on
            // PAPER.
            if (playerCoins >= amounts[i]) {
                ItemStack withdrawItem = new ItemStack(Material.PAPER);
                ItemMeta meta = withdrawItem.getItemMeta();
                // The handler parses the amount back by removing "§6Withdraw " and " coins", so
                // only the number may sit between them.
                meta.setDisplayName("§6Withdraw " + amounts[i] + " coins");
                meta.setLore(Arrays.asList(
                        "§7Click to withdraw " + amounts[i] + " coins",
                        "§7as a paper note"
                ));
                withdrawItem.setItemMeta(meta);
                bank.setItem(slots[i], withdrawItem);
            } else {
                ItemStack cantAfford = new ItemStack(Material.BARRIER);
                ItemMeta meta = cantAfford.getItemMeta();
                meta.setDisplayName("§cCan't afford " + amounts[i] + " coins");
                meta.setLore(Arrays.asList("§7You need " + amounts[i] + " coins"));
                cantAfford.setItemMeta(meta);
                bank.setItem(slots[i], cantAfford);
            }
        }

        // Back button
        ItemStack backButton = new ItemStack(Material.ARROW);
        ItemMeta backMeta = backButton.getItemMeta();
        backMeta.setDisplayName("§7← Back to Shop");
        backButton.setItemMeta(backMeta);
        bank.setItem(18, backButton);

        // Player coins display
        ItemStack coinDisplay = new ItemStack(Material.SUNFLOWER);
        ItemMeta coinMeta = coinDisplay.getItemMeta();
        coinMeta.setDisplayName("§6§lYour Coins");
        coinMeta.setLore(Arrays.asList("§e" + playerCoins + " coins"));
        coinDisplay.setItemMeta(coinMeta);
        bank.setItem(4, coinDisplay);

        player.openInventory(bank);
    }

    /**
     * Open the Lucky Roll GUI (slot machine style)
     */
    public void openLuckyRoll(Player player) {
        // Slots 10-12 are the three reels and 13 is the roll button, in the middle row; the back
        // arrow is at raw slot 18.
        Inventory luckyRoll = Bukkit.createInventory(null, 27, LUCKY_ROLL_TITLE);

        int playerCoins = coinManager.getCoins(player);

        // Roll button (middle)
        ItemStack rollButton = new ItemStack(Material.NETHER_STAR);
        ItemMeta rollMeta = rollButton.getItemMeta();
        rollMeta.setDisplayName("§5§l✦ ROLL THE DICE ✦");
        // The listed chances match determineReward's bands: rolls 1-5, 6-15 and 16-100. The click
        // hint uses the balance at open time; the binding check is made in startLuckyRoll.
        rollMeta.setLore(Arrays.asList(
                "§7Cost: §e400 coins",
                "",
                "§6§lPossible Rewards:",
                "§7• Any shop item (85%)",
                "§7• §e450 coins §7(10%)",
                "§7• §6500 coins §7(5%)",
                "",
                playerCoins >= 400 ? "§a§lClick to roll!" : "§c§lNot enough coins!"
        ));
        rollButton.setItemMeta(rollMeta);
        luckyRoll.setItem(13, rollButton);

        // Display slots (will show random items during spin)
        for (int i = 10; i <= 12; i++) {
            // Placeholders for the reels that the roll task overwrites every frame.
            ItemStack slot = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
            ItemMeta slotMeta = slot.getItemMeta();
            slotMeta.setDisplayName("§7?");
            slot.setItemMeta(slotMeta);
            luckyRoll.setItem(i, slot);
        }

        // Back button
        ItemStack backButton = new ItemStack(Material.ARROW);
        ItemMeta backMeta = backButton.getItemMeta();
        backMeta.setDisplayName("§7← Back to Shop");
        backButton.setItemMeta(backMeta);
        luckyRoll.setItem(18, backButton);

        // Player coins display
        ItemStack coinDisplay = new ItemStack(Material.SUNFLOWER);
        ItemMeta coinMeta = coinDisplay.getItemMeta();
        coinMeta.setDisplayName("§6§lYour Coins");
        coinMeta.setLore(Arrays.asList("§e" + playerCoins + " coins"));
        coinDisplay.setItemMeta(coinMeta);
        luckyRoll.setItem(4, coinDisplay);

        // Fill empty slots
        ItemStack filler = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
        ItemMeta fillerMeta = filler.getItemMeta();
        fillerMeta.setDisplayName(" ");
        filler.setItemMeta(fillerMeta);

        // Runs after every button and reel is placed, so only unused slots get the black filler.
        for (int i = 0; i < luckyRoll.getSize(); i++) {
            if (luckyRoll.getItem(i) == null) {
                luckyRoll.setItem(i, filler);
            }
        }

        player.openInventory(luckyRoll);
    }

    /**
     * Perform a lucky roll with animation
     */
    private void startLuckyRoll(Player player) {
        // Checks the balance before charging; both the check and the charge use 400, the same cost
        // the menu lore shows.
        if (!coinManager.hasCoins(player, 400)) {
            player.sendMessage("§cYou need 400 coins to roll!");
            return;
        }

        // Deduct cost
        coinManager.removeCoins(player, 400);
        player.sendMessage("§5§l✦ Rolling the dice... ✦");

        // Get all shop items for random display
        List<ItemStack> shopItems = getAllShopItems();

        // Scheduled with delay 0 and period 2, so the first frame is immediate. `ticks` counts
        // frames, not server ticks: 60 spin frames take 120 server ticks (about six seconds at 20
        // per second), and the 61st run settles the reward.
        new BukkitRunnable() {
            int ticks = 0;
            final int maxTicks = 60;

            @Override
            public void run() {
                // Every frame first checks that the player still views the roll menu; if not, the
                // task cancels and ends before any further frame or reward.
                if (!player.getOpenInventory().getTitle().equals(LUCKY_ROLL_TITLE)) {
                    cancel();
                    return;
                }

                // Taken from whatever view is open at this frame, so it follows a reopened roll
                // menu with the same title.
                Inventory inv = player.getOpenInventory().getTopInventory();

                // Show random items during spin
                if (ticks < maxTicks) {
                    for (int i = 10; i <= 12; i++) {
                        // Each reel draws independently and with replacement from the twenty
                        // items. The clone is renamed to "§e§l?" so a spin frame never shows the
                        // item's real name.
                        ItemStack randomItem = shopItems.get(random.nextInt(shopItems.size()));
                        ItemStack displayItem = randomItem.clone();
                        ItemMeta meta = displayItem.getItemMeta();
                        meta.setDisplayName("§e§l?");
                        displayItem.setItemMeta(meta);
                        inv.setItem(i, displayItem);
                    }

                    // Play click sound
                    if (ticks % 3 == 0) {
                        // The sound plays on frames 0, 3, ..., 57, which is twenty clicks. Pitch
                        // rises 0.02 per frame, from 1.0 to 1.0 + 57 * 0.02 = 2.14.
                        player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 0.5f, 1.0f + (ticks * 0.02f));
                    }

                    ticks++;
                } else {
                    // Determine actual reward
                    ItemStack reward = determineReward(shopItems);

                    // Show the win
                    for (int i = 10; i <= 12; i++) {
                        // All three reels show the same reward, and each slot gets its own clone.
                        inv.setItem(i, reward.clone());
                    }

                    // Give the reward
                    giveReward(player, reward);

                    // Win sound
                    player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1.0f, 1.5f);

                    // Cancelling right after granting makes this branch run once, so one reward is
                    // given per roll.
                    cancel();
                }
            }
        }.runTaskTimer(CustomItemsPlugin.getInstance(), 0L, 2L);
    }

    /**
     * Get all shop items for random rolling
     */
    private List<ItemStack> getAllShopItems() {
        // Each call builds fresh instances without shop price lines, so reward items carry only
        // the item's own lore.
        List<ItemStack> items = new ArrayList<>();

        // All 20 shop items
        items.add(new DashSword().getItemStack());
        items.add(new ExplosivePickaxe().getItemStack());
        items.add(new TeleportBow().getItemStack());
        items.add(new LightningAxe().getItemStack());
        items.add(new FreezeStaff().getItemStack());
        items.add(new WindBoots().getItemStack());
        items.add(new FireSword().getItemStack());
        items.add(new HealingWand().getItemStack());
        items.add(new InvisibilityCloak().getItemStack());
        items.add(new GrappleHook().getItemStack());
        items.add(new ShieldBreaker().getItemStack());
        items.add(new VampireAxe().getItemStack());
        items.add(new TimeStaff().getItemStack());
        items.add(new ShadowDagger().getItemStack());
        items.add(new PhoenixWings().getItemStack());
        items.add(new ThunderHammer().getItemStack());
        items.add(new IceShield().getItemStack());
        items.add(new VoidBlade().getItemStack());
        items.add(new DragonWings().getItemStack());
        items.add(new SoulReaper().getItemStack());

        return items;
    }

    /**
     * Determine what reward the player gets based on chances
     */
    private ItemStack determineReward(List<ItemStack> shopItems) {
        // nextInt(100) yields 0-99, and +1 shifts it to 1-100. Roll 5 gives 500 coins, roll 15
        // gives 450, and roll 16 gives an item. Items are drawn uniformly, so each of the twenty
        // has 85% / 20 = 4.25%.
        int roll = random.nextInt(100) + 1; // 1-100

        if (roll <= 5) {
            // 5% chance: 500 coins
            return createCoinReward(500);
        } else if (roll <= 15) {
            // 10% chance: 450 coins
            return createCoinReward(450);
        } else {
            // 85% chance: random shop item
            return shopItems.get(random.nextInt(shopItems.size()));
        }
    }

    /**
     * Create a coin reward item display
     */
    private ItemStack createCoinReward(int amount) {
        // giveReward tells coins from items by the gold ingot type plus "COINS" in the name. The
        // amount is stored only in the name text.
        ItemStack coinReward = new ItemStack(Material.GOLD_INGOT);
        ItemMeta meta = coinReward.getItemMeta();
        meta.setDisplayName("§6§l" + amount + " COINS!");
        meta.setLore(Arrays.asList(
                "§7Lucky coin bonus!",
                "§6+" + amount + " coins"
        ));
        coinReward.setItemMeta(meta);
        return coinReward;
    }

    /**
     * Give the reward to the player and show message
     */
    private void giveReward(Player player, ItemStack reward) {
        // Example: "§6§l450 COINS!" becomes "450 COINS!" after the "§." codes are removed, then
        // "450" after the non-digits are removed. Stripping the codes first matters, because the 6
        // in "§6" would otherwise be read and give 6450.
        if (reward.getType() == Material.GOLD_INGOT && reward.getItemMeta().getDisplayName().contains("COINS")) {
            // Coin reward; strip color codes before reading the digits
            String displayName = reward.getItemMeta().getDisplayName();
            int amount = Integer.parseInt(displayName.replaceAll("§.", "").replaceAll("[^0-9]", ""));
            coinManager.addCoins(player, amount);
            player.sendMessage("§6§l✦ JACKPOT! ✦ §aYou won §e" + amount + " coins!");
        } else {
            // Item reward
            ItemStack cleanItem = reward.clone();
            // Rewards come straight from getAllShopItems, so they have a real name; only a
            // spin-frame clone carries the "§e§l?" name.
            ItemMeta meta = cleanItem.getItemMeta();

            // Skip spinning placeholder items
            if (meta.getDisplayName().equals("§e§l?")) {
                // This shouldn't happen but just in case
                return;
            }

            // The win message reuses the item's own display name.
            giveOrDrop(player, cleanItem);
            player.sendMessage("§5§l✦ LUCKY ROLL! ✦ §aYou won: " + meta.getDisplayName());
        }
    }

    /**
     * Give an item; what does not fit in a full inventory is dropped at the player's feet
     */
    private void giveOrDrop(Player player, ItemStack item) {
        // addItem returns a map of whatever did not fit. Each leftover stack is dropped at the
        // player's location, and an empty map drops nothing.
        player.getInventory().addItem(item).values()
                .forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    }

    /**
     * Create a shop item with price
     */
    private ItemStack createShopItem(ItemStack original, int price) {
        // The clone leaves the caller's stack untouched. The appended lines must keep the exact
        // "§6Price: §e<price> coins" form, because getPriceFromLore and the purchase cleanup
        // depend on it.
        ItemStack shopItem = original.clone();
        ItemMeta meta = shopItem.getItemMeta();

        // Add price to lore
        if (meta.hasLore()) {
            // Example: lore ["A"] becomes ["A", "", "§6Price: §e500 coins", "§7Click to
            // purchase!"]; the blank line separates the price from the item's text.
            List<String> lore = meta.getLore();
            lore.add("");
            lore.add("§6Price: §e" + price + " coins");
            lore.add("§7Click to purchase!");
            meta.setLore(lore);
        } else {
            meta.setLore(Arrays.asList(
                    "",
                    "§6Price: §e" + price + " coins",
                    "§7Click to purchase!"
            ));
        }

        shopItem.setItemMeta(meta);
        return shopItem;
    }

    /**
     * Create a money note item
     */
    private ItemStack createMoneyNote(int amount) {
        // The note's value is recorded only in its name and lore text.
        ItemStack note = new ItemStack(Material.PAPER);
        ItemMeta meta = note.getItemMeta();
        meta.setDisplayName("§6Money Note - " + amount + " coins");
        meta.setLore(Arrays.asList(
                "§7Right-click to deposit",
                "§7into your account",
                "§7Drop to give to others",
                "",
                "§6Value: §e" + amount + " coins"
        ));
        note.setItemMeta(meta);
        return note;
    }

    /**
     * Extract price from item lore
     */
    private int getPriceFromLore(ItemStack item) {
        // Returns 0 when there is no meta, no lore, no price line or an unparsable number. Callers
        // treat 0 as not for sale. Example: "§6Price: §e500 coins" is trimmed to "500", giving
        // 500.
        if (!item.hasItemMeta() || !item.getItemMeta().hasLore()) return 0;

        List<String> lore = item.getItemMeta().getLore();
        for (String line : lore) {
            if (line.startsWith("§6Price: §e")) {
                try {
                    String priceStr = line.replace("§6Price: §e", "").replace(" coins", "");
                    return Integer.parseInt(priceStr);
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // Only players can buy, withdraw or roll, so other clickers are ignored.
        if (!(event.getWhoClicked() instanceof Player)) return;

        Player player = (Player) event.getWhoClicked();
        // The view title selects the branch. Each branch cancels the click, so items cannot be
        // taken from these menus.
        String title = event.getView().getTitle();

        // Handle shop clicks
        if (title.equals(SHOP_TITLE)) {
            // Cancelled before any checks, so even clicks that end in an early return move
            // nothing.
            event.setCancelled(true);

            ItemStack clickedItem = event.getCurrentItem();
            if (clickedItem == null) return;

            // Bank button
            if (clickedItem.getType() == Material.GOLD_INGOT &&
                    clickedItem.getItemMeta().getDisplayName().equals("§2§lBANK")) {
                openBank(player);
                return;
            }

            // Lucky Roll button
            if (clickedItem.getType() == Material.NETHER_STAR &&
                    clickedItem.getItemMeta().getDisplayName().equals("§5§l✦ LUCKY ROLL ✦")) {
                openLuckyRoll(player);
                return;
            }

            // Purchase item
            int price = getPriceFromLore(clickedItem);
            // A price of 0 (filler, the coin display) ends the click silently.
            if (price > 0) {
                // Checks the balance before charging; the player is charged only after hasCoins
                // passes.
                if (coinManager.hasCoins(player, price)) {
                    coinManager.removeCoins(player, price);

                    // Remove shop lore and give clean item
                    ItemStack purchasedItem = clickedItem.clone();
                    ItemMeta meta = purchasedItem.getItemMeta();

                    if (meta.hasLore()) {
                        List<String> lore = meta.getLore();
                        // Removes the two price lines, then the loop strips trailing blanks, which
                        // is the separator createShopItem added. Example: ["A", "", price, click]
                        // becomes ["A", ""] and then ["A"]. An item that had no lore ends with an
                        // empty list.
                        lore.removeIf(line -> line.contains("Price:") || line.contains("Click to purchase"));
                        // Remove empty lines at the end
                        while (!lore.isEmpty() && lore.get(lore.size() - 1).trim().isEmpty()) {
                            lore.remove(lore.size() - 1);
                        }
                        meta.setLore(lore);
                    }

                    purchasedItem.setItemMeta(meta);
                    giveOrDrop(player, purchasedItem);

                    player.sendMessage("§aPurchased: " + purchasedItem.getItemMeta().getDisplayName() +
                            " §afor §e" + price + " coins!");
                    // Closing the shop after a purchase keeps its balance display from going
                    // stale.
                    player.closeInventory();
                } else {
                    player.sendMessage("§cYou don't have enough coins! Need: §e" + price + " §ccoins");
                }
            }
        }

        // Handle bank clicks
        else if (title.equals(BANK_TITLE)) {
            event.setCancelled(true);

            ItemStack clickedItem = event.getCurrentItem();
            if (clickedItem == null) return;

            // Back button
            if (clickedItem.getType() == Material.ARROW) {
                // The bank has a single arrow, the back button at slot 18, which returns to the
                // shop.
                openShop(player);
                return;
            }

            // Withdraw buttons
            if (clickedItem.getType() == Material.PAPER) {
                String displayName = clickedItem.getItemMeta().getDisplayName();
                if (displayName.startsWith("§6Withdraw ")) {
                    try {
                        // Example: "§6Withdraw 100 coins" is trimmed to "100". A malformed name
                        // falls into the NumberFormatException branch.
                        String amountStr = displayName.replace("§6Withdraw ", "").replace(" coins", "");
                        int amount = Integer.parseInt(amountStr);

                        // Checks the balance again at click time, because the paper button
                        // reflects the balance when the menu opened.
                        if (coinManager.hasCoins(player, amount)) {
                            coinManager.removeCoins(player, amount);
                            ItemStack moneyNote = createMoneyNote(amount);
                            giveOrDrop(player, moneyNote);
                            player.sendMessage("§aWithdrew §e" + amount + " coins §aas a money note!");
                            // Reopening rebuilds the buttons from the new balance. Example: at
                            // 120, withdrawing 100 leaves 20, so the 50 and 100 buttons turn into
                            // barriers.
                            openBank(player); // Refresh bank
                        } else {
                            player.sendMessage("§cYou don't have enough coins!");
                        }
                    } catch (NumberFormatException e) {
                        player.sendMessage("§cError processing withdrawal!");
                    }
                }
            }
        }

        // Handle Lucky Roll clicks
        else if (title.equals(LUCKY_ROLL_TITLE)) {
            event.setCancelled(true);

            ItemStack clickedItem = event.getCurrentItem();
            if (clickedItem == null) return;

            // Back button; an arrow in the player's own inventory below the roll screen is not it
            if (clickedItem.getType() == Material.ARROW && event.getRawSlot() < event.getView().getTopInventory().getSize()) {
                // Raw slots below the top inventory's size (0-26 here) belong to the roll menu;
                // the back arrow sits at raw slot 18.
                openShop(player);
                return;
            }

            // Roll button
            if (clickedItem.getType() == Material.NETHER_STAR &&
                    clickedItem.getItemMeta().getDisplayName().equals("§5§l✦ ROLL THE DICE ✦")) {
                // Each click on the star goes through startLuckyRoll's balance check, and each
                // successful one charges 400 and schedules its own task.
                startLuckyRoll(player);
            }
        }
    }
}
