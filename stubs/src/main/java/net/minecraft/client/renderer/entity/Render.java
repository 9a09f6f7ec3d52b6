// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

/** Renders one kind of entity; the stand-in draws nothing, it only answers the entity's texture. */
public abstract class Render<T extends Entity> {
	protected final RenderManager renderManager;
	protected float shadowSize;

	protected Render(RenderManager renderManager) {
		this.renderManager = renderManager;
	}

	/** getEntityTexture. Declared here only, so raw subclasses can override it as func_110775_a(Entity). */
	protected abstract ResourceLocation func_110775_a(T entity);

	/** The entity's texture, as func_110775_a answers it. */
	public ResourceLocation textureOf(T entity) {
		return func_110775_a(entity);
	}

	public float getShadowSize() {
		return shadowSize;
	}
}
