/*
 * Stand-in for the Minecraft class of the same name (host program), not the real class:
 * only the members the mod and the stand-in host use, with plain behaviour.
 */
package net.minecraft.resources;

public final class ResourceLocation {
    private final String namespace;
    private final String path;

    private ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    private static boolean valid(String s, String allowedExtra) {
        if (s.isEmpty()) return false;
        for (char c : s.toCharArray()) {
            if (!((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || "_-.".indexOf(c) >= 0 || allowedExtra.indexOf(c) >= 0)) return false;
        }
        return true;
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        if (!valid(namespace, "") || !valid(path, "/")) throw new IllegalArgumentException("Bad location " + namespace + ":" + path);
        return new ResourceLocation(namespace, path);
    }

    /** Parses namespace:path (namespace minecraft when left out); null when invalid. */
    public static ResourceLocation tryParse(String text) {
        int colon = text.indexOf(':');
        String ns = colon < 0 ? "minecraft" : text.substring(0, colon);
        String path = colon < 0 ? text : text.substring(colon + 1);
        return valid(ns, "") && valid(path, "/") ? new ResourceLocation(ns, path) : null;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
