/*
 * Builds the client-side `/ssrfix` command tree, which edits five string-list config values from
 * chat: three lists of item ids or `namespace:*` wildcards, and two lists of keybind names. Every
 * edit copies the current list, changes the copy, then sets and saves it, and every result is
 * printed to the local player's chat. Key entries are either typed or captured: `startCapture`
 * records the target config value, `onKeyClick` turns the next suitable key press into keybind
 * names, and `clientTick` drops the capture after 200 ticks. Capture state lives on the shared
 * `INSTANCE`, and most paths read `Minecraft.getInstance().player`, so they expect a player to
 * exist.
 */
package com.bradatia.command;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.bradatia.BradaTiaConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.jetbrains.annotations.Nullable;

/**
 * {@code /ssrfix}: edits the config lists from chat.
 * Everything here writes through the config values themselves.
 */
public final class ConfigCommands {

    /**
     * The lambdas in `build()` start captures on this object, so `clientTick` and `onKeyClick`
     * must be called on the same instance for a capture to finish or expire.
     */
    public static final ConfigCommands INSTANCE = new ConfigCommands();

    /** Non-null while the next key press is being captured for aimKeys / faceCameraKeys. */
    @Nullable
    private ModConfigSpec.ConfigValue<List<? extends String>> capturing;
    /**
     * Ticks since the current capture began; `startCapture` resets it and `clientTick` counts it
     * up.
     */
    private int captureTicks;

    private ConfigCommands() {}

    /**
     * Builds a new map on each call, keyed by the names used in commands and messages.
     * `LinkedHashMap` keeps this order for `list` output, for `forget`'s message and for
     * `suggestEntries`' tooltips.
     */
    private static Map<String, ModConfigSpec.ConfigValue<List<? extends String>>> lists() {
        var map = new LinkedHashMap<String, ModConfigSpec.ConfigValue<List<? extends String>>>();
        map.put("aimItems", BradaTiaConfig.AIM_ITEMS);
        map.put("aimOnAttackItems", BradaTiaConfig.AIM_ON_ATTACK_ITEMS);
        map.put("ignoredItems", BradaTiaConfig.IGNORED_ITEMS);
        map.put("aimKeys", BradaTiaConfig.AIM_KEYS);
        map.put("faceCameraKeys", BradaTiaConfig.FACE_CAMERA_KEYS);
        return map;
    }

    @SuppressWarnings("unchecked")
    private static <S> LiteralArgumentBuilder<S> lit(String s) {
        return LiteralArgumentBuilder.literal(s);
    }

    @SuppressWarnings("unchecked")
    private static <S> RequiredArgumentBuilder<S, String> text(String s) {
        // `greedyString` takes the rest of the input, spaces included.
        return RequiredArgumentBuilder.argument(s, StringArgumentType.greedyString());
    }

    /**
     * With no arguments the root prints help. Handlers return 1 on success and 0 on failure, for
     * example `/ssrfix aim attack mod` adds `namespace:*` to `aimOnAttackItems`.
     */
    public <S> LiteralArgumentBuilder<S> build() {
        LiteralArgumentBuilder<S> root = lit("ssrfix");
        root.executes(c -> help());

        root.then(ConfigCommands.<S>lit("aim")
                .executes(c -> addHeld("aimItems", false))
                .then(ConfigCommands.<S>lit("mod").executes(c -> addHeld("aimItems", true)))
                .then(ConfigCommands.<S>lit("attack")
                        .executes(c -> addHeld("aimOnAttackItems", false))
                        .then(ConfigCommands.<S>lit("mod").executes(c -> addHeld("aimOnAttackItems", true)))));

        root.then(ConfigCommands.<S>lit("ignore")
                .executes(c -> addHeld("ignoredItems", false))
                .then(ConfigCommands.<S>lit("mod").executes(c -> addHeld("ignoredItems", true))));

        root.then(ConfigCommands.<S>lit("remove")
                .executes(c -> removeHeld(false))
                .then(ConfigCommands.<S>lit("mod").executes(c -> removeHeld(true))));

        root.then(keyCommand("aimkey", "aimKeys"));
        root.then(keyCommand("dashkey", "faceCameraKeys"));

        root.then(ConfigCommands.<S>lit("forget")
                .then(ConfigCommands.<S>text("entry")
                        .suggests((c, b) -> suggestEntries(b))
                        .executes(c -> forget(StringArgumentType.getString(c, "entry")))));

        root.then(ConfigCommands.<S>lit("list").executes(c -> list()));
        return root;
    }

