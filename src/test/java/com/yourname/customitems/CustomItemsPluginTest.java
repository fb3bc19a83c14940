/*
 * Drives the whole plugin through ConsoleScript.run. That method plays script lines such as joins,
 * chat commands, menu clicks and ticks against a server folder, and returns the printed output
 * that the assertions search. Each test gets its own @TempDir folder, and only the last test runs
 * twice in one folder, to check what survives a stop. The cases cover the money command, the shop,
 * bank and lucky roll menus, quests, and who may open which menu.
 */
package com.yourname.customitems;

import static com.yourname.customitems.ConsoleScript.count;
import static com.yourname.customitems.ConsoleScript.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CustomItemsPluginTest {

    @TempDir
    Path server;

    @Test
    void startAnswersCommandsAndShowsTheBalanceAfterATick() throws Exception {
        // Coins: 0 on the tick before the add and 100 on a later tick show that the action bar
        // follows balance changes.
        String out = run(server, "join Steve op", "tick 1", "Steve: /money add Steve 100", "tick 20");
        assertTrue(out.contains("[Steve action bar] Coins: 0"), out);
        assertTrue(out.contains("[Steve] You received 100 coins!"), out);
        assertTrue(out.contains("[Steve action bar] Coins: 100"), out);
    }

    @Test
    void moneyCommandChangesBalancesAndRefusesBadInput() throws Exception {
        // Trace for Alex: add 30 gives 30, remove 31 is refused as more than 30, and remove 10
        // leaves 20; Alex, who joined without op, is refused set.
        String out = run(server, "join Steve op", "join Alex",
            "Steve: /money add Alex 30", "Steve: /money remove Alex 31", "Steve: /money remove Alex 10",
            "Steve: /money set Steve 7", "Alex: /money set Alex 999", "Steve: /money add Alex",
            "Steve: /money add Nobody 5", "Steve: /money add Alex lots", "tick 1");
        assertTrue(out.contains("[Steve] Alex doesn't have enough coins!"), out);
        assertTrue(out.contains("[Alex] 10 coins were removed from your account!"), out);
        assertTrue(out.contains("[Alex] You don't have permission to use this command!"), out);
        assertTrue(out.contains("[Steve] Usage: /money <add|remove|set> <player> <amount>"), out);
        assertTrue(out.contains("[Steve] Player not found!"), out);
        assertTrue(out.contains("[Steve] Invalid amount!"), out);
        assertTrue(out.contains("[Steve action bar] Coins: 7"), out);
        assertTrue(out.contains("[Alex action bar] Coins: 20"), out);
    }

    @Test
    void shopSellsCleanItemsOnlyForEnoughCoins() throws Exception {
        // 600 coins pay for one 500-coin buy and leave 100, which is too few for the second click
        // on the same slot.
        String out = run(server, "join Steve op", "console: /money set Steve 600",
            "Steve: /shop", "click Steve 10", "inv Steve", "Steve: /shop", "click Steve 10", "tick 1");
        assertTrue(out.contains("[Steve] Purchased: Dash Sword for 500 coins!"), out);
        assertTrue(out.contains("slot 0: DIAMOND_SWORD x1 \"Dash Sword\" [Right-click: Dash forward in the direction you look, Cooldown: 5s]"), out);
        assertTrue(out.contains("[Steve] You don't have enough coins! Need: 500 coins"), out);
        assertTrue(out.contains("[Steve action bar] Coins: 100"), out);
    }

    @Test
    void bankPaysNotesAndShowsBarriersForWhatIsTooDear() throws Exception {
        // At 60 coins the 100-coin choice shows as a barrier, while slot 11 withdraws a 50-coin
        // note, leaving 60 - 50 = 10.
        String out = run(server, "join Steve op", "console: /money set Steve 60",
            "Steve: /shop", "click Steve 49", "view Steve", "click Steve 11", "inv Steve", "tick 1");
        assertTrue(out.contains("slot 12: BARRIER x1 \"Can't afford 100 coins\""), out);
        assertTrue(out.contains("[Steve] Withdrew 50 coins as a money note!"), out);
        assertTrue(out.contains("slot 0: PAPER x1 \"Money Note - 50 coins\""), out);
        assertTrue(out.contains("[Steve action bar] Coins: 10"), out);
    }

    @Test
    void aFullInventoryGetsPurchasesAndNotesDroppedAtTheFeet() throws Exception {
        // 2304 stone, 36 stacks of 64, fills the inventory, so the sword and the note end up as
        // items dropped in the world.
        String out = run(server, "join Steve op", "console: /money set Steve 600", "pickup Steve STONE 2304",
            "Steve: /shop", "click Steve 10", "Steve: /shop", "click Steve 49", "click Steve 11", "look Steve");
        assertTrue(out.contains("item DIAMOND_SWORD x1 at"), out);
        assertTrue(out.contains("item PAPER x1 at"), out);
    }

    @Test
    void luckyRollTakes400CoinsAndPaysOneRewardAfterTheSpin() throws Exception {
        // The 400-coin roll empties the balance at once; the 130 ticks let the spin end, and the
        // second roll fails because the balance is set to 399 just before its click.
        String out = run(server, "join Steve op", "console: /money set Steve 400",
            "Steve: /shop", "click Steve 48", "click Steve 13", "tick 1", "tick 130",
            "Steve: /shop", "click Steve 48", "console: /money set Steve 399", "click Steve 13");
        assertTrue(out.contains("[Steve action bar] Coins: 0"), out);
        assertEquals(1, count(out, "You won"), out);
        assertTrue(out.contains("[Steve] You need 400 coins to roll!"), out);
    }

    @Test
    void questsShowFourAndRefresh() throws Exception {
        String out = run(server, "join Steve", "Steve: /quests", "view Steve", "click Steve 22");
        assertTrue(out.contains("view: Daily Quests"), out);
        assertEquals(4, count(out, "IN PROGRESS"), out);
        assertTrue(out.contains("[Steve] Quest GUI refreshed!"), out);
    }

    @Test
    void menuCommandsRefuseTheConsoleAndCatalogueNeedsAdmin() throws Exception {
        // Alex lacks op, so the catalogue is refused and his view stays the default Crafting one.
        String out = run(server, "join Alex", "console: /shop", "console: /quests", "console: /customitems",
            "Alex: /customitems", "view Alex");
        assertEquals(3, count(out, "[console] This command can only be used by players!"), out);
        assertTrue(out.contains("[Alex] You don't have permission to use this command!"), out);
        assertTrue(out.contains("view: Crafting"), out);
    }

    @Test
    void coinsAndQuestsStayAfterStopAndANewStart() throws Exception {
        String first = run(server, "join Steve", "console: /money set Steve 250", "Steve: /quests", "view Steve", "stop");
        String second = run(server, "join Steve", "tick 1", "Steve: /quests", "view Steve");
        assertTrue(second.contains("[Steve action bar] Coins: 250"), second);
        // The quests were loaded from the first run, not rolled anew.
        assertFalse(second.contains("DAILY QUESTS UPDATED"), second);
        // Takes the first listing from its title to just before slot 14 and demands that text
        // verbatim in the second run's output.
        String quests = first.substring(first.indexOf("view: Daily Quests"));
        assertTrue(second.contains(quests.substring(0, quests.indexOf("slot 14"))), second);
    }
}
