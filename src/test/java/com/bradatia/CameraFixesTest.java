package com.bradatia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Game;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The aircraft zoom under Shoulder Surfing and the field-of-view override fix. */
class CameraFixesTest {
    @Test
    void aircraftZoomAndFovOverride() throws Exception {
        Game game = Session.start();
        assertEquals(List.of("aircraft zoom 8.0"), Session.run(game, "perspective back", "mod aircraft").subList(1, 2));
        assertEquals(List.of("aircraft zoom 0.0"), Session.run(game, "perspective shoulder", "mod aircraft").subList(1, 2));
        // Override 50 with the modifier going from 1.0 to 1.1 at half a tick: 50 * 1.05.
        assertEquals(List.of("fov 52.50"), Session.run(game, "ssr fov 50", "fov 1.0 1.1"));
        assertEquals(List.of("fov 73.50"), Session.run(game, "ssr fov off", "fov"));
        assertEquals(List.of("fov 73.50"), Session.run(game, "ssr fov 50", "perspective back", "fov").subList(1, 2));
    }
}
