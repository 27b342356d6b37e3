/*
 * Stand-in for Create (an optional mod, outside code), not the real class: the members this mod
 * reaches, with switchable state for the host.
 */
package com.simibubi.create.content.equipment.potatoCannon;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.UseAnim;

public class PotatoCannonItem extends Item {
    public PotatoCannonItem() {
        super(UseAnim.NONE, "Potato Cannon");
    }
}
