/*
 * Lets shoulder surfing and an optional vehicle camera share the perspective key. resolve runs
 * once and caches several things: two extra CameraType constants, a companion object whose
 * getVehicleSubLevel tells whether an entity is seated on a sub-level, and two mixin handler
 * methods found on Minecraft. Once the config is read, cycle calls the pre-cycle handler and picks
 * the next view from the current camera type and the seated state. When it enters a vehicle view,
 * it also runs the post-cycle handler after storing the type. Failed lookups make the checks
 * report false and skip the handlers.
 */
package com.bradatia.compat;

import com.github.exopandora.shouldersurfing.api.client.IShoulderSurfing;
import com.github.exopandora.shouldersurfing.api.client.Perspective;
import com.github.exopandora.shouldersurfing.api.config.IPerspectiveConfig;
import com.mojang.logging.LogUtils;
import com.bradatia.mixin.AccessorOptionsCameraType;

import java.lang.reflect.Method;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class SableCameraHelper {
    private static final Logger LOGGER = LogUtils.getLogger();

    private static Object companion;
    private static Method getVehicleSubLevel, preCycle, postCycle;
    private static CameraType subLevelView, subLevelViewUnlocked;
    private static boolean resolved = false;

    private SableCameraHelper() {
    }

    private static void resolve() {
        if (resolved) return;
        resolved = true;
        if (!CompatSwitches.enabled("sable")) return;
        try {
            Class<?> types = Class.forName("dev.ryanhcode.sable.mixinhelpers.camera.new_camera_types.SableCameraTypes");
            subLevelView = (CameraType) types.getField("SUB_LEVEL_VIEW").get(null);
            subLevelViewUnlocked = (CameraType) types.getField("SUB_LEVEL_VIEW_UNLOCKED").get(null);

            companion = Class.forName("dev.ryanhcode.sable.Sable").getField("HELPER").get(null);
            getVehicleSubLevel = companion.getClass().getMethod("getVehicleSubLevel", Entity.class);

            // Find Sable's mixin handlers on Minecraft by name suffix.
            for (Method m : Minecraft.class.getDeclaredMethods()) {
                // Only one-argument methods taking a CallbackInfo are considered, and matching by
                // suffix accepts whatever prefix precedes the handler name.
                if (m.getParameterCount() == 1 && m.getParameterTypes()[0] == CallbackInfo.class) {
                    if (m.getName().endsWith("sable$preCycleCameraType")) preCycle = m;
                    if (m.getName().endsWith("sable$postCycleCameraType")) postCycle = m;
                }
            }
            if (preCycle != null) preCycle.setAccessible(true);
            if (postCycle != null) postCycle.setAccessible(true);
        } catch (Throwable t) {
            // Cleared together so the view and seated checks report false even if some lookups
            // succeeded before the failure; handlers already found stay set.
            subLevelView = null;
            subLevelViewUnlocked = null;
            getVehicleSubLevel = null;
            LOGGER.debug("Sable camera types unavailable: {}", t.toString());
        }
    }

    public static boolean isSableView(@Nullable CameraType type) {
        resolve();
        // Null is rejected first, so a null type can't match constants left null by a failed
        // lookup.
        return type != null && (type == subLevelView || type == subLevelViewUnlocked);
    }

    public static boolean isRidingSubLevel(@Nullable Entity entity) {
        resolve();
        if (entity == null || getVehicleSubLevel == null) return false;
        try {
            return getVehicleSubLevel.invoke(companion, entity) != null;
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean handlesF5(Minecraft mc) {
        // Returns false while the guard flag is off, whatever the view or vehicle.
        if (!SableGuard.perspectiveGuard) return false;
        return isSableView(mc.options.getCameraType()) || isRidingSubLevel(mc.getCameraEntity());
    }

    public static void cycle(Minecraft mc) {
        IShoulderSurfing ssr = IShoulderSurfing.getInstance();
        IPerspectiveConfig config;
        // Without a readable config, it falls back to plain shoulder surfing and calls neither
        // handler.
        try {
            config = ssr.getClientConfig().getPerspectiveConfig();
        } catch (Throwable t) {
            ssr.changePerspective(Perspective.SHOULDER_SURFING);
            return;
        }
        CameraType current = mc.options.getCameraType();
        boolean seated = isRidingSubLevel(mc.getCameraEntity());

        hook(mc, preCycle);

        // Four cases, checked in order. Seated in the locked vehicle view goes to the unlocked
        // one. Any other vehicle view moves to the view after shoulder surfing. Seated in shoulder
        // surfing enters the locked view. Everything else advances the ordinary cycle. Example:
        // while seated, F5 goes from shoulder surfing to locked, then to unlocked, then to the
        // view after shoulder surfing.
        if (seated && current == subLevelView) {
            setSableView(mc, ssr, subLevelViewUnlocked);
        } else if (isSableView(current)) {
            ssr.changePerspective(Perspective.SHOULDER_SURFING.next(config));
        } else if (seated && Perspective.current() == Perspective.SHOULDER_SURFING) {
            setSableView(mc, ssr, subLevelView);
        } else {
            ssr.changePerspective(Perspective.current().next(config));
        }
    }

    public static void leaveSableView(Minecraft mc) {
        hook(mc, preCycle);
        IShoulderSurfing.getInstance().changePerspective(Perspective.SHOULDER_SURFING);
    }

    /**
     * Stores the camera type straight into the options field through an accessor, then runs the
     * post-cycle handler so that it sees the new type.
     */
    private static void setSableView(Minecraft mc, IShoulderSurfing ssr, CameraType type) {
        if (ssr.isShoulderSurfing()) {
            // Leave shoulder surfing for the plain back view before switching to the Sable view.
            ssr.changePerspective(Perspective.THIRD_PERSON_BACK);
        }
        ((AccessorOptionsCameraType) mc.options).bradatia$setCameraTypeField(type);
        hook(mc, postCycle);
    }

    private static void hook(Minecraft mc, @Nullable Method method) {
        if (method == null) return;
        try {
            // Each handler gets a fresh non-cancellable CallbackInfo named handleKeybinds; a
            // failure is logged at debug level and otherwise ignored.
            method.invoke(mc, new CallbackInfo("handleKeybinds", false));
        } catch (Throwable t) {
            LOGGER.debug("Sable camera hook failed: {}", t.toString());
        }
    }
}
