/* Stand-in for the Paper server (see README): inventories, a player's with its held slot, and open views. */
package standin;

import java.util.HashMap;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements Inventory {
    /**
     * Every material stacks to 64 here, unlike Paper, where each item has its own limit, such as
     * 16 for ender pearls or 1 for tools.
     */
    private static final int MAX_STACK = 64;
    final String title;
    private final ItemStack[] slots;

    StandInInventory(int size, String title) {
        this.slots = new ItemStack[size];
        this.title = title;
    }

    @Override
    public int getSize() {
        return slots.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return slots[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        slots[index] = item;
    }

    /** Stacks onto similar stacks up to 64, then fills empty slots; returns what did not fit. */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int amount = items[i].getAmount();
            for (int slot = 0; slot < slots.length && amount > 0; slot++) {
                if (items[i].isSimilar(slots[slot]) && slots[slot].getAmount() < MAX_STACK) {
                    int moved = Math.min(amount, MAX_STACK - slots[slot].getAmount());
                    slots[slot].setAmount(slots[slot].getAmount() + moved);
                    amount -= moved;
                }
            }
            for (int slot = 0; slot < slots.length && amount > 0; slot++) {
                if (slots[slot] == null) {
                    slots[slot] = items[i].clone();
                    slots[slot].setAmount(Math.min(amount, MAX_STACK));
                    amount -= slots[slot].getAmount();
                }
            }
            if (amount > 0) {
                ItemStack rest = items[i].clone();
                rest.setAmount(amount);
                left.put(i, rest);
            }
        }
        return left;
    }

    static class PlayerSlots extends StandInInventory implements PlayerInventory {
        private int held;

        PlayerSlots() {
            // Paper's player inventory also counts armour and off-hand slots, 41 in all.
            super(36, "Inventory");
        }

        @Override
        public ItemStack getItemInMainHand() {
            return getItem(held);
        }

        @Override
        public void setItemInMainHand(ItemStack item) {
            setItem(held, item);
        }

        @Override
        public int getHeldItemSlot() {
            return held;
        }

        @Override
        public void setHeldItemSlot(int slot) {
            // Any number is kept, unlike Paper, which throws for slots outside 0 to 8.
            held = slot;
        }
    }

    static class View implements InventoryView {
        private final StandInInventory top;
        private final Inventory bottom;
        private final HumanEntity player;

        View(StandInInventory top, Inventory bottom, HumanEntity player) {
            this.top = top;
            this.bottom = bottom;
            this.player = player;
        }

        @Override
        public String getTitle() {
            return top.title;
        }

        @Override
        public Inventory getTopInventory() {
            return top;
        }

        @Override
        public Inventory getBottomInventory() {
            return bottom;
        }

        @Override
        public HumanEntity getPlayer() {
            return player;
        }
    }
}
