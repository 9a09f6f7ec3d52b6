// Stand-in for Forge (Minecraft 1.12.2): the stand-in's own registry, not a real Forge class.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

/** A name-to-entry map kept in registration order, for one type of entry. */
public class SimpleForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
	private final Class<V> type;
	private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

	public SimpleForgeRegistry(Class<V> type) {
		this.type = type;
	}

	/** The type of entry this registry holds. */
	public Class<V> getType() {
		return type;
	}

	@Override
	public void register(V value) {
		if (value == null)
			throw new IllegalArgumentException("cannot register a null " + type.getSimpleName());
		ResourceLocation name = value.getRegistryName();
		if (name == null)
			throw new IllegalArgumentException("cannot register a " + type.getSimpleName() + " without a registry name: " + value);
		if (entries.containsKey(name))
			throw new IllegalArgumentException("the name " + name + " is already registered in the " + type.getSimpleName() + " registry");
		entries.put(name, value);
	}

	@Override
	@SafeVarargs
	public final void registerAll(V... values) {
		for (V value : values)
			register(value);
	}

	@Override
	public V getValue(ResourceLocation key) {
		return entries.get(key);
	}

	@Override
	public boolean containsKey(ResourceLocation key) {
		return entries.containsKey(key);
	}

	@Override
	public Set<ResourceLocation> getKeys() {
		return Collections.unmodifiableSet(entries.keySet());
	}

	@Override
	public Collection<V> getValuesCollection() {
		return Collections.unmodifiableCollection(entries.values());
	}

	/** Empties the registry, for a new boot. */
	public void clear() {
		entries.clear();
	}

	@Override
	public String toString() {
		return type.getSimpleName() + " registry " + entries.keySet();
	}
}
