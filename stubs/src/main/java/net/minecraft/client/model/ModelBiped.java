// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.client.model;

/** The humanoid model, inflated by a model size (0 for a body, more for the armour drawn over it). */
public class ModelBiped extends ModelBase {
	public ModelBiped() {
		this(0.0F);
	}

	/**
	 * Size ignored here; Minecraft grows each box by it.
	 */
	public ModelBiped(float modelSize) {
	}
}
