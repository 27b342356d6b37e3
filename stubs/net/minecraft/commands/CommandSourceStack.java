/*
 * Stand-in for the NeoForge class of the same name (host program), not the real class:
 * only the members the mod and the stand-in host use, with plain behaviour.
 */
package net.minecraft.commands;

public class CommandSourceStack {
}
