/* Stand-in for the Paper 1.21 API (see README): only the members that the plugin, the console and the tests call. */
package org.bukkit;

import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.inventory.ItemStack;

public interface World {
    String getName();

    LightningStrike strikeLightning(Location loc);

    boolean createExplosion(Location loc, float power);

    Item dropItemNaturally(Location location, ItemStack item);
}