    /**
     * Without an argument the subcommand starts a key capture; with a key name it adds that name
     * directly through `addKey`.
     */
    private <S> LiteralArgumentBuilder<S> keyCommand(String name, String list) {
        return ConfigCommands.<S>lit(name)
                .executes(c -> startCapture(list))
                .then(ConfigCommands.<S>text("key")
                        .suggests((c, b) -> suggestKeys(b))
                        .executes(c -> addKey(list, StringArgumentType.getString(c, "key"))));
    }

    private int help() {
        say(Component.literal("Shoulder Surfing camera fixes, hold an item or pick a key:")
                .withStyle(ChatFormatting.GOLD));
        say(Component.literal("/ssrfix aim - this item turns you to the crosshair when you use it"));
        say(Component.literal("/ssrfix aim attack - same, for items that shoot on left click"));
        say(Component.literal("/ssrfix ignore - never turn for this item"));
        say(Component.literal("Add 'mod' to any of those for every item from the same mod"));
        say(Component.literal("/ssrfix aimkey - press a spell or ability key to make it aim"));
        say(Component.literal("/ssrfix dashkey - press a dash or dodge key to make it go where you look"));
        say(Component.literal("/ssrfix remove, /ssrfix forget <entry>, /ssrfix list"));
        return 1;
    }

    /**
     * Fails with 0 when the main hand is empty. Otherwise the entry is the item's built-in
     * registry id, for example `minecraft:bow`, or `minecraft:*` when `wholeMod` is set.
     */
    private int addHeld(String list, boolean wholeMod) {
        var player = Minecraft.getInstance().player;
        ItemStack stack = player.getMainHandItem();
        if (stack.isEmpty()) {
            fail("Hold the item in your main hand first.");
            return 0;
        }

        ResourceLocation id = stack.getItem().builtInRegistryHolder().key().location();
        String entry = wholeMod ? id.getNamespace() + ":*" : id.toString();

        // Ignoring and aiming exclude each other, so the entry is cleared from the opposing lists.
        for (String other : List.of("aimItems", "aimOnAttackItems", "ignoredItems")) {
            // The effect is that `ignoredItems` excludes both aim lists, while `aimItems` and
            // `aimOnAttackItems` may share an entry. For `aimItems`, `aimOnAttackItems` is skipped
            // and `ignoredItems` loses the entry; for `ignoredItems`, both aim lists lose it.
            if (!other.equals(list)) {
                if (list.equals("ignoredItems") || other.equals("ignoredItems")) {
                    remove(lists().get(other), entry);
                }
            }
        }
        // A duplicate still gets the success message, followed by a gray note.
        boolean added = add(lists().get(list), entry);

        String what = wholeMod ? "Every " + id.getNamespace() + " item" : stack.getHoverName().getString();
        String effect = switch (list) {
            case "aimItems" -> " now turns you to the crosshair when used.";
            case "aimOnAttackItems" -> " now turns you to the crosshair when you left click.";
            default -> " is now left alone.";
        };
        say(Component.literal(what + effect).withStyle(ChatFormatting.GREEN)
                .append(Component.literal(added ? "" : " (it was already on the list)")
                        .withStyle(ChatFormatting.GRAY)));

        // ignoredItems wins, so warn that a mod-wide ignore still overrides the new entry.
        if (!list.equals("ignoredItems") && !wholeMod
                && contains(BradaTiaConfig.IGNORED_ITEMS, id.getNamespace() + ":*")) {
            say(Component.literal(id.getNamespace() + ":* is in ignoredItems and still wins. "
                    + "Use /ssrfix forget " + id.getNamespace() + ":* to change that.")
                    .withStyle(ChatFormatting.YELLOW));
        }
        return 1;
    }

