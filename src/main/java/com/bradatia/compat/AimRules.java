/*
 * Decides whether the player should be turned toward the crosshair on attack or item use, which
 * held items aim, and which key mappings the aim and face-camera lists name. The turn checks read
 * this mod's config first. When that says to follow Shoulder Surfing, they use Shoulder Surfing's
 * own turning mode and treat a failed read as ALWAYS. Item checks run the ignore list and
 * NEVER_TAG first. Every config read goes through get, which returns a fallback when the value
 * cannot be read, and key lookups are cached per list in KeyList.
 */
package com.bradatia.compat;

import com.github.exopandora.shouldersurfing.api.client.IShoulderSurfing;
import com.github.exopandora.shouldersurfing.api.client.TurningMode;
import com.bradatia.BradaTiaConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.jetbrains.annotations.Nullable;

public final class AimRules {
    /** Items that aim at the crosshair on use, without any config. */
    public static final TagKey<Item> AIM_TAG = TagKey.create(Registries.ITEM,
            ResourceLocation.fromNamespaceAndPath("bradatia", "aim_at_crosshair"));

    /** Items that aim at the crosshair on attack, without any config. */
    public static final TagKey<Item> AIM_ON_ATTACK_TAG = TagKey.create(Registries.ITEM,
            ResourceLocation.fromNamespaceAndPath("bradatia", "aim_at_crosshair_on_attack"));

    /** Never aims, even when matched by the config lists or the config-driven default. */
    public static final TagKey<Item> NEVER_TAG = TagKey.create(Registries.ITEM,
            ResourceLocation.fromNamespaceAndPath("bradatia", "never_aim"));

    private AimRules() {}

    /** Whether an attack turns the player toward the crosshair. */
    public static boolean attackTurnAllowed() {
        BradaTiaConfig.TurnMode mode = get(BradaTiaConfig.TURN_ON_ATTACK,
                BradaTiaConfig.TurnMode.FOLLOW_SSR);
        // Any explicit mode other than FOLLOW_SSR decides on its own: ALWAYS gives true and every
        // other value gives false.
        if (mode != BradaTiaConfig.TurnMode.FOLLOW_SSR) return mode == BradaTiaConfig.TurnMode.ALWAYS;

        TurningMode ssr = ssrAttackMode();
        // For attacks, REQUIRES_TARGET also accepts an entity found within 6 blocks along the
        // camera's look line, not just the vanilla hit result.
        if (ssr == TurningMode.REQUIRES_TARGET) return hasTargetNear(6.0);
        // Any mode other than NEVER allows the turn, including the ALWAYS returned when Shoulder
        // Surfing cannot be read.
        return ssr != TurningMode.NEVER;
    }

    /** Whether using an item turns the player toward the crosshair. */
    public static boolean useTurnAllowed() {
        BradaTiaConfig.TurnMode mode = get(BradaTiaConfig.TURN_ON_USE,
                BradaTiaConfig.TurnMode.FOLLOW_SSR);
        if (mode != BradaTiaConfig.TurnMode.FOLLOW_SSR) return mode == BradaTiaConfig.TurnMode.ALWAYS;

        TurningMode ssr = ssrUseMode();
        // For use, a target means only a non-miss vanilla hit result, and no entity search is
        // done, unlike for attacks.
        if (ssr == TurningMode.REQUIRES_TARGET) {
            HitResult hit = Minecraft.getInstance().hitResult;
            return hit != null && hit.getType() != HitResult.Type.MISS;
        }
        return ssr != TurningMode.NEVER;
    }

    public static void lookAtCrosshairForUse() {
        // No turn happens while free looking, whatever the turn mode says.
        if (!isFreeLooking() && useTurnAllowed()) {
            ShoulderSurfingHelper.lookAtCrosshairTarget();
        }
    }

    public static boolean isFreeLooking() {
        try {
            return IShoulderSurfing.getInstance().isFreeLooking();
        } catch (Throwable ignored) {
            return false;
        }
    }

    private static TurningMode ssrAttackMode() {
        try {
            return IShoulderSurfing.getInstance().getClientConfig().getPlayerConfig()
                    .getTurningModeWhenAttacking();
        } catch (Throwable ignored) {
            // The ALWAYS fallback means turns stay allowed when Shoulder Surfing's config cannot
            // be read.
            return TurningMode.ALWAYS;
        }
    }

    private static TurningMode ssrUseMode() {
        try {
            return IShoulderSurfing.getInstance().getClientConfig().getPlayerConfig()
                    .getTurningModeWhenUsingItem();
        } catch (Throwable ignored) {
            return TurningMode.ALWAYS;
        }
    }

    private static boolean hasTargetNear(double range) {
        Minecraft mc = Minecraft.getInstance();
        HitResult hit = mc.hitResult;
        // A block or entity already under the vanilla crosshair counts without any search.
        if (hit != null && hit.getType() != HitResult.Type.MISS) return true;
        if (mc.player == null || mc.level == null) return false;

        Camera camera = mc.gameRenderer.getMainCamera();
        Vec3 from = camera.getPosition();
        // Adding the camera-to-eye distance measures the range from the eyes even when the camera
        // sits behind the player; for example, a camera 4 blocks back with range 6 gives a reach
        // of 10.
        double reach = range + from.distanceTo(mc.player.getEyePosition());
        // The ray's end point lies reach blocks along the camera's look direction.
        Vec3 to = from.add(new Vec3(camera.getLookVector()).scale(reach));
        // The box spans the ray and is grown by one block on every side, so entities close to the
        // line are candidates.
        AABB box = new AABB(from, to).inflate(1.0);
        // The last argument is a squared distance, so reach is squared; the player, spectators and
        // unpickable entities are skipped.
        return ProjectileUtil.getEntityHitResult(mc.player, from, to, box,
                e -> e != mc.player && e.isPickable() && !e.isSpectator(), reach * reach) != null;
    }

