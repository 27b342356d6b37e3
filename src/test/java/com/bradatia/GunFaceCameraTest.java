/*
 * Checks that firing guns in the shoulder view first sends a rotation packet to the player's new
 * facing and then the shot or use packet. All tests share one game, so the held item, the look
 * angles and the perspective carry over from one command to the next. Each check reads only the
 * outgoing packets, in the order they were printed.
 */
package com.bradatia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GunFaceCameraTest {
    static Game game;

    @BeforeAll
    static void start() throws Exception {
        game = Session.start();
        Session.run(game, "perspective shoulder", "tick");
    }

    static List<String> packets(String... lines) throws Exception {
        // substring(8) drops exactly the eight characters of "packet: ", so each result is the
        // bare packet text.
        return Session.run(game, lines).stream().filter(l -> l.startsWith("packet: ")).map(l -> l.substring(8)).toList();
    }

    @Test
    void artificeTurnsBeforeTheShot() throws Exception {
        // For Artifice the rotation and the shot come out of the same fire command, with no tick
        // between them.
        assertEquals(List.of("MovePlayer.Rot yaw=40.0 pitch=0.0", "Shoot(irons_artifice) yaw=40.0 pitch=0.0"),
                packets("look 40 0", "fire artifice"));
    }

    @Test
    void confluenceAndJegDeferTheTurnedShotAndResendItOnce() throws Exception {
        // Facing yaw 0 and letting five ticks pass means the next look to 70 needs a real turn.
        Session.run(game, "hold confluence:handgun", "look 0 0", "tick 5");
        // When a turn is needed, the Confluence shot is held back: the fire and one tick yield
        // only the rotation packet.
        assertEquals(List.of("MovePlayer.Rot yaw=70.0 pitch=0.0"), packets("look 70 0", "fire confluence", "tick"));
        // The following tick sends the held-back shot at the turned angles, yaw 70 and pitch 0.
        assertEquals(List.of("Shoot(confluence) yaw=70.0 pitch=0.0"), packets("tick"));
        // Three more quiet ticks show that the held-back shot was sent only once.
        assertEquals(List.of(), packets("tick 3"));
        // No turn needed: the shot goes out at once.
        assertEquals(List.of("MovePlayer.Rot yaw=70.0 pitch=0.0", "Shoot(confluence) yaw=70.0 pitch=0.0"), packets("fire confluence"));

        // Jeg follows the same pattern from yaw 70 to -20: rotation first, then the shot one tick
        // later with its hand, then nothing more.
        assertEquals(List.of("MovePlayer.Rot yaw=-20.0 pitch=0.0"), packets("look -20 0", "fire jeg", "tick"));
        assertEquals(List.of("Shoot(jeg MAIN_HAND) yaw=-20.0 pitch=0.0"), packets("tick"));
        assertEquals(List.of(), packets("tick 3"));
    }

    @Test
    void musketAndPotatoCannonTurnBeforeTheUse() throws Exception {
        Session.run(game, "look 0 0", "tick 5", "hold musketmod:musket loaded");
        List<String> sent = packets("look 15 0", "use");
        // Only the order of the first two packets is checked; the use packet is matched by prefix
        // because more fields follow its yaw.
        assertTrue(sent.indexOf("MovePlayer.Rot yaw=15.0 pitch=0.0") == 0 && sent.get(1).startsWith("UseItem MAIN_HAND yaw=15.0"), sent.toString());
        Session.run(game, "hold create:potato_cannon", "look 0 0", "tick 5");
        sent = packets("look 25 0", "use");
        assertTrue(sent.get(0).equals("MovePlayer.Rot yaw=25.0 pitch=0.0") && sent.get(1).startsWith("UseItem MAIN_HAND yaw=25.0"), sent.toString());
    }
}
