/*
 * Holds the translation keys for the mod's keybind category and shoulder-cycle binding, plus a
 * volatile field for the mapping.
 */
package com.bradatia;

import net.minecraft.client.KeyMapping;

public final class Keybinds {

    public static final String CATEGORY = "key.categories.bradatia";
    public static final String SHOULDER_CYCLE_NAME = "key.bradatia.shoulder_cycle";

    private Keybinds() {}

    public static volatile KeyMapping SHOULDER_CYCLE;
}
