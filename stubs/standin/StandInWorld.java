/* Stand-in for the Paper server (see README): the one world, its entities, and the lightning and explosions so far. */
package standin;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.inventory.ItemStack;

/**
 * Lightning and explosions are only logged as text, and drops land exactly where asked, without
 * Bukkit's random offset.
 */
public class StandInWorld implements World {
    final List<StandInEntity> entities = new ArrayList<>();
    final List<String> strikes = new ArrayList<>();

    @Override
    public String getName() {
        return "world";
    }

    @Override
    public LightningStrike strikeLightning(Location loc) {
        strikes.add("lightning at " + loc);
        return new StandInEntity.Lightning(this, loc);
    }

    @Override
    public boolean createExplosion(Location loc, float power) {
        strikes.add("explosion of power " + power + " at " + loc);
        return true;
    }

    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        StandInEntity.Dropped dropped = new StandInEntity.Dropped(item.clone(), this, location);
        entities.add(dropped);
        return dropped;
    }
}
