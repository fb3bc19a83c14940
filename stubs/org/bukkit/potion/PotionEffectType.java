/* Stand-in for the Paper 1.21 API (see README): only the members that the plugin, the console and the tests call. */
package org.bukkit.potion;

public abstract class PotionEffectType {
    public static final PotionEffectType SPEED = new PotionEffectType("SPEED") { };
    public static final PotionEffectType SLOWNESS = new PotionEffectType("SLOWNESS") { };
    public static final PotionEffectType REGENERATION = new PotionEffectType("REGENERATION") { };
    public static final PotionEffectType INVISIBILITY = new PotionEffectType("INVISIBILITY") { };
    public static final PotionEffectType WEAKNESS = new PotionEffectType("WEAKNESS") { };
    public static final PotionEffectType FIRE_RESISTANCE = new PotionEffectType("FIRE_RESISTANCE") { };
    public static final PotionEffectType RESISTANCE = new PotionEffectType("RESISTANCE") { };
    public static final PotionEffectType WITHER = new PotionEffectType("WITHER") { };

    private final String name;

    protected PotionEffectType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
