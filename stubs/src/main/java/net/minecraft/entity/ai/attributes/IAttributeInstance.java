// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.entity.ai.attributes;

public class IAttributeInstance {
	private final IAttribute attribute;
	private double baseValue;

	public IAttributeInstance(IAttribute attribute) {
		this.attribute = attribute;
		this.baseValue = attribute.getDefaultValue();
	}

	public IAttribute getAttribute() {
		return attribute;
	}

	/** setBaseValue */
	public void func_111128_a(double value) {
		baseValue = value;
	}

	/**
	 * No modifiers or clamping, unlike Minecraft.
	 */
	public double getValue() {
		return baseValue;
	}
}
