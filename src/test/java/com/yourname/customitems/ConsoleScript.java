package com.yourname.customitems;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.UUID;

import standin.Console;

/**
 * Runs a script of console verbs on the stand-in server, from the start to stop, and returns
 * what it printed.
 */
final class ConsoleScript {

    private ConsoleScript() {
    }

    static String run(Path folder, String... lines) throws Exception {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        Console.run(folder.toFile(), new BufferedReader(new StringReader(String.join("\n", lines))),
            new PrintStream(output, true, StandardCharsets.UTF_8));
        String text = output.toString(StandardCharsets.UTF_8);
        // Any "error:" in the output fails the run, with the whole output as the message.
        assertFalse(text.contains("error:"), text);
        return text;
    }

    /**
     * Writes today's quests of the player into quests.yml, which QuestManager loads at the start.
     */
    static void givenQuests(Path folder, String player, String... questIds) throws IOException {
        // Offline-mode servers derive a player's UUID from "OfflinePlayer:" plus the name, so this
        // entry matches that player.
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + player).getBytes(StandardCharsets.UTF_8));
        Path dataFolder = Files.createDirectories(folder.resolve("plugins/CustomItems"));
        // Overwrites the whole file, so a second call for another player replaces the first
        // player's quests.
        Files.writeString(dataFolder.resolve("quests.yml"),
            uuid + ":\n  date: '" + LocalDate.now() + "'\n  quests: [" + String.join(", ", questIds) + "]\n");
    }

    static int count(String text, String part) {
        // Quoting makes part literal. The -1 limit keeps trailing empties, so "aXa" with "a"
        // splits into 3 and counts 2.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }
}
