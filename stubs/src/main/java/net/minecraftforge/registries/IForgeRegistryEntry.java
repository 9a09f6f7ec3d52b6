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

		/** A bare name (no ':') takes the id of the mod being loaded. */
		public final T setRegistryName(String name) {
			String modId = ModLoader.activeModId();
			if (name.indexOf(':') >= 0 || modId == null)
				return setRegistryName(new ResourceLocation(name));
			return setRegistryName(new ResourceLocation(modId, name));
		}

		@Override
		@SuppressWarnings("unchecked")
		public final T setRegistryName(ResourceLocation name) {
			// A second name overwrites the first here; Forge throws IllegalStateException.
			registryName = name;
			return (T) this;
		}

		@Override
		public final ResourceLocation getRegistryName() {
			return registryName;
		}
	}
}
