/* Stand-in for the Paper server (see README): entities with a location, velocity and fire ticks; mobs add health,
   potion effects and a killer; dropped items and lightning strikes. */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class StandInEntity implements Entity {
    private final String name;
    private final UUID uuid;
    final StandInWorld world;
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private int fireTicks;

    StandInEntity(String name, UUID uuid, StandInWorld world, Location location) {
        this.name = name;
        this.uuid = uuid;
        this.world = world;
        this.location = location.clone();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
    }

    @Override
    public boolean hasPermission(String permission) {
        return false;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public Vector getVelocity() {
        return new Vector(velocity.getX(), velocity.getY(), velocity.getZ());
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = new Vector(velocity.getX(), velocity.getY(), velocity.getZ());
    }

    @Override
    public boolean teleport(Location location) {
        // Always succeeds, unlike Paper, where teleporting a player returns false when its
        // teleport event is cancelled.
        this.location = location.clone();
        return true;
    }

    /** The world's entities within x, y and z blocks on each axis, this one left out. */
    @Override
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        for (StandInEntity other : world.entities) {
            Location at = other.location;
            if (other != this && Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
                    && Math.abs(at.getZ() - location.getZ()) <= z) {
                nearby.add(other);
            }
        }
        return nearby;
    }

    @Override
    public int getFireTicks() {
        return fireTicks;
    }

    @Override
    public void setFireTicks(int ticks) {
        fireTicks = ticks;
    }

    /** Location, velocity and fire ticks, as the console's look prints them. */
    @Override
    public String toString() {
        return name + " at " + location + " velocity " + velocity + " fire " + fireTicks;
    }

    public static class Mob extends StandInEntity implements LivingEntity {
        /**
         * Every mob starts at 20 health whatever its kind, where Paper's mobs start at their own
         * maximum.
         */
        private double health = 20;
        final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
        Player killer;

        Mob(String name, UUID uuid, StandInWorld world, Location location) {
            super(name, uuid, world, location);
        }

        @Override
        public double getHealth() {
            return health;
        }

        @Override
        public void setHealth(double health) {
            // Takes any value and kills nothing, unlike Paper, which throws for values below zero
            // or above maximum health and kills at zero.
            this.health = health;
        }

        @Override
        public void damage(double amount) {
            // Only lowers health, floored at zero, with no damage event or death as Paper's damage
            // would bring.
            health = Math.max(0, health - amount);
        }

        @Override
        public boolean addPotionEffect(PotionEffect effect) {
            effects.put(effect.getType(), effect);
            return true;
        }

        @Override
        public Player getKiller() {
            return killer;
        }

        @Override
        public String toString() {
            StringBuilder text = new StringBuilder(super.toString() + " health " + health);
            for (PotionEffect effect : effects.values()) {
                text.append(" ").append(effect.getType().getName()).append(" ").append(effect.getAmplifier())
                        .append(" for ").append(effect.getDuration()).append("t");
            }
            return text.toString();
        }
    }

    static class Dropped extends StandInEntity implements Item {
        private final ItemStack stack;

        Dropped(ItemStack stack, StandInWorld world, Location location) {
            super("item " + stack.getType() + " x" + stack.getAmount(), UUID.randomUUID(), world, location);
            this.stack = stack;
        }

        @Override
        public ItemStack getItemStack() {
            return stack;
        }
    }

    static class Lightning extends StandInEntity implements LightningStrike {
        Lightning(StandInWorld world, Location location) {
            super("lightning", UUID.randomUUID(), world, location);
        }
    }
}
