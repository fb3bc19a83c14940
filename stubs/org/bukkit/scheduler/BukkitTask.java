/* Stand-in for the Paper 1.21 API (see README): only the members that the plugin, the console and the tests call. */
package org.bukkit.scheduler;

public interface BukkitTask {
    void cancel();
}
