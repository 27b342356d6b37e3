/*
 * Turns the local player toward the shoulder-surfing crosshair target or the camera yaw and sends
 * the new rotation to the server at once, so that actions reach the server already aimed. Mixins
 * call beforeUse, beforeAttack and beforeRelease at the head of those actions. onClientTickStart
 * runs once per tick, and beforeModPacket runs before a packet goes out. The shared singleton
 * keeps two short latches that continue aiming for a few ticks after a key press, a tick counter
 * with the tick of the last rotation sent, and a sending flag. Every entry point first has to pass
 * canAim.
 */
package com.bradatia.fabric1211.handler;

import com.bradatia.compat.AimRules;
import com.bradatia.compat.BetterMountSteeringHelper;
import com.bradatia.compat.JegHelper;
import com.bradatia.compat.ShoulderSurfingHelper;
import com.bradatia.fabric1211.mixin.AccessorKeyMappingClicks;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1308;
import net.minecraft.class_2828;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_5498;
import net.minecraft.class_634;
import net.minecraft.class_746;

public class UniversalAimHandler {
    public static final UniversalAimHandler INSTANCE = new UniversalAimHandler();

    /**
     * Set to 6 while an aim key is active and lowered by one each tick, so beforeModPacket still
     * aims for the next five ticks after the key goes idle.
     */
    private int keyLatch;
    /**
     * Works like keyLatch but for face-camera keys; while it is above zero, beforeModPacket faces
     * the camera instead of aiming.
     */
    private int faceLatch;
    /**
     * Face keys that were held on the previous faceKeyPressed call, used to detect a fresh press.
     */
    private Set<class_304> faceKeysDownO = Set.of();

    /**
     * Tick of the last rotation packet; -1 cannot match tick, which starts at 0 and only grows.
     */
    private int flushedTick = -1;
    private int tick;

    /**
     * True only while sendRotation is handing its own packet to the connection.
     */
    private boolean sending;

    private UniversalAimHandler() {}

    /**
     * Counting the tick, flushing the deferred gun shot and lowering the latches all run even with
     * no player. After that, a face key wins over an aim key, and an aim key wins over an item
     * being used.
     */
    public void onClientTickStart(class_310 mc) {
        this.tick++;
        JegHelper.flushDeferredShot();

        if (this.keyLatch > 0) this.keyLatch--;
        if (this.faceLatch > 0) this.faceLatch--;

        class_746 player = class_310.method_1551().field_1724;
        if (player == null || !canAim(player)) return;

        if (faceKeyPressed()) {
            this.faceLatch = 6;
            faceCamera(player);
        } else if (aimKeyActive()) {
            this.keyLatch = 6;
            if (AimRules.useTurnAllowed()) aim(player);
        } else if (player.method_6115() && AimRules.aimsOnUse(player.method_6030()) && AimRules.useTurnAllowed()) {
            ShoulderSurfingHelper.lookAtCrosshairTarget();
        }
    }

    /**
     * An item in either hand qualifies; the player is turned but no packet is sent here.
     */
    public void beforeUse() {
        class_746 player = class_310.method_1551().field_1724;
        if (player == null || !canAim(player) || !AimRules.useTurnAllowed()) return;
        if (AimRules.aimsOnUse(player.method_6047()) || AimRules.aimsOnUse(player.method_6079())) {
            ShoulderSurfingHelper.lookAtCrosshairTarget();
        }
    }

    /**
     * Only the main-hand item is checked for aimsOnAttack.
     */
    public void beforeAttack() {
        class_746 player = class_310.method_1551().field_1724;
        if (player == null || !canAim(player) || !AimRules.useTurnAllowed()) return;
        if (AimRules.aimsOnAttack(player.method_6047())) aim(player);
    }

    /**
     * Checks the item currently being used (method_6030), not the items held in the hands.
     */
    public void beforeRelease() {
        class_746 player = class_310.method_1551().field_1724;
        if (player == null || !canAim(player) || !AimRules.useTurnAllowed()) return;
        if (AimRules.aimsOnUse(player.method_6030())) aim(player);
    }

