/*
 * Stand-in for the NeoForge class of the same name (host program), not the real class:
 * only the members the mod and the stand-in host use, with plain behaviour.
 */
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.neoforged.fml.config.IConfigSpec;

/**
 * A config spec kept in a TOML file: tables from push/pop, values of type boolean, double,
 * enum, string and list of strings, with their comments. Unknown or invalid values in the file
 * fall back to the default, and the file is written back whole.
 */
public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<String, String> tableComments;
    private Path file;

    private ModConfigSpec(List<ConfigValue<?>> values, Map<String, String> tableComments) {
        this.values = values;
        this.tableComments = tableComments;
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    public boolean isLoaded() {
        return file != null;
    }

    @Override
    public void load(Path file) {
        this.file = file;
        Map<String, String> raw = new LinkedHashMap<>();
        if (Files.isRegularFile(file)) {
            try {
                String table = "";
                // Each line is split at its first '=' and the rest is kept as raw text, so a
                // trailing "# note" after a value stays part of that value and a quoted key keeps
                // its quotes. The real spec's file goes through a full TOML parser, which drops
                // inline comments and unquotes keys.
                for (String line : Files.readAllLines(file)) {
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    if (line.startsWith("[")) {
                        table = line.substring(1, line.indexOf(']')).trim();
                        continue;
                    }
                    int eq = line.indexOf('=');
                    if (eq > 0) raw.put(table + "." + line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        for (ConfigValue<?> v : values) v.read(raw.get(v.path));
        save();
    }

    /** Writes every value, grouped by table, with its comment. */
    public synchronized void save() {
        if (file == null) return;
        StringBuilder sb = new StringBuilder();
        String table = null;
        for (ConfigValue<?> v : values) {
            String t = v.path.substring(0, v.path.lastIndexOf('.'));
            if (!t.equals(table)) {
                table = t;
                if (sb.length() > 0) sb.append('\n');
                String c = tableComments.get(t);
                if (c != null) sb.append("#").append(c).append('\n');
                sb.append('[').append(t).append("]\n");
            }
            if (v.comment != null) sb.append("\t#").append(v.comment).append('\n');
            sb.append('\t').append(v.path.substring(t.length() + 1)).append(" = ").append(toToml(v.get())).append('\n');
        }
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, sb.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String quote(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static String toToml(Object value) {
        if (value instanceof List<?> list) {
            List<String> parts = new ArrayList<>();
            for (Object o : list) parts.add(quote(String.valueOf(o)));
            return "[" + String.join(", ", parts) + "]";
        }
        if (value instanceof Enum<?> e) return quote(e.name());
        if (value instanceof String s) return quote(s);
        return String.valueOf(value);
    }

    /** Reads a TOML string, or a list of strings; null when the text is neither. */
    static Object parse(String text) {
        if (text.startsWith("[") && text.endsWith("]")) {
            List<String> out = new ArrayList<>();
            String body = text.substring(1, text.length() - 1).trim();
            int i = 0;
            while (i < body.length()) {
                char c = body.charAt(i);
                if (c == '"') {
                    StringBuilder sb = new StringBuilder();
                    for (i++; i < body.length() && body.charAt(i) != '"'; i++) {
                        if (body.charAt(i) == '\\' && i + 1 < body.length()) i++;
                        sb.append(body.charAt(i));
                    }
                    out.add(sb.toString());
                } else if (c != ',' && c != ' ') {
                    return null;
                }
                i++;
            }
            return out;
        }
        if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
            return ((List<?>) parse("[" + text + "]")).get(0);
        }
        return text;
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final String path;
        private final String comment;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private final java.util.function.Function<Object, T> converter;
        private ModConfigSpec spec;
        private T value;

        ConfigValue(String path, String comment, T defaultValue, Predicate<Object> validator,
                java.util.function.Function<Object, T> converter) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.converter = converter;
            this.value = defaultValue;
        }

        void read(String text) {
            Object parsed = text == null ? null : parse(text);
            T converted = null;
            if (parsed != null) {
                try {
                    converted = converter.apply(parsed);
                } catch (RuntimeException ignored) {
                    // wrong type: keep the default
                }
            }
            value = converted != null && validator.test(converted) ? converted : defaultValue;
        }

        public List<String> getPath() {
            return List.of(path.split("\\."));
        }

        @Override
        public T get() {
            if (spec.file == null) throw new IllegalStateException("Cannot get config value before config is loaded");
            return value;
        }

        public T getDefault() {
            return defaultValue;
        }

        public void set(T value) {
            this.value = value;
        }

        public void save() {
            spec.save();
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, String comment, boolean def) {
            // A quoted "true" parses to the bare string true and is taken as a boolean here. In
            // TOML it stays a string, which a real boolean value rejects.
            super(path, comment, def, o -> true, o -> o.equals("true") ? Boolean.TRUE : o.equals("false") ? Boolean.FALSE : null);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, String comment, double def, double min, double max) {
            // A quoted number such as "2.5" parses to the string 2.5, and Double.valueOf then
            // accepts it as 2.5. In TOML that text is a string, which a real range value rejects
            // because it is not a Double.
            super(path, comment, def, o -> (Double) o >= min && (Double) o <= max, o -> Double.valueOf((String) o));
        }
    }

    public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        EnumValue(String path, String comment, E def) {
            super(path, comment, def, o -> true, o -> Enum.valueOf(def.getDeclaringClass(), (String) o));
        }
    }

    public static class Builder {
        private final List<String> tables = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<String, String> tableComments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String table) {
            tables.add(table);
            if (comment != null) tableComments.put(String.join(".", tables), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            tables.remove(tables.size() - 1);
            return this;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }

        private String path(String name) {
            return String.join(".", tables) + "." + name;
        }

        public BooleanValue define(String name, boolean def) {
            return add(new BooleanValue(path(name), comment, def));
        }

        public DoubleValue defineInRange(String name, double def, double min, double max) {
            return add(new DoubleValue(path(name), comment, def, min, max));
        }

        public <E extends Enum<E>> EnumValue<E> defineEnum(String name, E def) {
            return add(new EnumValue<>(path(name), comment, def));
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> def,
                Supplier<T> newElement, Predicate<Object> elementValidator) {
            return add(new ConfigValue<List<? extends T>>(path(name), comment, def,
                    o -> ((List<?>) o).stream().allMatch(elementValidator),
                    o -> (List<? extends T>) (List<?>) o));
        }

        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec(List.copyOf(values), tableComments);
            for (ConfigValue<?> v : values) v.spec = spec;
            return spec;
        }
    }
}
