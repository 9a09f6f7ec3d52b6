// Stand-in for Forge (Minecraft 1.12.2), not the real class: only what the mod and the stand-in call, with plain rules.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

/** Entries by registry name, in registration order. */
public interface IForgeRegistry<V extends IForgeRegistryEntry<V>> {
	/** Throws IllegalArgumentException for a name registered twice. */
	void register(V value);

	@SuppressWarnings("unchecked")
	void registerAll(V... values);

	/** The entry with that name, or null. */
	V getValue(ResourceLocation key);

	Set<ResourceLocation> getKeys();

	/** All entries, in registration order. */
	Collection<V> getValuesCollection();
}
