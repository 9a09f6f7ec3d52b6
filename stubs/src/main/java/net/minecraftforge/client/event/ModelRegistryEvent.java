// Stand-in for Forge (Minecraft 1.12.2), not the real class: only what the mod and the stand-in call, with plain rules.
package net.minecraftforge.client.event;

/** Posted on the event bus on the client, after the registries, for the mods to bind item models. */
public class ModelRegistryEvent {
}
