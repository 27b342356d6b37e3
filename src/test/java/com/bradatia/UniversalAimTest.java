/*
 * Checks the mod's aim key and face-camera key by the rotation packets they send, on one shared
 * game. Before any test runs, /ssrfix binds the aim action to the jump key (space) and the dash
 * action to the sprint key (left control). Each test releases its keys at the end so the next one
 * starts with nothing held.
 */
package com.bradatia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class UniversalAimTest {
    static Game game;

    @BeforeAll
    static void start() throws Exception {
        game = Session.start();
        Session.run(game, "perspective shoulder", "/ssrfix aimkey key.jump", "/ssrfix dashkey key.sprint");
    }

    @Test
    void aimKeyTurnsAndSendsRotationEachTick() throws Exception {
        // Space is used here because the aim action was bound to jump.
        Session.run(game, "look 45 5", "key key.keyboard.space down");
        assertTrue(Session.run(game, "tick").contains("packet: MovePlayer.Rot yaw=45.0 pitch=5.0"));
        assertTrue(Session.run(game, "tick").contains("packet: MovePlayer.Rot yaw=45.0 pitch=5.0"), "a held aim key counts every tick");
        // The ten ticks after release let any aim state from the held key run out before the
        // free-look check.
        Session.run(game, "key key.keyboard.space up", "tick 10");
        // Free look blocks aiming.
        Session.run(game, "ssr freelook on", "look 10 0", "ssr freelook off", "look 60 0", "key key.keyboard.space down");
        // Free look is turned on after the aim key is already down, and the output of this command
        // is thrown away.
        game.run("ssr freelook on");
        // Joining the lines lets one contains check rule out a packet of any kind during the
        // free-look tick.
        assertFalse(String.join("\n", Session.run(game, "tick")).contains("packet"));
        Session.run(game, "ssr freelook off", "key key.keyboard.space up", "tick");
    }

    @Test
    void faceCameraKeyFacesTheCamera() throws Exception {
        Session.run(game, "look 120 30", "key key.keyboard.left.control down");
        // Holding left control sends a rotation at the camera's yaw of 120 and turns the body to
        // 120 as well.
        assertTrue(Session.run(game, "tick").stream().anyMatch(l -> l.startsWith("packet: MovePlayer.Rot yaw=120.0")));
        assertEquals(120.0F, game.player.yBodyRot);
        Session.run(game, "key key.keyboard.left.control up", "tick");
    }

    @Test
    void attackAndReleaseHooks() throws Exception {
        // "/ssrfix aim attack" makes a sword swing turn the player, so the left click sends a
        // rotation at yaw -30.
        Session.run(game, "hold minecraft:diamond_sword", "/ssrfix aim attack", "look -30 0");
        assertTrue(Session.run(game, "key key.mouse.left tap", "tick").contains("packet: MovePlayer.Rot yaw=-30.0 pitch=0.0"));
        // The bow is drawn at yaw -30 and the view then moves to -60 while the bow is still held.
        Session.run(game, "hold minecraft:bow", "key key.mouse.right down", "tick", "look -60 0");
        List<String> out = Session.run(game, "key key.mouse.right up", "tick");
        // Releasing the bow sends a rotation at the new yaw of -60, and "using: empty" shows that
        // nothing is in use afterwards.
        assertTrue(out.contains("packet: MovePlayer.Rot yaw=-60.0 pitch=0.0"), out.toString());
        assertTrue(out.contains("using: empty"));
    }
}
