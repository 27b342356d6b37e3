/*
 * Stand-in for Immersive Aircraft (an optional mod, outside code), not the real class: the members this mod
 * reaches, with switchable state for the host.
 */
package immersive_aircraft.mixin.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Holds the aircraft camera hook as a plain class; its zoom is the distance it pulls back. */
public class CameraMixin {
    public static double zoom;

    public void ia$setup(BlockGetter area, Entity entity, boolean thirdPerson, boolean inverseView, float tickDelta, CallbackInfo iaCi) {
        if (thirdPerson) zoom = 8.0;
    }
}
