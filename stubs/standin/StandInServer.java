/* Stand-in for the Paper server (see README): online players, one world, event dispatch and ticks, and the plugin
   loaded the way the host loads it. */
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plugin as plugin.yml describes and keeps joined players and spawned mobs in one world.
 * It dispatches events by reflection, and scheduled tasks run only when tick is called, never on a
 * clock of their own.
 */
public class StandInServer implements Server, PluginManager, BukkitScheduler {
    final StandInWorld world = new StandInWorld();
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private final JavaPlugin plugin;
    private long currentTick;
    private int mobs;

    /** Reads plugin.yml from the classpath, creates its main class, answers its commands, then enables it. */
    public StandInServer(File folder) throws IOException, ReflectiveOperationException {
        Bukkit.setServer(this);
        Map<String, Object> description;
        try (InputStream in = StandInServer.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        Map<String, PluginCommand> commands = new HashMap<>();
        for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put(command.toString(), new PluginCommand(command.toString()));
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(folder, "plugins/" + name), commands);
        plugin.onEnable();
    }

    void stop() {
        plugin.onDisable();
    }

    PluginCommand getCommand(String label) {
        return plugin.getCommand(label);
    }

    /** Joins at the spawn, facing +z, with the offline-mode UUID that the name gives on every start. */
    StandInPlayer join(String name, boolean op) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        StandInPlayer player = new StandInPlayer(name, uuid, op, world, new Location(world, 0.5, 64, 0.5));
        players.put(name.toLowerCase(), player);
        world.entities.add(player);
        return player;
    }

    /** A mob 3 blocks in front of the player. */
    StandInEntity.Mob spawn(Player player) {
        Location at = player.getLocation().add(player.getLocation().getDirection().multiply(3));
        StandInEntity.Mob mob = new StandInEntity.Mob("mob" + ++mobs, UUID.randomUUID(), world, at);
        world.entities.add(mob);
        return mob;
    }

    /** The mob nearest to the player, spawned when there is none. */
    StandInEntity.Mob nearestMob(Player player) {
        StandInEntity.Mob nearest = null;
        for (StandInEntity entity : world.entities) {
            if (entity instanceof StandInEntity.Mob && !(entity instanceof Player) && (nearest == null
                    || entity.getLocation().distance(player.getLocation()) < nearest.getLocation().distance(player.getLocation()))) {
                nearest = (StandInEntity.Mob) entity;
            }
        }
        return nearest != null ? nearest : spawn(player);
    }

    Collection<StandInPlayer> players() {
        return players.values();
    }

    void tick(int count) {
        for (int i = 0; i < count; i++) {
            currentTick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (!task.cancelled && task.next <= currentTick) {
                    task.next += task.period;
                    task.cancelled = task.period == 0;
                    task.runnable.run();
                }
            }
            tasks.removeIf(task -> task.cancelled);
        }
    }

    @Override
    public Player getPlayer(String name) {
        // Only an exact, case-insensitive name matches here, whereas Bukkit's getPlayer also
        // accepts a unique prefix of a name.
        return players.get(name.toLowerCase());
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner argument is ignored.
        return new StandInInventory(size, title);
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // The plugin argument is not kept.
        listeners.add(listener);
    }

    /** Calls each @EventHandler method whose parameter is exactly the event's class. */
    @Override
    public void callEvent(Event event) {
        // Handlers run in registration order, without EventPriority sorting or an ignoreCancelled
        // check. A handler's exception is rethrown here, whereas Bukkit logs it and goes on to the
        // other handlers.
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0] == event.getClass()) {
                    try {
                        method.invoke(listener, event);
                    } catch (InvocationTargetException e) {
                        throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    /** Runs once, on the next tick. */
    @Override
    public BukkitTask runTask(Plugin plugin, Runnable runnable) {
        return runTaskTimer(plugin, runnable, 0, 0);
    }

    /** A delay of 0 runs on the next tick. */
    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task(runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    private static final class Task implements BukkitTask {
        private final Runnable runnable;
        private final long period;
        private long next;
        private boolean cancelled;

        Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }
}
