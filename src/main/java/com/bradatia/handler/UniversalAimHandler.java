/*
 * Decides each client tick whether the player has aim intent. When it does, it turns the player
 * and sends a rotation-only move packet, so the server sees the new facing before an action.
 * onClientTick reads intent from face-camera keys, aim keys, or holding use with an aiming item,
 * and records it in two countdown latches. The before* entry points re-run the same gate (canAim
 * plus AimRules.useTurnAllowed) just before an action. The shared tick counter and flushedTick
 * limit beforeModPacket to one send per tick, and the sending flag stops it re-entering during a
 * send.
 */
package com.bradatia.handler;

import com.bradatia.compat.AimRules;
import com.bradatia.compat.BetterMountSteeringHelper;
import com.bradatia.compat.ConfluenceHelper;
import com.bradatia.compat.EpicFightHelper;
import com.bradatia.compat.GunModHelper;
import com.bradatia.compat.ShoulderSurfingHelper;
import com.bradatia.mixin.AccessorKeyMappingClicks;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.CameraType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Turns the player toward the crosshair (or the camera direction) and sends the rotation to the server
 * whenever there is aim intent: an aim key, a face-camera key, or using / attacking with an item that
 * {@link AimRules} marks as aiming. Only acts in third-person back view while the ShoulderSurfing camera
 * is decoupled. Mod packet hooks only act on the client thread.
 */
public class UniversalAimHandler {

    /**
     * Single shared instance; the private constructor keeps all latch and tick state in this one
     * object.
     */
    public static final UniversalAimHandler INSTANCE = new UniversalAimHandler();

    /**
     * Ticks left during which a recently seen aim key still counts as intent for beforeModPacket;
     * set to 6 and lowered by one at the start of each tick.
     */
    private int keyLatch;
    /**
     * Same countdown for face-camera keys; while above zero, beforeModPacket faces the camera
     * instead of aiming.
     */
    private int faceLatch;
    /** Face-camera keys that were down last tick (for down-transition detection). */
    private Set<KeyMapping> faceKeysDownO = Set.of();
    /**
     * Value of tick at the last rotation send; starts at -1 so no tick matches before the first
     * send.
     */
    private int flushedTick = -1;
    /**
     * Counts client ticks from zero and is only compared for equality with flushedTick.
     */
    private int tick;
    /**
     * True only inside sendRotation's send call, so a packet hook fired by that send returns
     * early.
     */
    private boolean sending;

    private UniversalAimHandler() {}

    @SubscribeEvent
    public void onClientTick(ClientTickEvent.Pre event) {
        tick++;
        // Deferred gun shots are flushed before the canAim gate, so a shot delayed last tick is
        // still sent even if aiming is no longer possible now.
        ConfluenceHelper.flushDeferredShot();
        GunModHelper.flushDeferredShot();
        // Latches drop before new intent is read: a latch set to 6 reads 5 on the next tick, stays
        // above zero through five ticks without the key, and reaches zero on the sixth.
        if (keyLatch > 0) keyLatch--;
        if (faceLatch > 0) faceLatch--;
        LocalPlayer player = Minecraft.getInstance().player;
        // Returning here also skips faceKeyPressed, so faceKeysDownO keeps its last set while
        // aiming is blocked.
        if (player == null || !canAim(player)) return;

        // Face-camera keys take priority over aim keys; the latches keep the intent alive for a few
        // ticks so beforeModPacket can re-apply it.
        if (faceKeyPressed()) {
            faceLatch = 6;
            faceCamera(player);
        } else if (aimKeyActive()) {
            keyLatch = 6;
            // The latch is set even when turning is not allowed; beforeModPacket checks
            // useTurnAllowed again before acting on it.
            if (AimRules.useTurnAllowed()) aim(player);
        } else if (player.isUsingItem() && AimRules.aimsOnUse(player.getUseItem())
                && AimRules.useTurnAllowed()) {
            // Holding use with an aiming item: keep the body on the crosshair.
            ShoulderSurfingHelper.lookAtCrosshairTarget();
        }
    }

