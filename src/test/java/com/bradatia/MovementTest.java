/*
 * Runs movement checks in the shoulder view on one shared game. Each test that changes a config
 * value sets it back before it ends, so later tests start from the same settings. The results are
 * read straight from the player's yaw and its input impulses after each tick.
 */
package com.bradatia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Charged crossbow decoupling, sprint rotation and walk rotation. */
class MovementTest {
    static Game game;

    @BeforeAll
    static void start() throws Exception {
        game = Session.start();
        Session.run(game, "perspective shoulder");
    }

    @Test
    void heldChargedCrossbowKeepsTheBodyDecoupled() throws Exception {
        // Setting yaw 0 with a tick before the crossbow is held makes the later yaw show whether
        // the body followed the look to 90.
        Session.run(game, "look 0 0", "tick", "hold minecraft:crossbow charged", "look 90 20", "tick");
        assertEquals(0.0F, game.player.getYRot(), "a passive hold does not turn the player");
        BradaTiaConfig.DECOUPLE_HELD_CROSSBOW.set(false);
        Session.run(game, "tick");
        // With the same hold, one tick with decoupling off is enough to turn the player fully to
        // 90.
        assertEquals(90.0F, game.player.getYRot(), "without decoupling, Shoulder Surfing aims the crossbow");
        BradaTiaConfig.DECOUPLE_HELD_CROSSBOW.set(true);
        // Holding nothing and letting five ticks pass clears the crossbow state for the tests
        // after this one.
        Session.run(game, "hold empty", "tick 5");
    }

    @Test
    void sprintRunsForwardInTheKeysDirection() throws Exception {
        Session.run(game, "look 0 0", "sprint on", "key key.keyboard.w down", "key key.keyboard.a down");
        assertTrue(Session.run(game, "tick").contains("vanillaInput: true"));
        // W and A held while sprinting become a single forward impulse of sqrt(2), about 1.414,
        // which is the length of the combined input (1, 1), with no sideways part left.
        assertEquals((float) Math.sqrt(2.0), game.player.input.forwardImpulse, 1.0E-6F);
        assertEquals(0.0F, game.player.input.leftImpulse);
        assertEquals(0.0F, game.player.getYRot(), "the yaw goes back to the camera after the player tick");
        // Under DECOUPLED the same keys keep their left impulse of 1, so the input is no longer
        // rewritten.
        BradaTiaConfig.IDLE_BEHAVIOR.set(BradaTiaConfig.IdleBehavior.DECOUPLED);
        Session.run(game, "tick");
        assertEquals(1.0F, game.player.input.leftImpulse, "DECOUPLED leaves the input alone");
        // FACE_MOVEMENT is put back, and the keys and sprint are released, before later tests run.
        BradaTiaConfig.IDLE_BEHAVIOR.set(BradaTiaConfig.IdleBehavior.FACE_MOVEMENT);
        Session.run(game, "sprint off", "key key.keyboard.w up", "key key.keyboard.a up", "tick");
    }

    @Test
    void walkingStrafesAsForwardMovement() throws Exception {
        // At yaw 30, D held alone becomes a forward impulse of 1 with no sideways part, so the
        // strafe is turned into forward movement.
        Session.run(game, "look 30 0", "key key.keyboard.d down", "tick");
        assertEquals(1.0F, game.player.input.forwardImpulse);
        assertEquals(0.0F, game.player.input.leftImpulse);
        // Releasing D drops the forward impulse to 0, so no rewritten input is left behind.
        Session.run(game, "key key.keyboard.d up", "tick");
        assertEquals(0.0F, game.player.input.forwardImpulse);
    }
}
