/* Stand-in for the Paper server (see README): a player keeps what it is sent, its inventory and its open view. */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class StandInPlayer extends StandInEntity.Mob implements Player {
    private final boolean op;
    final List<String> messages = new ArrayList<>();
    String actionBar;
    private final StandInInventory.PlayerSlots inventory = new StandInInventory.PlayerSlots();
    private final InventoryView craftingView = new StandInInventory.View(new StandInInventory(5, "Crafting"), inventory, this);
    private InventoryView view = craftingView;

    StandInPlayer(String name, UUID uuid, boolean op, StandInWorld world, Location location) {
        super(name, uuid, world, location);
        this.op = op;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    /** An op has every permission, anyone else none. */
    @Override
    public boolean hasPermission(String permission) {
        // Paper instead checks each permission's default and grants, so ops may lack some and
        // others hold some.
        return op;
    }

    @Override
    public void sendActionBar(String message) {
        actionBar = message;
    }

    /**
     * Drops the sound, where Paper plays it to the player.
     */
    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        view = new StandInInventory.View((StandInInventory) inventory, this.inventory, this);
        return view;
    }

    @Override
    public void closeInventory() {
        view = craftingView;
    }

    @Override
    public InventoryView getOpenInventory() {
        return view;
    }
}
