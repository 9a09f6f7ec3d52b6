// Stand-in for Forge (Minecraft 1.12.2), not the real class: only what the mod and the stand-in call, with plain rules.
package net.minecraftforge.fml.client.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.Entity;

/** Keeps the renderer factory registered for each entity class; nothing is rendered. */
public final class RenderingRegistry {
	private static final Map<Class<? extends Entity>, IRenderFactory<?>> factories = new LinkedHashMap<>();

	private RenderingRegistry() {
	}

	/** A later factory for the same class replaces the earlier one. */
	public static <T extends Entity> void registerEntityRenderingHandler(Class<T> entityClass, IRenderFactory<? super T> renderFactory) {
		factories.put(entityClass, renderFactory);
	}

	/** The factories registered so far, by entity class, in registration order. */
	public static Map<Class<? extends Entity>, IRenderFactory<?>> getRenderers() {
		return factories;
	}
}
