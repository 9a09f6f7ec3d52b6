// Stand-in for Forge (Minecraft 1.12.2), not the real class: only what the mod and the stand-in call, with plain rules.
package net.minecraftforge.fml.common.registry;

import java.lang.reflect.InvocationTargetException;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

/** A registered kind of entity: its class, name, network id, tracking and spawn egg. */
public class EntityEntry extends IForgeRegistryEntry.Impl<EntityEntry> {
	Class<? extends Entity> entityClass;
	String name;
	int networkId;
	int trackingRange, updateFrequency;
	boolean sendsVelocityUpdates;
	Integer eggPrimary, eggSecondary;

	public Class<? extends Entity> getEntityClass() {
		return entityClass;
	}

	public String getName() {
		return name;
	}

	/** Makes the entity through its (World) constructor. */
	public Entity newInstance(World world) {
		try {
			return entityClass.getConstructor(World.class).newInstance(world);
		} catch (InvocationTargetException e) {
			throw new RuntimeException("constructing " + entityClass.getName() + " failed: " + e.getCause(), e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("cannot construct " + entityClass.getName(), e);
		}
	}

	@Override
	public String toString() {
		return getRegistryName() + " (" + name + ", " + entityClass.getName() + ", network id " + networkId + ", tracker " + trackingRange + "/"
				+ updateFrequency + "/" + sendsVelocityUpdates + ", egg " + (eggPrimary == null ? "none" : eggPrimary + "/" + eggSecondary) + ")";
	}
}
