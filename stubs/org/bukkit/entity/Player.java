/* Stand-in for the Paper 1.21 API (see README): only the members that the plugin, the console and the tests call. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;

public interface Player extends HumanEntity {
    @Deprecated
    void sendActionBar(String message);

    void playSound(Location location, Sound sound, float volume, float pitch);
}
