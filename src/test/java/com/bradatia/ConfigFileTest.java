/*
 * Writes a TOML file into a temporary folder with one valid list, an invalid enum and an
 * out-of-range number, points the config directory at that folder, and starts a fresh Game so the
 * file is loaded. It then checks the fallbacks, that a command change is written back to the file,
 * and what the config screen shows.
 */
package com.bradatia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class ConfigFileTest {
    @Test
    void fileIsReadWrittenAndShownOnTheScreen() throws Exception {
        Path dir = Files.createTempDirectory("bradatia-config");
        Files.writeString(dir.resolve("bradatia-client.toml"),
                "[aim]\naimItems = [\"minecraft:apple\"]\nturnOnUse = \"BOGUS\"\n[camera]\noverheadOffsetY = 9.0\n");
        // The property must be set before new Game() so the loader reads the file from this
        // folder.
        System.setProperty("fml.configDir", dir.toString());
        Game game = new Game();
        assertEquals("chat: aimItems: minecraft:apple", Session.run(game, "/ssrfix list").get(0));
        assertEquals(BradaTiaConfig.TurnMode.FOLLOW_SSR, BradaTiaConfig.TURN_ON_USE.get(), "invalid values fall back");
        assertEquals(1.2, BradaTiaConfig.CAMERA_OVERHEAD_OFFSET_Y.get(), "out of range values fall back");
        Session.run(game, "hold minecraft:bow", "/ssrfix aim");
        // The command's change is saved to the file, with the new entry appended after the
        // existing one.
        assertTrue(Files.readString(dir.resolve("bradatia-client.toml")).contains("aimItems = [\"minecraft:apple\", \"minecraft:bow\"]"));
        List<String> out = Session.run(game, "config");
        assertEquals("screen: bradatia configuration", out.get(0));
        // The screen lists each value as section.key, here aim.aimItems.
        assertTrue(out.get(1).contains("aim.aimItems = [minecraft:apple, minecraft:bow]"));
    }
}
