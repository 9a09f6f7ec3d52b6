// Stand-in for Forge (Minecraft 1.12.2), not the real class: only what the mod and the stand-in call, with plain rules.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.standin.ModLoader;

/** Something that lives in a registry under a name. */
public interface IForgeRegistryEntry<V> {
	V setRegistryName(ResourceLocation name);

	ResourceLocation getRegistryName();

	/** The plain implementation Block, Item and EntityEntry extend. */
	public static class Impl<T extends IForgeRegistryEntry<T>> implements IForgeRegistryEntry<T> {
		private ResourceLocation registryName;

		/**
		 * A name with a ':' is taken as it is; a bare name takes the id of the mod being loaded
		 * (ModLoader.activeModId()), or "minecraft" outside any mod.
		 */
		public final T setRegistryName(String name) {
			if (name == null)
				throw new IllegalArgumentException("registry name is null");
			String modId = ModLoader.activeModId();
			if (name.indexOf(':') >= 0 || modId == null)
				return setRegistryName(new ResourceLocation(name));
			return setRegistryName(new ResourceLocation(modId, name));
		}

		/** A name can be set once; setting it again throws IllegalStateException. */
		@Override
		@SuppressWarnings("unchecked")
		public final T setRegistryName(ResourceLocation name) {
			if (name == null)
				throw new IllegalArgumentException("registry name is null");
			if (registryName != null)
				throw new IllegalStateException("registry name already set to " + registryName + ", cannot set it to " + name);
			registryName = name;
			return (T) this;
		}

		@Override
		public final ResourceLocation getRegistryName() {
			return registryName;
		}
	}
}
