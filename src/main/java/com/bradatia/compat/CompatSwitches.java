/*
 * Reads true/false switches from the [compat] section of the client config file, keyed by short
 * mod names, and maps mixin class names to the switches that gate them. The file is parsed once on
 * first use with a simple line scan and then cached. A missing file, a missing key or a read error
 * all mean enabled. mixinEnabled requires every switch a mixin maps to to be on, and the config
 * directory is found by reflection on the Forge, NeoForge or Fabric loader.
 */
package com.bradatia.compat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the per-mod [compat] switches from bradatia-client.toml.
 * The file is read once and the values are cached.
 */
public final class CompatSwitches {
    private static final String[] KEYS = {
        "epicfight", "bettercombat", "focus", "irons_spellbooks", "irons_artifice",
        "tacz", "superbwarfare", "scguns", "cgm", "jeg", "musketmod", "create",
        "radialaggroindicator", "punchymoves", "cinematic", "smallships",
        "sableplayerragdoll", "sable", "immersive_aircraft", "combatroll",
        "bettermountsteering", "confluence"
    };

    /**
     * This stays null until the first enabled call and is never reloaded, so later edits to the
     * file go unseen.
     */
    private static Map<String, Boolean> values;

    private CompatSwitches() {}

    public static String[] keys() {
        // The shared array itself is returned, so a caller that writes into it changes KEYS.
        return KEYS;
    }

    /** True if the compat behind {@code key} should load. Defaults to true. */
    public static boolean enabled(String key) {
        if (values == null) values = read();
        // Keys absent from the file default to true, including keys that are not in KEYS.
        return values.getOrDefault(key, true);
    }

    public static List<String> keysForMixin(String mixinClassName) {
        // Only the simple name after the last dot is tested; a name with no dot is used whole,
        // since lastIndexOf returns -1.
        String simpleName = mixinClassName.substring(mixinClassName.lastIndexOf('.') + 1);
        List<String> keys = new ArrayList<>();

        // These are substring checks and are not exclusive, so one mixin can map to several keys;
        // for example, "MixinEpicFightFocus" gets both "epicfight" and "focus".
        if (simpleName.contains("EpicFight")
                || simpleName.contains("PhantomAscent")
                || simpleName.contains("SyncLockOnCamera")
                || simpleName.contains("SsrDodgeDirection")
                || simpleName.contains("SsrAttackDirection")
                || simpleName.contains("ForceSsrOffsetDuringLockOn")
                || simpleName.contains("SuppressMovingInputYawFollow")) keys.add("epicfight");
        if (simpleName.contains("Tacz")) keys.add("tacz");
        if (simpleName.contains("RadialAggro")) keys.add("radialaggroindicator");
        // Some keys here, such as "valkyrienskies", "ebwizardry", "spell_engine" and
        // "weaponmaster", are not in KEYS but go through the same lookup and default to true.
        if (simpleName.contains("ShipDirection")
                || simpleName.contains("VsShip")
                || simpleName.contains("ForVs")
                || simpleName.contains("VsCamera")
                || simpleName.contains("CameraMoveInvoker")
                || simpleName.contains("SsrVsIncompat")) keys.add("valkyrienskies");
        if (simpleName.contains("Focus")) keys.add("focus");
        if (simpleName.contains("SuppressFollowDuringMountRotate")
                || simpleName.contains("SsrSuppressTurnSnapback")
                || simpleName.contains("SsrSuppressPassengerConstraint")) keys.add("bettermountsteering");
        if (simpleName.contains("Scorched")) keys.add("scguns");
        if (simpleName.contains("Cgm")) keys.add("cgm");
        if (simpleName.contains("SuperbWarfare") || simpleName.startsWith("MixinSw")) keys.add("superbwarfare");
        if (simpleName.contains("Jeg")) keys.add("jeg");
        if (simpleName.contains("Musket")) keys.add("musketmod");
        if (simpleName.contains("PotatoCannon")) keys.add("create");
        if (simpleName.contains("Irons")) keys.add("irons_spellbooks");
        if (simpleName.contains("Artifice")) keys.add("irons_artifice");
        if (simpleName.contains("Wizardry")) keys.add("ebwizardry");
        if (simpleName.contains("Confluence")) keys.add("confluence");
        if (simpleName.contains("SpellEngine")) keys.add("spell_engine");
        if (simpleName.contains("CombatRoll")) keys.add("combatroll");
        if (simpleName.contains("IaCamera")) keys.add("immersive_aircraft");
        if (simpleName.contains("SableRagdoll")) keys.add("sableplayerragdoll");
        if (simpleName.contains("SableCamera")) keys.add("sable");
        if (simpleName.startsWith("MixinWm")) keys.add("weaponmaster");
        return keys;
    }

    public static boolean mixinEnabled(String mixinClassName) {
        // A mixin with no matching keys is enabled, and any single disabled key disables it.
        for (String key : keysForMixin(mixinClassName)) {
            if (!enabled(key)) return false;
        }
        return true;
    }

    private static Map<String, Boolean> read() {
        Map<String, Boolean> map = new HashMap<>();
        Path dir = configDir();
        // With no loader found, the map stays empty and every switch reads true.
        if (dir == null) return map;

        Path file = dir.resolve("bradatia-client.toml");
        if (!Files.isRegularFile(file)) return map;

        try {
            boolean inCompat = false;
            for (String line : Files.readAllLines(file)) {
                line = line.trim();
                // Every section header resets the flag, so only lines between "[compat]" and the
                // next header are read.
                if (line.startsWith("[")) {
                    inCompat = line.equals("[compat]");
                    continue;
                }
                // Whole-line comments are skipped, but comments after a value are not stripped.
                if (!inCompat || line.startsWith("#")) continue;

                int eq = line.indexOf('=');
                if (eq < 0) continue;
                String k = line.substring(0, eq).trim();
                // Only a value beginning with false turns a switch off: "tacz = false" gives
                // false, while "tacz = 0" or "tacz = \"false\"" gives true.
                boolean v = !line.substring(eq + 1).trim().startsWith("false");
                // A key repeated in the section keeps its last value.
                map.put(k, v);
            }
        } catch (IOException ignored) {
            // unreadable config: fall back to all-enabled
        }
        return map;
    }

    private static Path configDir() {
        // Forge's and then NeoForge's FMLPaths are tried, and the first whose CONFIGDIR constant
        // answers get is used.
        for (String cls : new String[]{
                "net.minecraftforge.fml.loading.FMLPaths",
                "net.neoforged.fml.loading.FMLPaths"}) {
            try {
                Object paths = Class.forName(cls).getField("CONFIGDIR").get(null);
                return (Path) paths.getClass().getMethod("get").invoke(paths);
            } catch (Throwable ignored) {
                // not this loader, try the next
            }
        }
        // Fabric is tried last; if that also fails, returning null makes read fall back to the
        // defaults.
        try {
            Class<?> fabric = Class.forName("net.fabricmc.loader.api.FabricLoader");
            Object instance = fabric.getMethod("getInstance").invoke(null);
            return (Path) fabric.getMethod("getConfigDir").invoke(instance);
        } catch (Throwable ignored) {
            return null;
        }
    }
}
