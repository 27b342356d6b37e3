/*
 * Stand-in for Confluence (an optional mod, outside code), not the real class: the members this mod
 * reaches, with switchable state for the host.
 */
package org.confluence.mod.common.item.gun;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.UseAnim;

public class BaseGunItem extends Item {
    public BaseGunItem(String name) {
        super(UseAnim.NONE, name);
    }
}
