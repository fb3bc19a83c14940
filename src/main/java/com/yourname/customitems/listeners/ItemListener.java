/*
 * The constructor fills two maps through addAbility, both keyed by each item's getName(): one maps
 * the name to an action on the player, the other to a cooldown. On each interaction,
 * onPlayerInteract keeps only main-hand right-clicks and looks up the held item's display name. It
 * then checks the shared CooldownManager, runs the action, starts the cooldown, confirms to the
 * player and reports quest progress. The helpers direction, ahead, nearby and effectNearby turn
 * the player's position and facing into targets and destinations. MoneyNoteListener reuses the
 * static right-click test.
 */
package com.yourname.customitems.listeners;

import com.yourname.customitems.CustomItemsPlugin;
import com.yourname.customitems.items.CustomItem;
import com.yourname.customitems.items.impl.DashSword;
import com.yourname.customitems.items.impl.DragonWings;
import com.yourname.customitems.items.impl.ExplosivePickaxe;
import com.yourname.customitems.items.impl.FireSword;
import com.yourname.customitems.items.impl.FreezeStaff;
import com.yourname.customitems.items.impl.GrappleHook;
import com.yourname.customitems.items.impl.HealingWand;
import com.yourname.customitems.items.impl.IceShield;
import com.yourname.customitems.items.impl.InvisibilityCloak;
import com.yourname.customitems.items.impl.LightningAxe;
import com.yourname.customitems.items.impl.PhoenixWings;
import com.yourname.customitems.items.impl.ShadowDagger;
import com.yourname.customitems.items.impl.ShieldBreaker;
import com.yourname.customitems.items.impl.SoulReaper;
import com.yourname.customitems.items.impl.TeleportBow;
import com.yourname.customitems.items.impl.ThunderHammer;
import com.yourname.customitems.items.impl.TimeStaff;
import com.yourname.customitems.items.impl.VampireAxe;
import com.yourname.customitems.items.impl.VoidBlade;
import com.yourname.customitems.items.impl.WindBoots;
import com.yourname.customitems.quests.Quest;
import com.yourname.customitems.quests.QuestManager;
import com.yourname.customitems.utils.CooldownManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

/**
 * Right-click abilities of the custom items, recognised by display name, each with its cooldown
 * in seconds. Every use counts towards USE_ABILITIES quests.
 */
public class ItemListener implements Listener {
    
    /**
     * Read from the plugin once and shared with any other code that uses the same manager.
     */
    private final CooldownManager cooldownManager;
    private final QuestManager questManager;
    /**
     * Filled only in the constructor and read afterwards; a key is the exact display name, colour
     * codes included.
     */
    private final Map<String, Consumer<Player>> abilities = new HashMap<>();
    /**
     * Has the same keys as abilities, because addAbility writes both maps together, so
     * cooldowns.get never returns null for a name found in abilities.
     */
    private final Map<String, Integer> cooldowns = new HashMap<>();
    
