// Stand-in for Forge (Minecraft 1.12.2), not the real class: only what the mod and the stand-in call, with plain rules.
package net.minecraftforge.fml.common.event;

/** Passed to the mod's @Mod.EventHandler method for this loading stage. */
public class FMLPostInitializationEvent {
}
