// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.client.renderer.entity;

/** Handed to renderer factories; the stand-in's holds nothing. */
public class RenderManager {
}
