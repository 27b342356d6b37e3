/*
 * The client config spec, saved as bradatia-client.toml. Item and key lists feed AimRules and the
 * /ssrfix command, the [compat] section holds one switch per CompatSwitches key.
 */
package com.bradatia;

import com.bradatia.compat.CompatSwitches;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Client settings of the mod. */
public final class BradaTiaConfig {

    /** How an action decides whether to turn the player toward the crosshair. */
    public enum TurnMode { FOLLOW_SSR, ALWAYS, NEVER }

    /** What the body does while Shoulder Surfing's camera is decoupled and the player moves. */
    public enum IdleBehavior { DECOUPLED, FACE_MOVEMENT }

    /**
     * The spec is assigned last in the static block, after every value below has been defined on
     * the same builder.
     */
    public static final ModConfigSpec CLIENT_CONFIG;

    /**
     * Every list element only has to be a String, so item ids, #tags, namespace:* wildcards and
     * key names are all interpreted by the code that reads the lists, not here.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> AIM_ITEMS;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> AIM_ON_ATTACK_ITEMS;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> IGNORED_ITEMS;
    public static final ModConfigSpec.BooleanValue AIM_ALL_ITEMS;
    /**
     * Entries are key mapping names such as key.use or key.jump, the forms that ConfigCommandsTest
     * adds and suggests.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> AIM_KEYS;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> FACE_CAMERA_KEYS;
    /**
     * FOLLOW_SSR defers to Shoulder Surfing's own turning setting, and AimRulesTest shows this
     * with REQUIRES_TARGET, where the turn depends on how near the target is.
     */
    public static final ModConfigSpec.EnumValue<TurnMode> TURN_ON_USE;
    public static final ModConfigSpec.EnumValue<TurnMode> TURN_ON_ATTACK;
    public static final ModConfigSpec.EnumValue<IdleBehavior> IDLE_BEHAVIOR;
    public static final ModConfigSpec.BooleanValue DECOUPLE_HELD_CROSSBOW;
    /**
     * Range -5.0 to 5.0 with a default of 1.2. A file value of 9.0 is out of range, so it reads
     * back as 1.2, as ConfigFileTest checks.
     */
    public static final ModConfigSpec.DoubleValue CAMERA_OVERHEAD_OFFSET_Y;
    public static final ModConfigSpec.BooleanValue RESTORE_SHOULDER_SURFING;

    static {
        // push and pop pairs open the TOML sections [aim], [camera] and [compat]. Each define
        // lands under the section pushed at that moment, which is why the screen shows keys such
        // as aim.aimItems.
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        b.push("aim");
        // Arguments are the path, an empty default list, the supplier for a new element, and the
        // element check.
        AIM_ITEMS = b.comment("Items that aim at the crosshair on use: item ids, #tags or namespace:*")
                .defineListAllowEmpty("aimItems", List.of(), () -> "", o -> o instanceof String);
        AIM_ON_ATTACK_ITEMS = b.comment("Items that aim at the crosshair on attack")
                .defineListAllowEmpty("aimOnAttackItems", List.of(), () -> "", o -> o instanceof String);
        IGNORED_ITEMS = b.comment("Items that never aim; this list wins over the others")
                .defineListAllowEmpty("ignoredItems", List.of(), () -> "", o -> o instanceof String);
        // Defaults to true, so without any list entries most usable items aim on use.
        AIM_ALL_ITEMS = b.comment("Every usable item aims on use, except blocks, food and drinks")
                .define("aimAllItems", true);
        AIM_KEYS = b.comment("Key mapping names that aim at the crosshair while held")
                .defineListAllowEmpty("aimKeys", List.of(), () -> "", o -> o instanceof String);
        FACE_CAMERA_KEYS = b.comment("Key mapping names that face the camera direction when pressed")
                .defineListAllowEmpty("faceCameraKeys", List.of(), () -> "", o -> o instanceof String);
        // An unknown name in the file, such as BOGUS, falls back to FOLLOW_SSR, as ConfigFileTest
        // checks.
        TURN_ON_USE = b.comment("Turn toward the crosshair on use").defineEnum("turnOnUse", TurnMode.FOLLOW_SSR);
        TURN_ON_ATTACK = b.comment("Turn toward the crosshair on attack").defineEnum("turnOnAttack", TurnMode.FOLLOW_SSR);
        b.pop();
        b.push("camera");
        // Defaults to FACE_MOVEMENT, so the body turns toward the walking direction unless set to
        // DECOUPLED.
        IDLE_BEHAVIOR = b.comment("DECOUPLED leaves the body alone; FACE_MOVEMENT turns it to the walking direction")
                .defineEnum("idleBehavior", IdleBehavior.FACE_MOVEMENT);
        DECOUPLE_HELD_CROSSBOW = b.comment("A crossbow that is only held, charged or not, does not turn the player")
                .define("decoupleHeldCrossbow", true);
        CAMERA_OVERHEAD_OFFSET_Y = b.comment("Camera height of the overhead shoulder mode")
                .defineInRange("overheadOffsetY", 1.2, -5.0, 5.0);
        // Off by default, so the perspective is only switched back once a user turns this on.
        RESTORE_SHOULDER_SURFING = b.comment("Switch back to Shoulder Surfing when another mod left it")
                .define("restoreShoulderSurfing", false);
        b.pop();
        // comment() comes before push, so the text attaches to the [compat] section itself rather
        // than to a single key.
        b.comment("Per-mod compatibility switches, read at start").push("compat");
        // One boolean per CompatSwitches key, each defaulting to true. A key missing from the file
        // therefore counts as on.
        for (String key : CompatSwitches.keys()) b.define(key, true);
        b.pop();
        CLIENT_CONFIG = b.build();
    }

    /**
     * Private constructor, so this class only holds the static spec and its values.
     */
    private BradaTiaConfig() {}
}
