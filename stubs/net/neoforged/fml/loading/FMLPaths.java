/*
 * Stand-in for the NeoForge class of the same name (host program), not the real class:
 * only the members the mod and the stand-in host use, with plain behaviour.
 */
package net.neoforged.fml.loading;

import java.nio.file.Path;

/** The config folder is the fml.configDir system property, or ./config. */
public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        return Path.of(System.getProperty("fml.configDir", "config"));
    }
}
