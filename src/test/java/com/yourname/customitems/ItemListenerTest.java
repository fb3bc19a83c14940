/*
 * Checks what custom items do when used, reading entities from the output as name, position,
 * velocity, fire ticks, health and effects.
 */
package com.yourname.customitems;

import static com.yourname.customitems.ConsoleScript.count;
import static com.yourname.customitems.ConsoleScript.givenQuests;
import static com.yourname.customitems.ConsoleScript.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ItemListenerTest {

    @TempDir
    Path server;

    @Test
    void catalogueItemDashesOnceInsideItsCooldownAndCountsAnAbilityUse() throws Exception {
        // Presets Steve's quests in the folder so that the ability-use quest can count.
        givenQuests(server, "Steve", "use_abilities_5");
        String out = run(server, "join Steve op", "craft Steve DIAMOND_SWORD", "use Steve",
            "Steve: /customitems", "click Steve 10", "hold Steve 1", "use Steve", "use Steve",
            "look Steve", "Steve: /quests", "view Steve");
        assertTrue(out.contains("[Steve] You received: Dash Sword"), out);
        // There is one "You used" across three uses: neither the crafted plain sword nor the use
        // inside the 5s cooldown counts, which the 1/5 progress also shows.
        assertEquals(1, count(out, "You used"), out);
        assertTrue(out.contains("[Steve] This ability is on cooldown for 5s!"), out);
        // Facing yaw 0, which looks along +z, the dash sets a velocity of 2 along z only.
        assertTrue(out.contains("Steve at 0.5 64.0 0.5 velocity 0.0 0.0 2.0"), out);
        assertTrue(out.contains("Progress: 1/5"), out);
    }

    @Test
    void boughtFreezeStaffSlowsNearbyMobs() throws Exception {
        String out = run(server, "join Steve op", "console: /money set Steve 350", "Steve: /shop", "click Steve 14",
            "spawn Steve", "use Steve", "look Steve");
        // mob1, 3 blocks ahead, gets 100 ticks of slowness with its velocity and health unchanged.
        assertTrue(out.contains("mob1 at 0.5 64.0 3.5 velocity 0.0 0.0 0.0 fire 0 health 20.0 SLOWNESS 3 for 100t"), out);
    }

    @Test
    void voidBladeDamagesAndVampireAxeHealsUpTo20() throws Exception {
        String out = run(server, "join Steve op", "join Alex op", "spawn Steve",
            "Alex: /customitems", "click Alex 31", "use Alex", "look Steve",
            "Steve: /customitems", "click Steve 23", "use Steve", "look Steve");
        // Steve goes from 20 to 14 after Alex's item, then back to 20 after his own; Alex ends at
        // 16 and mob1 at 10.
        assertTrue(out.contains("Steve at 0.5 64.0 0.5 velocity 0.0 0.0 0.0 fire 0 health 14.0"), out);
        assertTrue(out.contains("Steve at 0.5 64.0 0.5 velocity 0.0 0.0 0.0 fire 0 health 20.0"), out);
        assertTrue(out.contains("Alex at 0.5 64.0 0.5 velocity 0.0 0.0 0.0 fire 0 health 16.0"), out);
        assertTrue(out.contains("mob1 at 0.5 64.0 3.5 velocity 0.0 0.0 0.0 fire 0 health 10.0"), out);
    }

    @Test
    void lightningAxeStrikesEachNearbyEntity() throws Exception {
        String out = run(server, "join Steve op", "spawn Steve", "Steve: /customitems", "click Steve 13",
            "use Steve", "look Steve");
        // Steve and mob1 are the only entities, and a single strike lands on mob1, none on Steve.
        assertTrue(out.contains("lightning at 0.5 64.0 3.5"), out);
        assertEquals(1, count(out, "lightning at"), out);
    }
}
