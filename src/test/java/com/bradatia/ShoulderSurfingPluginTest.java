/*
 * Each test starts its own game, so config changes and key state do not carry over between tests.
 * One test follows the camera offset through each press of the shoulder cycle key (O). The other
 * checks that a held crossbow without a charge does not count as aiming.
 */
package com.bradatia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;

import org.junit.jupiter.api.Test;

class ShoulderSurfingPluginTest {
    @Test
    void shoulderCycleOffsetsAndVanillaInput() throws Exception {
        Game game = Session.start();
        Session.run(game, "perspective shoulder", "tick");
        // Before any tap the offset is the default left shoulder: x -0.75, height 0.25, distance
        // 4.
        assertEquals("(-0.75, 0.25, 4.00)", game.ssr.getOffset().toString());
        // The first O tap mirrors x to 0.75, the right shoulder.
        Session.run(game, "key key.keyboard.o tap", "tick");
        assertEquals("(0.75, 0.25, 4.00)", game.ssr.getOffset().toString());
        // Setting the overhead height to 1.5 before the next tap shows that the third step is an
        // overhead view at x 0 that uses this height.
        BradaTiaConfig.CAMERA_OVERHEAD_OFFSET_Y.set(1.5);
        Session.run(game, "key key.keyboard.o tap", "tick");
        assertEquals("(0.00, 1.50, 4.00)", game.ssr.getOffset().toString());
        Session.run(game, "key key.keyboard.o tap", "tick");
        // The fourth tap is back at the left shoulder, so the cycle has three steps.
        assertEquals("(-0.75, 0.25, 4.00)", game.ssr.getOffset().toString());
        // Using an item hands turning to vanilla input.
        assertTrue(Session.run(game, "hold minecraft:bow", "key key.mouse.right down", "tick", "tick").contains("vanillaInput: true"));
    }

    @Test
    void heldUnchargedCrossbowIsNotAiming() throws Exception {
        Game game = Session.start();
        Session.run(game, "perspective shoulder", "tick 5", "hold minecraft:crossbow", "look 60 0", "tick 3");
        // Yaw stays 0 after looking to 60, even though Shoulder Surfing by itself counts any held
        // crossbow as aiming, so the mod must report this hold as not aiming.
        assertEquals(0.0F, game.player.getYRot(), "a passive hold is reported as not aiming");
        BradaTiaConfig.DECOUPLE_HELD_CROSSBOW.set(false);
        Session.run(game, "tick");
        // With decoupling off the hold counts as aiming again, and one tick turns the player all
        // the way to 60.
        assertEquals(60.0F, game.player.getYRot(), "without decoupling, holding a crossbow aims");
        BradaTiaConfig.DECOUPLE_HELD_CROSSBOW.set(true);
    }
}
