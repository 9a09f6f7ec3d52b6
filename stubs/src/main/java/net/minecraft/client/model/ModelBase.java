// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.client.model;

/** An entity model; the stand-in keeps no geometry. */
public abstract class ModelBase {
}
