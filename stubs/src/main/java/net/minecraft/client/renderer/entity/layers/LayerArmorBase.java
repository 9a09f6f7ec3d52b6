// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.EntityLivingBase;

/** The worn armour, drawn with a leggings model and an armour model made by func_177177_a. */
public abstract class LayerArmorBase<T extends ModelBase> implements LayerRenderer<EntityLivingBase> {
	/** modelLeggings */
	protected T field_177189_c;
	/** modelArmor */
	protected T field_177186_d;
	/**
	 * The renderer is dropped here; Minecraft keeps it to draw with.
	 */
	public LayerArmorBase(RenderLivingBase<?> renderer) {
		this.func_177177_a();
	}

	/** initArmor: sets the two models. */
	protected abstract void func_177177_a();
}
