// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.entity.EntityLivingBase;

/** Something drawn over a living entity's model; the stand-in draws nothing. */
public interface LayerRenderer<E extends EntityLivingBase> {
}
