/*
 * Stand-in for Sable (an optional mod, outside code), not the real class: the members this mod
 * reaches, with switchable state for the host.
 */
package dev.ryanhcode.sable;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class Sable {
    public static final Helper HELPER = new Helper();

    public static class Helper {
        /** Entities seated on a sub-level (a moving ship), and that sub-level's name. */
        public final Map<Entity, String> seated = new HashMap<>();

        public Object getVehicleSubLevel(Entity entity) {
            return seated.get(entity);
        }
    }
}
