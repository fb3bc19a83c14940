/* Stand-in for the Paper 1.21 API (see README): only the members that the plugin, the console and the tests call. */
package org.bukkit.command;

public final class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the executor, as the server does for a command typed by a sender. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        // With no executor this returns false, and a false result sends no usage text; Bukkit
        // falls back to the plugin and sends the usage.
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}
