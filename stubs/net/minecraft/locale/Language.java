/*
 * Stand-in for the Minecraft class of the same name (host program), not the real class:
 * only the members the mod and the stand-in host use, with plain behaviour.
 */
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/** English names, read from every assets/NAMESPACE/lang/en_us.json named in the loaded mods. */
public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> names = new HashMap<>();

    public static Language getInstance() {
        return INSTANCE;
    }

    public void load(String namespace) {
        try {
            Enumeration<URL> urls = Language.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json");
            while (urls.hasMoreElements()) {
                try (var reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    names.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read language file of " + namespace, e);
        }
    }

    public String getOrDefault(String key) {
        return names.getOrDefault(key, key);
    }
}
