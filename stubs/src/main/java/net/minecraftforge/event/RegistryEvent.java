// Stand-in for Forge (Minecraft 1.12.2), not the real class: only what the mod and the stand-in call, with plain rules.
package net.minecraftforge.event;

import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

/** An event about one registry; the event bus dispatches it by its generic type. */
public class RegistryEvent<T> {
	private final Class<T> type;

	protected RegistryEvent(Class<T> type) {
		this.type = type;
	}

	/** The type of entry the event is about: a handler of RegistryEvent.Register&lt;X&gt; gets it when X is this type. */
	public Class<T> getGenericType() {
		return type;
	}

	/** Fired once per registry, for the mods to register their entries. */
	public static class Register<T extends IForgeRegistryEntry<T>> extends RegistryEvent<T> {
		private final IForgeRegistry<T> registry;

		public Register(Class<T> type, IForgeRegistry<T> registry) {
			super(type);
			this.registry = registry;
		}

		public IForgeRegistry<T> getRegistry() {
			return registry;
		}
	}
}