    /**
     * Hands the id or wildcard to `forget`, so the entry is removed from every list, including the
     * two key lists.
     */
    private int removeHeld(boolean wholeMod) {
        var player = Minecraft.getInstance().player;
        ItemStack stack = player.getMainHandItem();
        if (stack.isEmpty()) {
            fail("Hold the item in your main hand first.");
            return 0;
        }
        ResourceLocation id = stack.getItem().builtInRegistryHolder().key().location();
        return forget(wholeMod ? id.getNamespace() + ":*" : id.toString());
    }

    /**
     * Matches the exact string in each of the five lists and reports every list it was removed
     * from. It fails with 0 when none held it.
     */
    private int forget(String entry) {
        var removedFrom = new ArrayList<String>();
        lists().forEach((name, value) -> {
            if (remove(value, entry)) removedFrom.add(name);
        });
        if (removedFrom.isEmpty()) {
            fail(entry + " isn't on any list.");
            return 0;
        }
        say(Component.literal("Removed " + entry + " from " + String.join(", ", removedFrom) + ".")
                .withStyle(ChatFormatting.GREEN));
        return 1;
    }

    private int list() {
        // Prints one line per list, with each entry as its own clickable component.
        lists().forEach((name, value) -> {
            // Clicking an entry puts its forget command into the chat box.
            MutableComponent line = Component.literal(name + ": ").withStyle(ChatFormatting.GOLD);
            var list = value.get();
            if (list.isEmpty()) line.append(Component.literal("(empty)").withStyle(ChatFormatting.GRAY));
            for (int i = 0; i < list.size(); i++) {
                String e = list.get(i);
                if (i > 0) line.append(Component.literal(", ").withStyle(ChatFormatting.WHITE));
                line.append(Component.literal(e).withStyle(Style.EMPTY
                        .withColor(ChatFormatting.WHITE)
                        .withClickEvent(new ClickEvent(
                                ClickEvent.Action.SUGGEST_COMMAND,
                                "/ssrfix forget " + e))
                        .withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                                Component.literal("Click to remove")))));
            }
            say(line);
        });
        return 1;
    }

    /**
     * Replaces any capture already running and restarts its 10-second window.
     */
    private int startCapture(String list) {
        capturing = lists().get(list);
        captureTicks = 0;
        say(Component.literal("Press the key you want to add to " + list + " (10 seconds).")
                .withStyle(ChatFormatting.YELLOW));
        return 1;
    }

    /**
     * Example: `*` or `key.foo*` is stored as typed. When no keybind has that exact name, the
     * label falls back to the literal text.
     */
    private int addKey(String list, String name) {
        // Wildcard names are taken as typed; any other name must be an existing keybind.
        if (!name.endsWith("*") && findKey(name) == null) {
            fail("No keybind called " + name + ". Press Tab while typing to see them.");
            return 0;
        }
        boolean added = add(lists().get(list), name);
        KeyMapping key = findKey(name);
        var label = key != null ? Component.translatable(key.getName()) : Component.literal(name);
        say(Component.literal("").append(label)
                .append(Component.literal(" (" + name + ")"
                        + (list.equals("aimKeys")
                                ? " now turns you to the crosshair when pressed."
                                : " now turns you to face where you look before it fires.")))
                .withStyle(ChatFormatting.GREEN)
                .append(Component.literal(added ? "" : " (it was already on the list)")
                        .withStyle(ChatFormatting.GRAY)));
        return 1;
    }

    /** Ends a key capture that got no key press in time. */
    public void clientTick() {
        // At the standard 20 ticks per second, 200 ticks is 10 seconds; the counter only advances
        // while a capture is active.
        if (capturing != null && ++captureTicks > 200) { // 10 seconds
            capturing = null;
            // `fail` goes through `say`, which dereferences the player, hence the check.
            if (Minecraft.getInstance().player != null) fail("No key pressed, nothing added.");
        }
    }

    /** Adds the keybinds on the pressed key to the list being captured, if any. */
    public void onKeyClick(InputConstants.Key key) {
        var mc = Minecraft.getInstance();
        // Presses made while a screen is open, such as the chat used to type the command, are
        // ignored, and the capture stays active.
        if (capturing == null || mc.screen != null || mc.player == null) return;

        // One press can run several keybinds, so the pressed key is used to find them all.
        var bound = new ArrayList<KeyMapping>();
        for (KeyMapping k : mc.options.keyMappings) {
            // A mapping matches when its saved key string equals the pressed key's name.
            if (k.saveString().equals(key.getName())) bound.add(k);
        }
        // A key with no bindings leaves the capture running, waiting for another press.
        if (bound.isEmpty()) return;

        // Recovers the list name by identity of the captured config value, with `aimKeys` as the
        // fallback.
        String list = lists().entrySet().stream()
                .filter(e -> e.getValue() == capturing).findFirst()
                .map(Map.Entry::getKey).orElse("aimKeys");
        // The capture ends here, whether one keybind or several were found.
        capturing = null;

        if (bound.size() == 1) {
            addKey(list, bound.get(0).getName());
            return;
        }

        // The same key fires all of these, so the question is which one the user meant.
        String command = list.equals("aimKeys") ? "aimkey" : "dashkey";
        say(Component.literal("That key does several things. Click the one you meant:")
                .withStyle(ChatFormatting.YELLOW));
        for (KeyMapping k : bound) {
            say(Component.literal("  ").append(Component.translatable(k.getName()))
                    .append(Component.literal(" (" + k.getName() + ")"))
                    .withStyle(Style.EMPTY
                            .withColor(ChatFormatting.AQUA)
                            .withClickEvent(new ClickEvent(
                                    ClickEvent.Action.RUN_COMMAND,
                                    "/ssrfix " + command + " " + k.getName()))));
        }
    }

    /**
     * Matches the typed text, ignoring case, against either the internal name or the translated
     * name. It suggests the internal name, with a tooltip showing the translated name and the
     * currently bound key.
     */
    private static CompletableFuture<Suggestions> suggestKeys(SuggestionsBuilder b) {
        String typed = b.getRemaining().toLowerCase(Locale.ROOT);
        for (KeyMapping k : Minecraft.getInstance().options.keyMappings) {
            String shown = Component.translatable(k.getName()).getString();
            if (k.getName().toLowerCase(Locale.ROOT).contains(typed)
                    || shown.toLowerCase(Locale.ROOT).contains(typed)) {
                b.suggest(k.getName(),
                        Component.literal(shown + " [" + k.getTranslatedKeyMessage().getString() + "]"));
            }
        }
        return b.buildFuture();
    }

    /**
     * `seen` keeps an entry that sits in several lists to a single suggestion, whose tooltip names
     * the first list in map order.
     */
    private static CompletableFuture<Suggestions> suggestEntries(SuggestionsBuilder b) {
        String typed = b.getRemaining().toLowerCase(Locale.ROOT);
        var seen = new HashSet<String>();
        lists().forEach((name, value) -> {
            for (String e : value.get()) {
                if (e.toLowerCase(Locale.ROOT).contains(typed) && seen.add(e)) {
                    b.suggest(e, Component.literal(name));
                }
            }
        });
        return b.buildFuture();
    }

    @Nullable
    private static KeyMapping findKey(String name) {
        for (KeyMapping k : Minecraft.getInstance().options.keyMappings) {
            if (k.getName().equals(name)) return k;
        }
        return null;
    }

    private static boolean contains(ModConfigSpec.ConfigValue<List<? extends String>> value, String entry) {
        return value.get().contains(entry);
    }

    /**
     * Edits a copy and writes only when the entry is new, so a duplicate causes no set or save.
     */
    private static boolean add(ModConfigSpec.ConfigValue<List<? extends String>> value, String entry) {
        var list = new ArrayList<String>(value.get());
        if (list.contains(entry)) return false;
        list.add(entry);
        value.set(list);
        value.save();
        return true;
    }

    /**
     * Drops every equal entry, so a repeated one is gone too; a missing entry returns false without
     * saving.
     */
    private static boolean remove(ModConfigSpec.ConfigValue<List<? extends String>> value, String entry) {
        var list = new ArrayList<String>(value.get());
        if (!list.removeIf(entry::equals)) return false;
        value.set(list);
        value.save();
        return true;
    }

    private static void say(Component message) {
        // The `false` argument sends the message to chat rather than the action bar. A player must
        // exist.
        Minecraft.getInstance().player.displayClientMessage(message, false);
    }

    private static void fail(String message) {
        say(Component.literal(message).withStyle(ChatFormatting.RED));
    }
}
