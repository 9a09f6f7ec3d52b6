// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.network.datasync;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;

public class EntityDataManager {
	private static final Map<Class<? extends Entity>, Integer> NEXT_ID = new HashMap<>();
	private final Entity entity;
	private final Map<DataParameter<?>, Object> values = new HashMap<>();

	public EntityDataManager(Entity entity) {
		this.entity = entity;
	}

	/** createKey */
	public static <T> DataParameter<T> func_187226_a(Class<? extends Entity> clazz, DataSerializer<T> serializer) {
		// Counts from 0 for each exact class here; Minecraft carries on after the superclass's
		// keys.
		int id = NEXT_ID.merge(clazz, 1, Integer::sum) - 1;
		return new DataParameter<>(id, serializer);
	}

	/** register: a key registered twice throws. */
	public <T> void func_187214_a(DataParameter<T> key, T value) {
		if (values.containsKey(key))
			throw new IllegalArgumentException("Duplicate id value for " + key.getId() + " on " + entity.getClass().getName());
		values.put(key, value);
	}

	/** get: a key never registered throws. */
	@SuppressWarnings("unchecked")
	public <T> T func_187225_a(DataParameter<T> key) {
		if (!values.containsKey(key))
			throw new IllegalArgumentException("Data parameter " + key.getId() + " was never registered on " + entity.getClass().getName());
		return (T) values.get(key);
	}

	/** set */
	public <T> void func_187227_b(DataParameter<T> key, T value) {
		func_187225_a(key);
		values.put(key, value);
	}
}