    /** Before a use: turn toward the crosshair if either hand holds an item that aims on use. */
    public void beforeUse() {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null || !canAim(player)) return;
        if (!AimRules.useTurnAllowed()) return;
        if (AimRules.aimsOnUse(player.getMainHandItem()) || AimRules.aimsOnUse(player.getOffhandItem()))
            ShoulderSurfingHelper.lookAtCrosshairTarget();
    }

    /** Before an attack: aim if the main-hand item aims on attack. */
    public void beforeAttack() {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null || !canAim(player)) return;
        if (!AimRules.useTurnAllowed()) return;
        if (AimRules.aimsOnAttack(player.getMainHandItem())) aim(player);
    }

    /** Before releasing a used item: aim if the item in use aims on use. */
    public void beforeRelease() {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null || !canAim(player)) return;
        if (!AimRules.useTurnAllowed()) return;
        if (AimRules.aimsOnUse(player.getUseItem())) aim(player);
    }

    /** Before a mod packet: re-apply the current aim once per tick if there is aim intent. */
    public void beforeModPacket() {
        // Three guards: a send already in progress, a rotation already sent this tick, or a call
        // from a thread other than the client thread all return without doing anything.
        if (sending || flushedTick == tick || !Minecraft.getInstance().isSameThread()) return;
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null || !canAim(player)) return;
        // Face intent wins over aim intent here too, matching the priority in onClientTick.
        if (faceLatch > 0) {
            faceCamera(player);
            return;
        }
        // Live key state counts as well as the latch, so a use or attack key held with a matching
        // main-hand item gives intent even when onClientTick saw no aim key.
        boolean intent = keyLatch > 0
                || aimKeyActive()
                || (Minecraft.getInstance().options.keyUse.isDown() && AimRules.aimsOnUse(player.getMainHandItem()))
                || (Minecraft.getInstance().options.keyAttack.isDown() && AimRules.aimsOnAttack(player.getMainHandItem()));
        if (intent && AimRules.useTurnAllowed()) aim(player);
    }

    /** Before a mod fires a shot: aim at the crosshair. */
    public void beforeModShot() {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null || !canAim(player)) return;
        if (!AimRules.useTurnAllowed()) return;
        aim(player);
    }

    /**
     * Turns through ShoulderSurfing first, then sends the resulting yaw and pitch, so the packet
     * carries the new rotation.
     */
    private void aim(LocalPlayer player) {
        ShoulderSurfingHelper.lookAtCrosshairTarget();
        sendRotation(player);
    }

    /**
     * Copies the camera yaw into current, previous, body and head yaw so the model does not
     * interpolate from the old facing; pitch is left unchanged.
     */
    private void faceCamera(LocalPlayer player) {
        float cameraYaw = ShoulderSurfingHelper.getCameraYaw();
        player.setYRot(cameraYaw);
        player.yRotO = cameraYaw;
        player.yBodyRot = cameraYaw;
        player.yHeadRot = cameraYaw;
        // Keep ShoulderSurfing's last moved yaw in sync so it doesn't turn the body back.
        ShoulderSurfingHelper.setLastMovedYRot(cameraYaw);
        sendRotation(player);
    }

    private void sendRotation(LocalPlayer player) {
        ClientPacketListener conn = Minecraft.getInstance().getConnection();
        // Without a connection nothing is sent and flushedTick stays unchanged.
        if (conn == null) return;
        // Cleared in finally so an exception from send cannot leave beforeModPacket blocked for
        // good.
        sending = true;
        try {
            conn.send(new ServerboundMovePlayerPacket.Rot(player.getYRot(), player.getXRot(),
                    player.onGround()));
        } finally {
            sending = false;
        }
        // Mark this tick as flushed so beforeModPacket doesn't send again.
        flushedTick = tick;
    }

    /**
     * Is a face-camera key clicked, or newly held this tick? Down state is tracked per key so a held key
     * only triggers on its down transition.
     */
    private boolean faceKeyPressed() {
        boolean pressed = false;
        // Rebuilt on every call from the keys that are down now, then stored as the previous
        // state.
        Set<KeyMapping> down = new HashSet<>();
        for (KeyMapping key : AimRules.faceCameraKeys()) {
            if (key.isDown()) down.add(key);
            // Example: a key held for three ticks with no clicks returns true only on the first
            // tick, since on later ticks it is already in faceKeysDownO; a tap shorter than a tick
            // still counts through its click count.
            if (((AccessorKeyMappingClicks) key).bradatia$getClickCount() > 0
                    || (key.isDown() && !faceKeysDownO.contains(key))) pressed = true;
        }
        faceKeysDownO = down;
        return pressed;
    }

    /** Is a configured aim key held or clicked this tick? */
    private boolean aimKeyActive() {
        for (KeyMapping key : AimRules.aimKeys()) {
            // Unlike face keys, a held aim key counts on every tick, not only on its down
            // transition.
            if (key.isDown() || ((AccessorKeyMappingClicks) key).bradatia$getClickCount() > 0) return true;
        }
        return false;
    }

    private static boolean canAim(LocalPlayer player) {
        Minecraft mc = Minecraft.getInstance();
        // Blocks aiming while a screen is open or the camera follows another entity.
        if (mc.screen != null || mc.getCameraEntity() != player) return false;
        if (mc.options.getCameraType() != CameraType.THIRD_PERSON_BACK) return false;
        // Aiming needs the camera decoupled from the body and free look off.
        if (!ShoulderSurfingHelper.isCameraDecoupled() || AimRules.isFreeLooking()) return false;
        if (player.isFallFlying() || player.isSleeping()) return false;
        // Steering a ridden mob: the body follows the mount.
        if (player.getVehicle() instanceof Mob mob && mob.getControllingPassenger() == player) return false;
        if (EpicFightHelper.isLockOnTargeting()) return false;
        return !BetterMountSteeringHelper.isMountRotateActive()
                && !BetterMountSteeringHelper.isDecoupleTransitioning();
    }
}