    public void beforeModPacket() {
        // Skip our own rotation packet, ticks already synced, and packets sent off the client thread
        if (this.sending || this.flushedTick == this.tick) return;
        if (!class_310.method_1551().method_18854()) return;
        class_746 player = class_310.method_1551().field_1724;
        if (player == null || !canAim(player)) return;

        // The face latch takes precedence and returns early, so crosshair aiming cannot override
        // facing the camera.
        if (this.faceLatch > 0) {
            faceCamera(player);
            return;
        }

        // Intent holds if, for example, an aim key was released three ticks ago (keyLatch is 3),
        // or field_1904 is held while the main-hand item aims on use.
        boolean intent = this.keyLatch > 0
                || aimKeyActive()
                || (class_310.method_1551().field_1690.field_1904.method_1434()
                        && AimRules.aimsOnUse(player.method_6047()))
                || (class_310.method_1551().field_1690.field_1886.method_1434()
                        && AimRules.aimsOnAttack(player.method_6047()));

        if (intent && AimRules.useTurnAllowed()) aim(player);
    }

    /**
     * The player turns first so the packet carries the new rotation.
     */
    private void aim(class_746 player) {
        ShoulderSurfingHelper.lookAtCrosshairTarget();
        sendRotation(player);
    }

    /**
     * The same yaw goes into the rotation and three yaw fields so they agree; pitch is left
     * unchanged.
     */
    private void faceCamera(class_746 player) {
        float yaw = ShoulderSurfingHelper.getCameraYaw();
        player.method_36456(yaw);
        player.field_5982 = yaw;
        player.field_6283 = yaw;
        player.field_6241 = yaw;
        ShoulderSurfingHelper.setLastMovedYRot(yaw);
        sendRotation(player);
    }

    /**
     * With no connection nothing is sent and flushedTick keeps its value. The finally block clears
     * sending even if the send throws, and flushedTick is only set after a successful send, which
     * stops beforeModPacket from sending again in the same tick.
     */
    private void sendRotation(class_746 player) {
        class_634 conn = class_310.method_1551().method_1562();
        if (conn == null) return;
        this.sending = true;
        try {
            conn.method_52787(new class_2828.class_2831(player.method_36454(), player.method_36455(), player.method_24828()));
        } finally {
            this.sending = false;
        }
        this.flushedTick = this.tick;
    }

    /**
     * A key held on ticks 1 and 2 with no queued clicks counts as pressed only on tick 1. The
     * click count is only read, not consumed.
     */
    private boolean faceKeyPressed() {
        boolean pressed = false;

        // A face key counts as pressed on a queued click or when it was not held last tick
        Set<class_304> down = new HashSet<>();
        for (class_304 k : AimRules.faceCameraKeys()) {
            if (k.method_1434()) down.add(k);
            int clicks = ((AccessorKeyMappingClicks) k).bradatia$getClickCount();
            if (clicks > 0 || (k.method_1434() && !this.faceKeysDownO.contains(k))) {
                pressed = true;
            }
        }
        // Replaced on every call, so the set is refreshed only when onClientTickStart gets past
        // canAim.
        this.faceKeysDownO = down;
        return pressed;
    }

    private boolean aimKeyActive() {
        for (class_304 k : AimRules.aimKeys()) {
            if (k.method_1434() || ((AccessorKeyMappingClicks) k).bradatia$getClickCount() > 0) return true;
        }
        return false;
    }

    /**
     * Aiming is blocked while field_1755 is set, when the camera entity is not the player, outside
     * perspective field_26665, when the camera is not decoupled or free-look is on, when
     * method_6128 or method_6113 is true, when steering a ridden class_1308, and during mount
     * steering.
     */
    private static boolean canAim(class_746 player) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1755 != null) return false;
        if (mc.method_1560() != player) return false;
        if (mc.field_1690.method_31044() != class_5498.field_26665) return false;
        if (!ShoulderSurfingHelper.isCameraDecoupled() || AimRules.isFreeLooking()) return false;
        if (player.method_6128() || player.method_6113()) return false;
        if (player.method_5854() instanceof class_1308 mob && mob.method_5642() == player) return false;
        if (BetterMountSteeringHelper.isMountRotateActive() || BetterMountSteeringHelper.isDecoupleTransitioning()) return false;
        return true;
    }
}
