/*
 * Checks how the event listeners move money and quest progress, using quests preset by givenQuests
 * and, in the last test, two runs on one folder.
 */
package com.yourname.customitems;

import static com.yourname.customitems.ConsoleScript.count;
import static com.yourname.customitems.ConsoleScript.givenQuests;
import static com.yourname.customitems.ConsoleScript.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ListenersTest {

    @TempDir
    Path server;

    @Test
    void moneyNoteDepositsOneNoteAndPlainPaperDoesNothing() throws Exception {
        // Trace: from 25 coins, two 10-coin withdrawals leave 5, one note is deposited for 15, and
        // one note stays in slot 0; the plain paper in slot 1 pays nothing.
        String out = run(server, "join Steve", "console: /money set Steve 25", "Steve: /shop", "click Steve 49",
            "click Steve 10", "click Steve 10", "use Steve", "pickup Steve PAPER 1", "hold Steve 1", "use Steve",
            "inv Steve", "tick 1");
        assertEquals(1, count(out, "[Steve] Deposited 10 coins into your account!"), out);
        assertTrue(out.contains("slot 0: PAPER x1 \"Money Note - 10 coins\""), out);
        assertTrue(out.contains("slot 1: PAPER x1 \"\""), out);
        assertTrue(out.contains("[Steve action bar] Coins: 15"), out);
    }

    @Test
    void killsCompleteTheirQuestAndPayOnceWhileOtherEventsCount() throws Exception {
        givenQuests(server, "Steve", "kill_skeletons_3", "craft_tools_3", "deal_damage_100", "break_dirt_50");
        // The fourth kill finds the quest done and pays nothing more; a hit of 7.5 counts as 7, so
        // damage progress drops the fraction.
        String out = run(server, "join Steve", "kill Steve", "kill Steve", "kill Steve", "kill Steve",
            "craft Steve STONE", "hit Steve 7.5", "break Steve DIRT", "Steve: /quests", "view Steve", "tick 1");
        assertEquals(1, count(out, "[Steve] QUEST COMPLETED! Archer Hunter I"), out);
        assertTrue(out.contains("Archer Hunter I COMPLETED"), out);
        assertTrue(out.contains("Progress: 1/3"), out);
        assertTrue(out.contains("Progress: 7/100"), out);
        assertTrue(out.contains("Progress: 1/50"), out);
        assertTrue(out.contains("[Steve action bar] Coins: 13"), out);
    }

    @Test
    void walkingPickingUpAndTimeProgressStayAfterANewStart() throws Exception {
        givenQuests(server, "Steve", "travel_500", "collect_wood_32", "survive_300", "use_abilities_5");
        // 40 ticks give 2 survive progress, one per 20 ticks; this run has no stop line, yet the
        // next start still sees all three counts.
        run(server, "join Steve", "walk Steve 3", "pickup Steve OAK_LOG 5", "tick 40");
        String out = run(server, "join Steve", "Steve: /quests", "view Steve");
        // No update banner means the preset quests were kept, not rerolled.
        assertFalse(out.contains("DAILY QUESTS UPDATED"), out);
        assertTrue(out.contains("Progress: 3/500"), out);
        assertTrue(out.contains("Progress: 5/32"), out);
        assertTrue(out.contains("Progress: 2/300"), out);
    }
}
