/*
 * Test helper: starts the mod in the stand-in host with a fresh config folder and runs lines of
 * the example session.
 */
package com.bradatia;

import host.Game;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

final class Session {
    private Session() {}

    static Game start() throws Exception {
        System.setProperty("fml.configDir", Files.createTempDirectory("bradatia-config").toString());
        return new Game();
    }

    /** Runs the lines and returns everything they printed, one string per printed line. */
    static List<String> run(Game game, String... lines) throws Exception {
        List<String> out = new ArrayList<>();
        for (String line : lines) out.addAll(game.run(line));
        return out;
    }
}
