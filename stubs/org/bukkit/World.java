/* Stand-in for the Paper 1.21 API (see README): only the members that the plugin, the console and the tests call. */
package org.bukkit;

import org.bukkit.entity.LightningStrike;

public interface World {
    String getName();

    LightningStrike strikeLightning(Location loc);

    boolean createExplosion(Location loc, float power);
}