    public static boolean aimsOnUse(ItemStack stack) {
        // Ignored items are rejected before the tag and list checks, so NEVER_TAG or the ignore
        // list wins over AIM_TAG.
        if (stack.isEmpty() || isIgnored(stack)) return false;
        if (stack.is(AIM_TAG) || matches(stack, get(BradaTiaConfig.AIM_ITEMS, List.of()))) return true;
        // With aim-all on, which is also the default when unreadable, every remaining item aims
        // unless one of the exclusions below applies.
        if (!get(BradaTiaConfig.AIM_ALL_ITEMS, true)) return false;
        // Block items and food are excluded only from the default; they still aim if tagged or
        // listed above.
        if (stack.getItem() instanceof BlockItem || stack.has(DataComponents.FOOD)) return false;
        UseAnim anim = stack.getUseAnimation();
        // For example, a drink with the DRINK animation does not aim, while an item with the BOW
        // animation does.
        return anim != UseAnim.EAT && anim != UseAnim.DRINK;
    }

    public static boolean aimsOnAttack(ItemStack stack) {
        // Attack aiming has no default: only the tag or the attack list turns it on.
        if (stack.isEmpty() || isIgnored(stack)) return false;
        return stack.is(AIM_ON_ATTACK_TAG)
                || matches(stack, get(BradaTiaConfig.AIM_ON_ATTACK_ITEMS, List.of()));
    }

    private static boolean isIgnored(ItemStack stack) {
        return stack.is(NEVER_TAG)
                || matches(stack, get(BradaTiaConfig.IGNORED_ITEMS, List.of()));
    }

    /**
     * Entries take three forms: "#namespace:path" tests an item tag, "namespace:*" matches every
     * item in that namespace, and anything else must equal the full item id. The first matching
     * entry returns true, and an empty list returns false before the id lookup.
     */
    private static boolean matches(ItemStack stack, List<? extends String> entries) {
        if (entries.isEmpty()) return false;
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        for (String e : entries) {
            if (e.startsWith("#")) {
                // A tag name that cannot be parsed is skipped instead of failing the whole check.
                ResourceLocation tag = ResourceLocation.tryParse(e.substring(1));
                if (tag != null && stack.is(TagKey.create(Registries.ITEM, tag))) return true;
            } else if (e.endsWith(":*")) {
                // Dropping the trailing ":*" turns "minecraft:*" into "minecraft", which is
                // compared with the item's namespace.
                if (id.getNamespace().equals(e.substring(0, e.length() - 2))) return true;
            } else if (e.equals(id.toString())) {
                return true;
            }
        }
        return false;
    }

    public static List<KeyMapping> aimKeys() {
        return AIM_KEYS.resolve(get(BradaTiaConfig.AIM_KEYS, List.of()));
    }

    public static List<KeyMapping> faceCameraKeys() {
        return FACE_CAMERA_KEYS.resolve(get(BradaTiaConfig.FACE_CAMERA_KEYS, List.of()));
    }

    /**
     * Each list gets its own cache, so the two lists never overwrite each other's result.
     */
    private static final KeyList AIM_KEYS = new KeyList();
    private static final KeyList FACE_CAMERA_KEYS = new KeyList();

    /** Rebuilt only when the config list or the number of registered key mappings changes. */
    private static final class KeyList {
        private List<? extends String> names;
        private int count = -1;
        private List<KeyMapping> keys = List.of();

        List<KeyMapping> resolve(List<? extends String> wanted) {
            KeyMapping[] all = Minecraft.getInstance().options.keyMappings;
            // The list is compared by reference, so a new list object from the config forces a
            // rebuild, as does a change in the key-mapping count; count starts at -1, so the first
            // call always builds.
            if (wanted == names && all.length == count) return keys;

            List<KeyMapping> found = new ArrayList<>();
            for (KeyMapping k : all) {
                for (String n : wanted) {
                    // A name ending in "*" matches any key mapping whose name starts with the
                    // rest, so "key.examplemod.*" matches every key named under that prefix; other
                    // names must match exactly.
                    if (n.endsWith("*") ? k.getName().startsWith(n.substring(0, n.length() - 1))
                            : k.getName().equals(n)) {
                        found.add(k);
                        // The break keeps each key mapping in the result at most once, and the
                        // result follows key-mapping order.
                        break;
                    }
                }
            }
            keys = found;
            names = wanted;
            count = all.length;
            return keys;
        }
    }

    /** Reads a config value, returning the fallback if it cannot be read. */
    public static <T> T get(ModConfigSpec.ConfigValue<T> value, @Nullable T fallback) {
        try {
            return value.get();
        } catch (Throwable ignored) {
            // Any failure from the read gives the fallback, which may be null.
            return fallback;
        }
    }
}
