/* Stand-in for the Paper 1.21 API (see README): only the members that the plugin, the console and the tests call. */
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public interface InventoryView {
    String getTitle();

    Inventory getTopInventory();

    Inventory getBottomInventory();

    HumanEntity getPlayer();
}