    /**
     * Both managers are taken from the plugin instance once, at construction.
     */
    public ItemListener() {
        CustomItemsPlugin plugin = CustomItemsPlugin.getInstance();
        this.cooldownManager = plugin.getCooldownManager();
        this.questManager = plugin.getQuestManager();
        
        // The new velocity replaces the current motion. For example, a player looking level along
        // +x gets the unit vector (1, 0, 0) times 2, which is (2, 0, 0).
        addAbility(new DashSword(), 5, player -> player.setVelocity(direction(player).multiply(2)));
        // The explosion has power 2 and is centred 4 blocks along the look direction, measured
        // from the player's location.
        addAbility(new ExplosivePickaxe(), 10, player -> player.getWorld().createExplosion(ahead(player, 4), 2f));
        // The target keeps the player's yaw and pitch, because Location.add changes only x, y and
        // z.
        addAbility(new TeleportBow(), 8, player -> player.teleport(ahead(player, 10)));
        addAbility(new LightningAxe(), 12, player -> {
            // Strikes each living entity in the 10-block box around the player.
            for (LivingEntity target : nearby(player, 10)) {
                player.getWorld().strikeLightning(target.getLocation());
            }
        });
        // Amplifier 3 is level IV, since amplifier 0 is level I.
        addAbility(new FreezeStaff(), 10, player -> effectNearby(player, 8, PotionEffectType.SLOWNESS, 3));
        // x and z are set to 0, so any horizontal motion stops and the player goes straight up.
        addAbility(new WindBoots(), 5, player -> player.setVelocity(new Vector(0, 1.5, 0)));
        addAbility(new FireSword(), 8, player -> {
            for (LivingEntity target : nearby(player, 5)) {
                // 100 ticks is 5 seconds at 20 ticks per second.
                target.setFireTicks(100);
            }
        });
        // Regeneration II for 100 ticks, which is 5 seconds.
        addAbility(new HealingWand(), 15, player -> player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100, 1)));
        addAbility(new InvisibilityCloak(), 30, player -> player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200, 0)));
        // setY runs after multiply, so the vertical part is always exactly 1. For example, looking
        // level along +z gives (0, 1, 1.5).
        addAbility(new GrappleHook(), 6, player -> player.setVelocity(direction(player).multiply(1.5).setY(1)));
        addAbility(new ShieldBreaker(), 10, player -> effectNearby(player, 5, PotionEffectType.WEAKNESS, 1));
        addAbility(new VampireAxe(), 10, player -> {
            // The list is kept so that the heal can scale with the number of targets hit.
            List<LivingEntity> targets = nearby(player, 5);
            for (LivingEntity target : targets) {
                target.damage(4);
            }
            // Heals 4 per target, capped at 20. For example, health 10 with 3 targets gives
            // min(20, 22) = 20; with no targets, health stays the same.
            player.setHealth(Math.min(20, player.getHealth() + 4 * targets.size()));
        });
        addAbility(new TimeStaff(), 20, player -> {
            // Targets get Slowness V while the user gets Speed II, both for 5 seconds.
            effectNearby(player, 10, PotionEffectType.SLOWNESS, 4);
            player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 1));
        });
        addAbility(new ShadowDagger(), 12, player -> {
            // 60 ticks is 3 seconds, and both effects end together.
            player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 60, 1));
            player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 60, 1));
        });
        addAbility(new PhoenixWings(), 30, player -> {
            player.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 200, 0));
            player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200, 0));
        });
        // The strike lands on the point 6 blocks along the look.
        addAbility(new ThunderHammer(), 12, player -> player.getWorld().strikeLightning(ahead(player, 6)));
        // Resistance II for 5 seconds reduces the damage taken.
        addAbility(new IceShield(), 15, player -> player.addPotionEffect(new PotionEffect(PotionEffectType.RESISTANCE, 100, 1)));
        addAbility(new VoidBlade(), 10, player -> {
            // Each living entity within the 6-block box takes 6 damage.
            for (LivingEntity target : nearby(player, 6)) {
                target.damage(6);
            }
        });
        // The horizontal look is doubled and the vertical part is forced to 1.5, which is higher
        // than the Grapple Hook's 1.
        addAbility(new DragonWings(), 8, player -> player.setVelocity(direction(player).multiply(2).setY(1.5)));
        // Wither II for 5 seconds.
        addAbility(new SoulReaper(), 12, player -> effectNearby(player, 6, PotionEffectType.WITHER, 1));
    }
    
    /**
     * The key must equal the display name a held item carries, or the lookup in onPlayerInteract
     * misses. A second item with the same name would overwrite both entries of the first.
     */
    private void addAbility(CustomItem item, int cooldownSeconds, Consumer<Player> ability) {
        abilities.put(item.getName(), ability);
        cooldowns.put(item.getName(), cooldownSeconds);
    }
    
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        // Filters out off-hand, left-click and physical interactions before any lookup.
        if (!isMainHandRightClick(event)) {
            return;
        }
        
        ItemStack item = event.getItem();
        // hasItemMeta is checked before getItemMeta, and items without a custom display name never
        // match an ability.
        if (item == null || !item.hasItemMeta() || !item.getItemMeta().hasDisplayName()) {
            return;
        }
        
        String name = item.getItemMeta().getDisplayName();
        // Any other named item stops here, so ordinary renamed items are ignored.
        Consumer<Player> ability = abilities.get(name);
        if (ability == null) {
            return;
        }
        
        Player player = event.getPlayer();
        // The cooldown is checked before the action runs, so a blocked use neither acts nor resets
        // the timer.
        int remaining = cooldownManager.getRemainingSeconds(player, name);
        if (remaining > 0) {
            player.sendMessage("§cThis ability is on cooldown for §e" + remaining + "s§c!");
            return;
        }
        
        // The action runs before the cooldown is set, so if it throws, no cooldown starts and no
        // quest progress is counted.
        ability.accept(player);
        cooldownManager.setCooldown(player, name, cooldowns.get(name));
        player.sendMessage("§aYou used " + name + "§a!");
        // Counts 1 per use, whether or not any target was hit.
        questManager.updateProgress(player, Quest.QuestType.USE_ABILITIES, 1);
    }
    
    /**
     * A right-click on air or on a block with the main hand.
     */
    static boolean isMainHandRightClick(PlayerInteractEvent event) {
        // Comparing with == also handles a null hand. Because the event can fire for each hand,
        // the HAND test keeps one use per click.
        Action action = event.getAction();
        return event.getHand() == EquipmentSlot.HAND
            && (action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK);
    }
    
    private Vector direction(Player player) {
        // A unit vector built from the player's yaw and pitch.
        return player.getLocation().getDirection();
    }
    
    private Location ahead(Player player, double blocks) {
        // Multiplying the direction scales it to the given length before it is added to the
        // player's location. For example, 4 blocks looking level along +x moves x by 4.
        return player.getLocation().add(direction(player).multiply(blocks));
    }
    
    /**
     * Living entities within the radius on each axis, the user left out.
     */
    private List<LivingEntity> nearby(Player player, double radius) {
        List<LivingEntity> targets = new ArrayList<>();
        // The half-extents are radius on x, y and z, so the area is a box, not a sphere. With
        // radius 5, a corner lies about 8.7 blocks away. Players and any other living entities
        // count as targets.
        for (Entity entity : player.getNearbyEntities(radius, radius, radius)) {
            if (entity instanceof LivingEntity) {
                targets.add((LivingEntity) entity);
            }
        }
        return targets;
    }
    
    /**
     * Gives each nearby entity the effect for 5 seconds.
     */
    private void effectNearby(Player player, double radius, PotionEffectType type, int amplifier) {
        for (LivingEntity target : nearby(player, radius)) {
            // 100 ticks at 20 ticks per second gives the 5 seconds; the amplifier is passed
            // through unchanged.
            target.addPotionEffect(new PotionEffect(type, 100, amplifier));
        }
    }
}
