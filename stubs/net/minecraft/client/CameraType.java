/*
 * Stand-in for the Minecraft client class of the same name (host program), not the real class:
 * only the members the mod and the stand-in host use, with plain behaviour.
 */
package net.minecraft.client;

/** A class rather than an enum here, so stand-in mods can add camera types as Sable does. */
public class CameraType {
    public static final CameraType FIRST_PERSON = new CameraType("FIRST_PERSON", true, false);
    public static final CameraType THIRD_PERSON_BACK = new CameraType("THIRD_PERSON_BACK", false, false);
    public static final CameraType THIRD_PERSON_FRONT = new CameraType("THIRD_PERSON_FRONT", false, true);

    private final String name;
    private final boolean firstPerson;
    private final boolean mirrored;

    public CameraType(String name, boolean firstPerson, boolean mirrored) {
        this.name = name;
        this.firstPerson = firstPerson;
        this.mirrored = mirrored;
    }

    public boolean isFirstPerson() {
        return firstPerson;
    }

    public boolean isMirrored() {
        return mirrored;
    }

    public CameraType cycle() {
        if (this == FIRST_PERSON) return THIRD_PERSON_BACK;
        if (this == THIRD_PERSON_BACK) return THIRD_PERSON_FRONT;
        return FIRST_PERSON;
    }

    @Override
    public String toString() {
        return name;
    }
}
